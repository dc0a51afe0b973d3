/*
 * Shows one exam question from the ExamBean passed in the fragment arguments: the title, the
 * options in a RecyclerView, an answer-and-explanation panel and the user's note. setView binds
 * the views, fills the fixed parts from the arguments and then builds the option adapter. A tap on
 * an option changes the option beans' itemStatus according to the question type and study mode,
 * records the pick in the bean's selectPos array, saves one practice count and posts a
 * SelectPosBean. EventBus handlers, registered in setView and unregistered in onDestroyView,
 * update the note, reveal the answer, and apply night mode or font size changes.
 */
package com.welnevia.app.daoyou.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.activity.NoteActivity;
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.base.BaseFragment;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.EventNightOrSize;
import com.welnevia.app.daoyou.entity.ExamBean;
import com.welnevia.app.daoyou.entity.NoteBean;
import com.welnevia.app.daoyou.entity.SelectPosBean;
import com.welnevia.app.daoyou.entity.SelectionBean;
import com.welnevia.app.daoyou.entity.ShowAnswerBean;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.util.DecodeUtils;
import com.welnevia.app.daoyou.util.MyImageGetter;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ExamFragment extends BaseFragment {

    @BindView(R.id.tv_exam_title)
    HtmlTextView tvExamTitle;
    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.iv_exam_img)
    ImageView ivExamImg;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_do_note)
    TextView tvDoNote;
    @BindView(R.id.tv_sure_answer)
    TextView tvSureAnswer;
    @BindView(R.id.tv_jixie)
    HtmlTextView tvJixie;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.rl_jiexi)
    RelativeLayout rlJiexi;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;

    /**
     * Created by initAdapter after initView; redrawn by the tap handler, by showAnswer and by the
     * night/size event.
     */
    private MyRecycleAdapter adapter;
    /**
     * Option beans copied from the ExamBean; the adapter renders this same list, so status changes
     * made here appear on the next notifyDataSetChanged.
     */
    private List<SelectionBean> dataList = new ArrayList<>();
    /**
     * Set when the confirm button is tapped; afterwards taps on options of types other than 0 and
     * 1 are refused, and picked rows reveal the explanation when bound.
     */
    private Boolean isSure = false;
    /**
     * Index of this question from the arguments; it tags each SelectPosBean and filters NoteBean
     * events to this fragment.
     */
    private int pos;
    private ExamBean examBean;
    private AccountInfoDao accountInfoDao;
    /**
     * Ensures the practice count is increased and written only on the first option tap during this
     * fragment's lifetime.
     */
    private boolean isSave = false;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, null);
        // Paired with the unregister in onDestroyView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().register(this);
        // Views must be bound before initView, which writes to them, and initView must run before
        // initAdapter, which needs dataList and examBean filled.
        ButterKnife.bind(this, view);
        initView();
        initAdapter();
        return view;
    }

    private void initView() {
        accountInfoDao = MyApplication.getDaosession().getAccountInfoDao();
        // Applies the saved night mode and font size to the fixed text views; option rows read
        // these settings themselves each time they are bound.
        onNightChange(SpUtils.getNight(getActivity()));
        onSizeChange(SpUtils.getFontSize(getActivity()));

        Bundle bundle = getArguments();
        // The arguments must hold an ExamBean under "Exam" and the index under "pos"; a missing
        // bundle or bean throws a NullPointerException here.
        examBean = (ExamBean) bundle.getSerializable("Exam");
        pos = bundle.getInt("pos");
        // A null or empty option list leaves dataList empty, so no option rows are shown.
        dataList.clear();
        if (examBean.getSelectionInfos() != null && examBean.getSelectionInfos().size() > 0) {
            dataList.addAll(examBean.getSelectionInfos());
        }
        // The title is decoded, then parsed as HTML; titles pointing at the media host get an
        // image getter so their images load, with a line break put before each image tag so it
        // starts on its own line.
        String title = DecodeUtils.getDecodeStr(examBean.getTitle());
        if (title.contains("http://media.example")) {
            if (title.contains("<img")) {
                title = title.replaceAll("<img", "<br/><img");
            }
            tvExamTitle.setText(Html.fromHtml(title, new MyImageGetter(getContext(), tvExamTitle), null));
        } else {
            tvExamTitle.setText(Html.fromHtml(title));
        }
        // Only type 2 questions show the confirm button, whose click sets isSure.
        if (examBean.getType() == 2) {
            tvSureAnswer.setVisibility(View.VISIBLE);
        }
        // For type 0 a stored answer of "1" shows as 正确 and anything else as 错误; other types show
        // the stored answer text. The decoded explanation follows after two line breaks.
        String s = "【答案】   &nbsp;&nbsp;"
                + (examBean.getType() == 0 ? (examBean.getAnswer().equals("1") ? "正确" : "错误") : examBean.getAnswer())
                + "<br><br>【解析】     &nbsp;&nbsp;" + DecodeUtils.getDecodeStr(examBean.getFenxi());
        tvJixie.setHtml(s, new HtmlHttpImageGetter(tvJixie));
        // An empty note hides the note text and labels the button for adding; otherwise the note
        // is shown and the button labelled for editing.
        if (TextUtils.isEmpty(examBean.getNote())) {
            tvNote.setVisibility(View.GONE);
            tvDoNote.setText("暂无笔记，点击添加笔记");
        } else {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(examBean.getNote());
            tvDoNote.setText("编辑笔记");
        }
        // Study mode 3 never reveals the explanation here. In other modes, and for a question
        // without options, it is revealed when any selectPos entry is non-zero, meaning the
        // question was already answered.
        if (dataList.isEmpty() || dataList.get(0).getStudyMode() != 3) {
            boolean isStart = false;
            for (int i : examBean.getSelectPos()) {
                if (i != 0) {
                    isStart = true;
                    break;
                }
            }
            if (isStart) {
                rlJiexi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the option list adapter; each bind sets the row's text, size and background from the
     * option bean and installs the tap handler that changes those beans.
     */
    private void initAdapter() {
        adapter = new MyRecycleAdapter<SelectionBean>(dataList, R.layout.item_selection, getActivity()) {
            @Override
            public MyViewHolder setViewHolder(View view, int viewType) {
                return new Holder(view);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, final int position, final SelectionBean bean) {
                final Holder myholder = (Holder) holder;
                // Font size is read from saved settings on every bind, so any redraw after a size
                // change uses the new value.
                int fontSize = SpUtils.getFontSize(getActivity());
                myholder.TvSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontSize));

                String selectionStr = bean.getSelection();
                // Options pointing at the media host are parsed with an image getter; all others
                // get a plain HTML parse.
                if (selectionStr.contains("http://media.example")) {

                    myholder.TvSelect.setText(Html.fromHtml(bean.getSelection(),
                            new MyImageGetter(getActivity(), myholder.TvSelect), null));

                } else {
                    // a bare '<' would otherwise be taken as the start of a tag; one that has its
                    // space already is left alone
                    if (bean.getSelection().contains("<") && !bean.getSelection().contains("/>")) {
                        bean.setSelection(bean.getSelection().replaceAll("<(?! )", "< "));
                    }
                    myholder.TvSelect.setText(Html.fromHtml(bean.getSelection()));
                }

                // In study modes 1 and 2, types 0 and 1 color only status 1 (correct option) and 2
                // (wrong pick), while other types color only status 3 (picked); every other status
                // draws the empty background. Mode 2 differs from mode 1 only in also revealing
                // the explanation.
                if (bean.getStudyMode() == 1) {
                    if (examBean.getType() == 0 || examBean.getType() == 1) {
                        if (bean.getItemStatus() == 1) {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_true_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_true);
                            }
                        } else if (bean.getItemStatus() == 2) {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_false_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_false);
                            }
                        } else {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                            }
                        }
                    } else {
                        if (bean.getItemStatus() == 3) {
                            // A picked row on a confirmed question reveals the explanation the
                            // next time the list is bound.
                            if (isSure) {
                                rlJiexi.setVisibility(View.VISIBLE);
                            }
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong);
                            }
                        } else {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                            }
                        }
                    }
                } else if (bean.getStudyMode() == 2) {
                    // Mode 2 is what showAnswer sets on every option, so the explanation stays
                    // visible for as long as rows are bound.
                    rlJiexi.setVisibility(View.VISIBLE);
                    if (examBean.getType() == 0 || examBean.getType() == 1) {
                        if (bean.getItemStatus() == 1) {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_true_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_true);
                            }
                        } else if (bean.getItemStatus() == 2) {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_false_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_false);
                            }
                        } else {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                            }
                        }
                    } else {
                        if (bean.getItemStatus() == 3) {
                            if (isSure) {
                                rlJiexi.setVisibility(View.VISIBLE);
                            }
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong);
                            }
                        } else {
                            if (SpUtils.getNight(getActivity())) {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                            } else {
                                myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                            }
                        }
                    }
                } else {
                    // Any other study mode, such as 3, only tells picked (status 3) from unpicked,
                    // so correctness is never shown.
                    if (bean.getItemStatus() == 3) {
                        if (SpUtils.getNight(getActivity())) {
                            myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong_night);
                        } else {
                            myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong);
                        }
                    } else {
                        if (SpUtils.getNight(getActivity())) {
                            myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                        } else {
                            myholder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                        }
                    }
                }

                // The SelectPosBean posted at the end carries this question's pos and the updated
                // selectPos array.
                myholder.TvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SelectPosBean selectPosBean = new SelectPosBean();
                        selectPosBean.setPos(pos);

                        // isStart is true when any option of this question already has a non-zero
                        // selectPos entry.
                        boolean isStart = false;
                        for (int i = 0; i < examBean.getSelectPos().length; i++) {
                            if (examBean.getSelectPos()[i] != 0) {
                                isStart = true;
                            }
                        }

                        // Once the answer has been revealed, type 2 questions and questions with
                        // no pick yet refuse taps with a toast; an answered type 0 or 1 question
                        // falls through and is stopped by the status check below.
                        if (examBean.isShowAnswer() && examBean.getType() == 2) {
                            showtoast("已查看解析无法继续答题");
                            return;
                        } else if (examBean.isShowAnswer() && !isStart) {
                            showtoast("已查看解析无法继续答题");
                            return;
                        } else if (examBean.getType() == 0 || examBean.getType() == 1) {
                            // Types 0 and 1 take a single pick: once any option has a non-zero
                            // status, further taps return silently.
                            for (SelectionBean bean1 : dataList) {
                                if (bean1.getItemStatus() != 0) {
                                    return;
                                }
                            }
                            // Study mode 3 only marks the pick; other modes reveal the explanation
                            // and mark the correct and wrong options at once.
                            if (bean.getStudyMode() == 3) {
                                dataList.get(position).setItemStatus(3);
                            } else {
                                rlJiexi.setVisibility(View.VISIBLE);
                                doJudge(position);
                            }
                            // Entries are 1-based option numbers so that 0 can mean unpicked:
                            // tapping the third option, position 2, stores 3 at index 2. The
                            // bean's array is changed in place and set back.
                            Integer[] selectPos = examBean.getSelectPos();
                            selectPos[position] = position + 1;
                            examBean.setSelectPos(selectPos);
                            selectPosBean.setSelectPos(selectPos);
                        } else {
                            // Every other type toggles options freely until confirmed: status goes
                            // 0 to 3, then alternates between 4 (drawn as unpicked) and 3, while
                            // the selectPos entry alternates between 0 and position + 1.
                            if (isSure) {
                                showtoast("您已确认答案，无法修改选项");
                                return;
                            }
                            if (bean.getItemStatus() == 3) {
                                bean.setItemStatus(4);
                            } else {
                                bean.setItemStatus(3);
                            }
                            Integer[] selectPos = examBean.getSelectPos();
                            if (selectPos[position] != 0) {
                                selectPos[position] = 0;
                            } else {
                                selectPos[position] = position + 1;
                            }
                            examBean.setSelectPos(selectPos);
                            selectPosBean.setSelectPos(selectPos);
                        }
                        // Only the first tap counts as a practice; the incremented count is
                        // written through AccountInfoDao.update together with the question's other
                        // fields copied from the bean.
                        if (!isSave) {
                            examBean.setPractice_times(examBean.getPractice_times() + 1);
                            AccountInfo info = new AccountInfo(examBean.getDy_id(), examBean.getId(), examBean.getTitle(),
                                    examBean.getSelection(), examBean.getAnswer(), examBean.getPractice_times(),
                                    examBean.getError_count(), examBean.getNote(), examBean.getLevel(), examBean.getFenxi(),
                                    examBean.getNum(), examBean.getCorrect_count(), examBean.getType(), examBean.getChapter(),
                                    examBean.getSection(), examBean.getChapter_name(),
                                    examBean.getSection_name());
                            accountInfoDao.update(info);
                            isSave = true;
                        }
                        EventBus.getDefault().post(selectPosBean);
                        // The whole list is redrawn because a judged tap can change two rows, the
                        // picked one and the correct one.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        LinearLayoutManager managerlist = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(managerlist);
        recycle.setAdapter(adapter);
    }

    /**
     * Marks the tapped option and, when it is wrong, the correct one; getAnswerPos is used as a
     * 1-based option number. With right = 2, a tap on position 0 gives index 1 status 1 and index
     * 0 status 2, while a tap on position 1 marks only index 1 as correct.
     */
    private void doJudge(int position) {
        int right = MyUtils.getAnswerPos(examBean.getAnswer());
        if (right == position + 1) {
            dataList.get(position).setItemStatus(1);
        } else {
            dataList.get(right - 1).setItemStatus(1);
            dataList.get(position).setItemStatus(2);
        }
    }

    /**
     * Every registered question fragment receives note events; only the one whose pos matches
     * updates its note display, using the same rules as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNoteChange(NoteBean bean) {
        if (bean != null && bean.getPos() == pos) {
            if (TextUtils.isEmpty(bean.getNote())) {
                tvNote.setVisibility(View.GONE);
                tvDoNote.setText("暂无笔记，点击添加笔记");
            } else {
                tvNote.setVisibility(View.VISIBLE);
                tvNote.setText(bean.getNote());
                tvDoNote.setText("编辑笔记");
            }
        }
    }

    /**
     * Handles the reveal event only for the question whose Dy_id equals the event's id and only if
     * it has options: all options switch to study mode 2, which draws correctness, and showAnswer
     * is recorded on the bean so later taps are refused by the tap handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnswer(final ShowAnswerBean bean) {
        if (bean != null && dataList.size() > 0) {
            if (examBean.getDy_id() == bean.getId()) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setStudyMode(2);
                }
                examBean.setShowAnswer(true);
                adapter.notifyDataSetChanged();
                rlJiexi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A size of 0 marks a night-mode event; any other size is a font size. The list is redrawn
     * because rows read both settings from SpUtils when bound, so rows follow the change only if
     * the setting was stored before the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightEvent(EventNightOrSize bean) {
        if (bean.getSize() == 0) {
            onNightChange(bean.isNight());
        } else {
            onSizeChange(bean.getSize());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts the sp value to pixels and applies it to five fixed text views; option rows size
     * themselves in onBindItem, and the note and confirm buttons keep their layout size.
     */
    private void onSizeChange(int fontsize) {
        tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontsize));
        tvAnswerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontsize));
        tvNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontsize));
        tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontsize));
        tvNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontsize));
    }

    /**
     * Recolors the same five fixed text views; option rows choose their night drawables when
     * bound.
     */
    private void onNightChange(boolean isNight) {
        if (isNight) {
            tvExamTitle.setTextColor(getResources().getColor(R.color.night_color));
            tvAnswerTitle.setTextColor(getResources().getColor(R.color.night_color));
            tvJixie.setTextColor(getResources().getColor(R.color.night_color));
            tvNoteTitle.setTextColor(getResources().getColor(R.color.night_color));
            tvNote.setTextColor(getResources().getColor(R.color.night_color));
        } else {
            tvExamTitle.setTextColor(getResources().getColor(R.color.text_black));
            tvAnswerTitle.setTextColor(getResources().getColor(R.color.text_black));
            tvJixie.setTextColor(getResources().getColor(R.color.text_black));
            tvNoteTitle.setTextColor(getResources().getColor(R.color.text_black));
            tvNote.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * The note button opens NoteActivity with this question's pos, the value OnNoteChange matches
     * against, plus the current note when one exists.
     */
    @OnClick({R.id.tv_do_note, R.id.tv_sure_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_do_note:
                Bundle bundle = new Bundle();
                bundle.putInt("pos", pos);
                if (!TextUtils.isEmpty(examBean.getNote())) {
                    bundle.putString("note", examBean.getNote());
                }
                startActivity(NoteActivity.class, bundle);
                break;
            case R.id.tv_sure_answer:
                // Confirming blocks further taps for types other than 0 and 1; type 2 questions
                // show the explanation right away unless study mode 3 keeps it hidden.
                isSure = true;
                if (dataList.isEmpty() || dataList.get(0).getStudyMode() != 3) {
                    if (examBean.getType() == 2) {
                        rlJiexi.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row holder for one option; ButterKnife looks up the checked text view and its container in
     * the row view.
     */
    class Holder extends MyViewHolder {
        @BindView(R.id.tv_select)
        CheckedTextView TvSelect;
        @BindView(R.id.rl_text)
        RelativeLayout relativeLayout;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

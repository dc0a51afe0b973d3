/*
 * Shows one previously missed question from the fragment arguments: its title, its options in a
 * list, its answer and analysis, and the wrong answer given before. The question type drives the
 * flow: types 0 and 1 take a single tap that grades the options, while type 2 toggles options
 * until the confirm button sets isSure. Taps write option statuses into dataList and chosen
 * positions into errorBean's selectPos array, then refresh the whole list. Binding reads those
 * statuses back to pick row backgrounds and to decide when the analysis panel opens. EventBus is
 * registered while the view is built and unregistered in onDestroyView, and it delivers
 * show-answer, night-mode and font-size events.
 */
package com.welnevia.app.daoyou.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.base.BaseFragment;
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.EventNightOrSize;
import com.welnevia.app.daoyou.entity.SelectionBean;
import com.welnevia.app.daoyou.entity.ShowAnswerBean;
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

public class ErrorFragment extends BaseFragment {

    @BindView(R.id.tv_exam_title)
    HtmlTextView tvExamTitle;
    @BindView(R.id.iv_exam_img)
    ImageView ivExamImg;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_sure_answer)
    TextView tvSureAnswer;
    @BindView(R.id.tv_jixie)
    HtmlTextView tvJixie;
    @BindView(R.id.rl_jiexi)
    RelativeLayout rlJiexi;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_do_note)
    TextView tvDoNote;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.tv_error_answer)
    TextView tvErrorAnswer;
    /**
     * The question being shown. It is read once from the arguments, and later taps and events
     * change it in place through selectPos and showAnswer.
     */
    private ErrorBean errorBean;
    private MyRecycleAdapter adapter;
    /**
     * Set from the "pos" argument.
     */
    private int pos;
    /**
     * Backs the adapter. addAll puts the bean's own SelectionBean objects in this list, so status
     * changes here land on the objects inside errorBean.
     */
    private List<SelectionBean> dataList = new ArrayList<>();
    /**
     * Becomes true once the confirm button is tapped. After that, multi-choice options can't be
     * changed, and binding a selected row opens the analysis panel.
     */
    private Boolean isSure = false;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView and initAdapter touch them. initView must fill
        // errorBean and dataList before the adapter's callbacks read them.
        View view = inflater.inflate(R.layout.fragment_exam, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        return view;
    }

    private void initView() {
        // Applies the stored font size and night setting to the static text views before any
        // content is set.
        onSizeChange(SpUtils.getFontSize(getActivity()));
        onNightChange(SpUtils.getNight(getActivity()));
        rlNotice.setVisibility(View.GONE);
        tvDoNote.setVisibility(View.GONE);
        tvNote.setVisibility(View.GONE);
        // Requires an argument bundle that holds an ErrorBean under "Exam". If the bundle or the
        // key is missing, the code fails with a null dereference here or just below.
        Bundle arguments = getArguments();
        errorBean = (ErrorBean) arguments.getSerializable("Exam");
        pos = arguments.getInt("pos");
        // The list is cleared first so it holds only this question's options. A null or empty
        // selection list leaves it empty, and showAnswer then ignores every event.
        dataList.clear();
        if (errorBean.getSelectionInfos() != null && errorBean.getSelectionInfos().size() > 0) {
            dataList.addAll(errorBean.getSelectionInfos());
        }
        String decodeTitle = DecodeUtils.getDecodeStr(errorBean.getTitle());
        // A title that references the image host goes through MyImageGetter, so inline images load
        // into tvExamTitle. A line break is put before each "<img" so each picture starts on its
        // own line.
        if (decodeTitle.contains("http://cdn.quizhost.example")) {
            if (decodeTitle.contains("<img")) {
                decodeTitle = decodeTitle.replaceAll("<img", "<br/><img");
            }
            Spanned spanned = Html.fromHtml(decodeTitle, new MyImageGetter(getContext(), tvExamTitle), null);
            tvExamTitle.setText(spanned);
        } else {
            tvExamTitle.setText(Html.fromHtml(decodeTitle));
        }
        // Only multi-choice questions (type 2) show the confirm button.
        if (errorBean.getType() == 2) {
            tvSureAnswer.setVisibility(View.VISIBLE);
        }
        // For type 0, an answer of "1" renders as the correct label and anything else as the wrong
        // label. Other types show the stored answer string as is, for example "C". The decoded
        // analysis follows after two line breaks.
        String answer = "【答案】   &nbsp;&nbsp;" + (errorBean.getType() == 0 ? errorBean.getAnswer().equals("1") ? "正确" : "错误" : errorBean.getAnswer());
        answer += "<br><br>【解析】     &nbsp;&nbsp;" + DecodeUtils.getDecodeStr(errorBean.getFenxi());
        tvJixie.setHtml(answer, new HtmlHttpImageGetter(tvJixie));
        // An entry other than 0 in selectPos means an option was already picked, so the analysis
        // panel opens at once. An all-zero array keeps the panel hidden until a tap or event opens
        // it.
        boolean isDoFinish = false;
        for (Integer i : errorBean.getSelectPos()) {
            if (i != 0) {
                isDoFinish = true;
                break;
            }
        }
        if (isDoFinish) {
            rlJiexi.setVisibility(View.VISIBLE);
        }
        /**
         * 设置错误答案
         */
        tvErrorAnswer.setVisibility(View.VISIBLE);
        // For type 0, a previous answer of "1" displays as A and anything else as B. Other types
        // show the stored wrong answer unchanged.
        String errorAnswer = errorBean.getType() == 0 ?

                errorBean.getErroranswer().equals("1") ? "A" : "B" :

                errorBean.getErroranswer();
        tvErrorAnswer.setText("您的错误答案为：" + errorAnswer);
    }


    /**
     * Row holder whose two fields ButterKnife fills through the generated Holder binding.
     */
    class Holder extends MyViewHolder {
        @BindView(R.id.tv_select)
        CheckedTextView TvSelect;
        @BindView(R.id.rl_text)
        RelativeLayout relativeLayout;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private void initAdapter() {

        adapter = new MyRecycleAdapter<SelectionBean>(dataList, R.layout.item_selection, getActivity()) {

            @Override
            public MyViewHolder setViewHolder(View v, int viewType) {
                return new Holder(v);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, SelectionBean itemData) {
                Holder holder = (Holder) viewHolder;
                // The font size is read from preferences on every bind. That way the refresh after
                // a size event resizes every row.
                int fontSize = SpUtils.getFontSize(getActivity());
                holder.TvSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), fontSize));

                // Same image-host check as the title. Options that reference the host load their
                // images through MyImageGetter into the row's text view.
                if (itemData.getSelection().contains("http://cdn.quizhost.example")) {
                    Spanned spanned = Html.fromHtml(itemData.getSelection(), new MyImageGetter(getActivity(), holder.TvSelect), null);
                    holder.TvSelect.setText(spanned);
                } else {
                    // Text with "<" but no "/>" gets a space after each "<" that has none yet, so
                    // Html.fromHtml does not read it as a tag: "a<b" becomes "a< b", once. The
                    // rewritten text is stored back into the bean.
                    if (itemData.getSelection().contains("<") &&
                            !itemData.getSelection().contains("/>")) {
                        itemData.setSelection(itemData.getSelection().replaceAll("<(?! )", "< "));
                    }
                    holder.TvSelect.setText(Html.fromHtml(itemData.getSelection()));
                }
                // studyMode 2 is the mode that showAnswer sets, so binding any row in that mode
                // opens the analysis panel.
                if (itemData.getStudyMode() == 2) {
                    rlJiexi.setVisibility(View.VISIBLE);
                }
                // For types 0 and 1, status 1 gets the right-answer background, status 2 the
                // wrong-answer one, and any other status the neutral one. Each choice has a day
                // drawable and a night drawable, picked by the stored night flag.
                if (errorBean.getType() == 0 || errorBean.getType() == 1) {
                    // 判断或选择
                    if (itemData.getItemStatus() == 1) {
                        if (SpUtils.getNight(getActivity())) {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_true_night);
                        } else {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_true);
                        }
                    } else if (itemData.getItemStatus() == 2) {
                        if (SpUtils.getNight(getActivity())) {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_false_night);
                        } else {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_false);
                        }
                    } else {
                        if (SpUtils.getNight(getActivity())) {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                        } else {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                        }
                    }
                } else {
                    // 多选
                    if (itemData.getItemStatus() == 3) {
                        if (isSure) {
                            rlJiexi.setVisibility(View.VISIBLE);
                        }
                        if (SpUtils.getNight(getActivity())) {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong_night);
                        } else {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong);
                        }
                    } else {
                        if (SpUtils.getNight(getActivity())) {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                        } else {
                            holder.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                        }
                    }
                }

                // The listener is rebuilt on each bind and captures this bind's position and
                // itemData.
                holder.TvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置是否选择了
                        boolean isDoExam = false;
                        // True when any option already has a recorded choice in selectPos.
                        for (int i = 0; i < errorBean.getSelectPos().length; i++) {
                            if (errorBean.getSelectPos()[i] != 0) {
                                isDoExam = true;
                            }
                        }
                        // Once the answer has been revealed, multi-choice questions accept no taps
                        // at all. The other types accept taps only if an option had already been
                        // chosen.
                        if (errorBean.isShowAnswer() && errorBean.getType() == 2) {
                            showtoast("已查看解析无法继续答题");
                            return;
                        }
                        if (errorBean.isShowAnswer() && !isDoExam) {
                            showtoast("已查看解析无法继续答题");
                            return;
                        }
                        if (errorBean.getType() == 0 || errorBean.getType() == 1) {
                            //如果是判断题或者选择题
                            for (SelectionBean bean : dataList) {
                                if (bean.getItemStatus() != 0) {
                                    return;
                                }
                            }
                            // studyMode 3 only marks the tapped option as selected, without
                            // grading it. Any other mode opens the analysis and grades the option
                            // through doJudge.
                            if (itemData.getStudyMode() == 3) {
                                dataList.get(position).setItemStatus(3);
                            } else {
                                rlJiexi.setVisibility(View.VISIBLE);
                                doJudge(position);
                            }
                            Integer[] selectPos = errorBean.getSelectPos();
                            // Choices are stored 1-based with 0 meaning unchosen: tapping position
                            // 2 stores 3.
                            selectPos[position] = position + 1;
                            errorBean.setSelectPos(selectPos);
                        } else {
                            if (isSure) {
                                showtoast("您已确认答案，无法修改选项");
                                return;
                            }
                            //如果是多选题
                            if (itemData.getItemStatus() == 3) {
                                // Toggles between selected (3) and deselected (4) on each tap.
                                itemData.setItemStatus(4);
                            } else {
                                itemData.setItemStatus(3);
                            }
                            Integer[] selectPos = errorBean.getSelectPos();
                            // selectPos toggles in step with the status: tapping position 1 twice
                            // stores 2, then 0.
                            if (selectPos[position] != 0) {
                                selectPos[position] = 0;
                            } else {
                                selectPos[position] = position + 1;
                            }
                            errorBean.setSelectPos(selectPos);
                        }
                        // The whole list is refreshed because grading can change rows other than
                        // the tapped one, such as the correct option being marked.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);
    }

    /**
     * Only the confirm button is wired here. Setting isSure locks the multi-choice options, and
     * for type 2 the analysis panel opens immediately.
     */
    @OnClick({R.id.tv_sure_answer})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sure_answer) {
            isSure = true;
            if (errorBean.getType() == 2) {
                rlJiexi.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 判断对错
     */
    private void doJudge(int itemPos) {
        // The answer position from MyUtils.getAnswerPos is compared as 1-based. Example: with
        // answer position 2 and a tap on index 0, index 1 gets status 1 (right) and index 0 gets
        // status 2 (wrong). A tap on index 1 marks only that option right.
        int answerPos = MyUtils.getAnswerPos(errorBean.getAnswer());
        if (answerPos == itemPos + 1) {
            dataList.get(itemPos).setItemStatus(1);
        } else {
            dataList.get(answerPos - 1).setItemStatus(1);
            dataList.get(itemPos).setItemStatus(2);
        }
    }

    /**
     * Acts only when there are options and the event id equals this question's dy_id. It then
     * moves every option to studyMode 2, flags the bean as shown, refreshes the rows and opens the
     * analysis panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnswer(ShowAnswerBean answerBean) {
        if (answerBean != null && dataList.size() > 0) {
            if (errorBean.getDy_id().longValue() == answerBean.getId()) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setStudyMode(2);
                }
                errorBean.setShowAnswer(true);
                adapter.notifyDataSetChanged();
                rlJiexi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A size of 0 means the event carries a night-mode switch; any other size is a new font size.
     * The list is refreshed in both cases, but rows take their size and night flag from SpUtils,
     * not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightEvent(EventNightOrSize sizeOrNight) {
        if (sizeOrNight.getSize() == 0) {
            onNightChange(sizeOrNight.isNight());
        } else {
            onSizeChange(sizeOrNight.getSize());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 字体大小改变
     */
    private void onSizeChange(int size) {
        // The value is converted from sp to pixels and applied with pixel units, so it is scaled
        // only once. This covers the title, the answer heading, the note, the analysis and the
        // note heading.
        tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvAnswerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
    }

    /**
     * 日间夜间模式属性改变
     *
     * @param isNight true 夜间 false 日间
     */
    private void onNightChange(boolean isNight) {
        // Switches the same five text views between the night colour and the day colour. Row
        // backgrounds follow the night flag at bind time instead.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in setView, so a destroyed view receives no more events.
        EventBus.getDefault().unregister(this);
    }
}

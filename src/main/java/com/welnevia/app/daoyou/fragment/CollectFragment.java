/*
 * Shows one saved question from the Serializable "Exam" argument: its HTML title, its choices in a
 * RecyclerView, and a hidden panel (rlJiexi) with the answer and analysis. setView binds the
 * views, registers with EventBus, fills the title and panel, then builds the adapter;
 * onDestroyView unregisters. A tap on a row changes that row's status and the 1-based slots of
 * collectBean's selectPos array, then redraws every row, and each row's status picks its
 * background. The row clicks, the confirm button and the two EventBus handlers all share dataList,
 * collectBean and isSure, and the handlers reveal the answer for a matching id or restyle for
 * night mode and font size.
 */
package com.welnevia.app.daoyou.fragment;

import android.os.Bundle;
import android.text.Html;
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
import com.welnevia.app.daoyou.entity.CollectBean;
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

public class CollectFragment extends BaseFragment {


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


    /**
     * The adapter is built on this same list object, so the clear and addAll in initView must
     * change it in place rather than replace it.
     */
    private List<SelectionBean> dataList = new ArrayList<>();
    private MyRecycleAdapter adapter;
    private CollectBean collectBean;
    private int pos;
    /**
     * Set to true only by the confirm button and never reset. After that, taps on a type-2 row are
     * refused.
     */
    private Boolean isSure = false;

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, null);
        // Binding must come first, because initView and initAdapter both use the bound view
        // fields.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        return view;
    }

    private void initView() {
        // Applies the stored font size and night mode before any content is set, so the first draw
        // already uses them.
        onSizeChange(SpUtils.getFontSize(getActivity()));
        onNightChange(SpUtils.getNight(getActivity()));
        rlNotice.setVisibility(View.GONE);
        tvDoNote.setVisibility(View.GONE);
        tvNote.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // The arguments Bundle must exist and hold "Exam"; otherwise the calls on collectBean
        // below fail.
        collectBean= (CollectBean) bundle.getSerializable("Exam");
        pos = bundle.getInt("pos");
        dataList.clear();

        // A null or empty selection list leaves dataList empty, so the list shows no rows.
        if (collectBean.getSelectionInfos()!=null&&collectBean.getSelectionInfos().size()>0){
            dataList.addAll(collectBean.getSelectionInfos());
        }
        String s = DecodeUtils.getDecodeStr(collectBean.getTitle());
        // Only titles that contain this host load images through MyImageGetter. A line break is
        // put before each image tag, so "x<img src=a>" becomes "x<br/><img src=a>". Other titles
        // go to Html.fromHtml without an image getter.
        if (s.contains("http://cdn.example")) {
            if (s.contains("<img")) {
                s = s.replaceAll("<img", "<br/><img");
            }
            tvExamTitle.setText(Html.fromHtml(s, new MyImageGetter(getContext(), tvExamTitle), null));
        } else {
            tvExamTitle.setText(Html.fromHtml(s));
        }
        // type 2: multiple choice, needs an explicit confirm
        if (collectBean.getType() == 2){
            tvSureAnswer.setVisibility(View.VISIBLE);
        }
        String str = "";
        // type 0: true/false question
        if (collectBean.getType() == 0) {
            // For a true/false question, an answer of exactly "1" is shown as 正确 (correct), and
            // any other value as 错误 (wrong).
            str = collectBean.getAnswer().equals("1") ? "正确" : "错误";
        } else {
            str = collectBean.getAnswer();
        }
        // Builds one HTML string: the answer label and value, two line breaks, then the decoded
        // analysis.
        str = "【答案】" + "   &nbsp;&nbsp;" + str +
                "<br><br>【解析】     &nbsp;&nbsp;" + DecodeUtils.getDecodeStr(collectBean.getFenxi());
        tvJixie.setHtml(str, new HtmlHttpImageGetter(tvJixie));

        boolean isAnswer = false;
        // The question counts as answered if any selectPos slot is nonzero. In that case the panel
        // is shown as soon as the view opens.
        for(int a=0 ;a<collectBean.getSelectPos().length;a++){
            if (collectBean.getSelectPos()[a] != 0) {
                isAnswer = true;
            }
        }

        if (isAnswer){
            rlJiexi.setVisibility(View.VISIBLE);
        }



    }

    private void initAdapter() {
        adapter = new MyRecycleAdapter<SelectionBean>(dataList, R.layout.item_selection, getActivity()) {

            @Override
            public MyViewHolder setViewHolder(View itemView, int viewType) {
                return new Holder(itemView);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, final int position, final SelectionBean item) {
                Holder vh = (Holder) holder;

                // The font size is read again on every bind, so notifyDataSetChanged after a size
                // event resizes rows already on screen.
                int size = SpUtils.getFontSize(getActivity());
                vh.TvSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));


                if (item.getSelection().contains("http://cdn.example")) {
                    vh.TvSelect.setText(Html.fromHtml(item.getSelection(),new MyImageGetter(getActivity(),vh.TvSelect),null));
                }else{
                    // Text with "<" but no "/>" gets a space after each "<" that has none yet, so
                    // Html.fromHtml shows it instead of parsing a tag. For example, "a<b" becomes
                    // "a< b" and stays so on later binds. This changes the item itself.
                    if (item.getSelection().contains("<")){
                        if (!item.getSelection().contains("/>")){
                            item.setSelection(item.getSelection().replaceAll("<(?! )","< "));
                        }
                    }
                    vh.TvSelect.setText(Html.fromHtml(item.getSelection()));
                }
                // Study mode 2 is set on every row by showAnswer, so binding any such row also
                // shows the panel.
                if (item.getStudyMode() == 2) {
                    rlJiexi.setVisibility(View.VISIBLE);
                }

                // For types 0 and 1, status 1 marks the right answer, 2 a wrong pick, and anything
                // else a neutral row. Type 2, and study mode 3 of any type, use 3 for picked and 4
                // for unpicked.
                if ((collectBean.getType() == 0 || collectBean.getType() == 1) && item.getStudyMode() != 3) {
                    if (item.getItemStatus() == 1) {
                        if (SpUtils.getNight(getActivity())) {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_true_night);
                        } else {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_true);
                        }
                    } else if (item.getItemStatus() == 2) {
                        if (SpUtils.getNight(getActivity())) {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_false_night);
                        } else {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_false);
                        }
                    } else {
                        if (SpUtils.getNight(getActivity())) {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                        } else {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                        }
                    }
                } else {
                    if (item.getItemStatus() == 3) {
                        // For multiple choice, the panel opens only when a picked row is bound
                        // after the confirm button was pressed.
                        if (isSure){
                            rlJiexi.setVisibility(View.VISIBLE);
                        }
                        if (SpUtils.getNight(getActivity())) {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong_night);
                        } else {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_xuanzhong);
                        }

                    } else {

                        if (SpUtils.getNight(getActivity())) {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_null_night);
                        } else {
                            vh.TvSelect.setBackgroundResource(R.drawable.shape_question_null);
                        }

                    }
                }


                vh.TvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isAnswer = false;
                        // Answered state is recomputed from selectPos on each tap, so it reflects
                        // picks made after the view opened.
                        for (int a=0;a<collectBean.getSelectPos().length;a++){
                            if (collectBean.getSelectPos()[a] != 0) {
                                isAnswer = true;
                            }
                        }
                        // Once the answer has been shown, type 2 refuses every tap. Other types
                        // refuse only while nothing has been picked yet. If a pick was already
                        // made, the tap goes on to the single-pick check below.
                        if (collectBean.isShowAnswer() && collectBean.getType() == 2) {
                            showtoast("已查看解析无法继续答题");
                            return;
                        } else if (collectBean.isShowAnswer() && !isAnswer) {
                            showtoast("已查看解析无法继续答题");
                            return;

                        } else if (collectBean.getType() == 0 || collectBean.getType() == 1) {
                            // Types 0 and 1 accept a single pick. Any row with a nonzero status
                            // means one was made, so the tap returns without a redraw.
                            for (SelectionBean bean : dataList) {
                                if (bean.getItemStatus() != 0) {
                                    return;
                                }
                            }

                            // Study mode 3 only marks the pick as chosen (status 3). Any other
                            // mode opens the panel and grades the pick through doJudge.
                            if (item.getStudyMode() == 3) {

                                dataList.get(position).setItemStatus(3);

                            } else {
                                rlJiexi.setVisibility(View.VISIBLE);
                                doJudge(position);
                            }
                            Integer[] selectPos = collectBean.getSelectPos();
                            // Slots are 1-based. For example, tapping the third row (position 2)
                            // stores 3 at index 2, so 0 can mean "not picked".
                            selectPos[position] = position + 1;
                            collectBean.setSelectPos(selectPos);

                        } else {
                            if (isSure) {
                                showtoast("您已确认答案，无法修改选项");
                                return;
                            }
                            // Multiple choice toggles the row between picked (3) and unpicked (4),
                            // and toggles its slot between 0 and position + 1 to match.
                            if (item.getItemStatus() == 3) {
                                item.setItemStatus(4);
                            } else {
                                item.setItemStatus(3);

                            }

                            Integer[] selectPos = collectBean.getSelectPos();
                            if (selectPos[position]!=0){
                                selectPos[position] = 0;
                            }else {
                                selectPos[position] = position + 1;
                            }
                            collectBean.setSelectPos(selectPos);


                        }
                        // Redraws the whole list, because doJudge can also change a row other than
                        // the one tapped.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
    }


    /**
     * The confirm button locks multiple-choice picks through isSure and, for type 2, opens the
     * panel.
     */
    @OnClick({R.id.tv_sure_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure_answer:
                isSure = true;
                if (collectBean.getType() == 2){
                    rlJiexi.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAnswer(ShowAnswerBean bean) {
        if (bean != null) {
            if (dataList.size() > 0) {
                if (collectBean.getDy_id().longValue() == bean.getId()) {
                    for (int a = 0; a < dataList.size(); a++) {
                        dataList.get(a).setStudyMode(2);
                    }
                    collectBean.setShowAnswer(true);
                    adapter.notifyDataSetChanged();
                    rlJiexi.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The answer index from MyUtils is treated as 1-based. For example, if it returns 2 and the
     * tap was position 0, row 1 gets status 1 (right) and row 0 gets status 2 (wrong). A right
     * pick changes only its own row.
     */
    private void doJudge(int pos) {
        int answerPos = MyUtils.getAnswerPos(collectBean.getAnswer());
        if (answerPos == pos + 1) {
            dataList.get(pos).setItemStatus(1);
        } else {
            dataList.get(answerPos - 1).setItemStatus(1);
            dataList.get(pos).setItemStatus(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightEvent(EventNightOrSize event) {
        if (event.getSize() == 0) {
            onNightChange(event.isNight());
        } else {
            onSizeChange(event.getSize());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts the sp size to pixels with MyUtils and sets it in pixel units, so the value is not
     * scaled a second time.
     */
    private void onSizeChange(int size) {
        tvExamTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvAnswerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvNote.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
        tvNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(getActivity(), size));
    }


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
     * ButterKnife.bind fills TvSelect and relativeLayout from the row view through the holder's
     * generated binding class.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in setView, so events stop reaching a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }


}

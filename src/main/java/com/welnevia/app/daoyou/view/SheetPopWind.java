/*
 * Shows an answer sheet as a full-screen popup over a dimmed background, with one numbered cell
 * per ExamBean laid out five to a row. Each cell's style is worked out when it is bound:
 * unanswered, answered correctly, answered wrongly, or, when type is 3, simply answered. Tapping a
 * cell passes its zero-based position to the SelectPos listener and closes the popup, and tapping
 * the blank area only closes it. setSelectPos must be called before the user can tap a cell,
 * because the click handler calls the listener without checking it.
 */
package com.welnevia.app.daoyou.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.entity.ExamBean;
import com.welnevia.app.daoyou.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class SheetPopWind extends PopupWindow {
    private List<ExamBean> dataList = new ArrayList<>();
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private MyRecycleAdapter adapter;
    /**
     * Mode flag: 3 marks answered cells with one plain selected style, and any other value
     * compares the choice against the stored answer.
     */
    private int type;
    private SelectPos selectPos;

    public interface SelectPos {
        void SelectPos(int pos);
    }

    public SheetPopWind(Context context, List<ExamBean> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        view = LayoutInflater.from(context).inflate(R.layout.sheet_popwind, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recycle_sheet);
        View viewBlank = view.findViewById(R.id.view_blank);
        // ARGB colour with alpha 0xb0, a partly transparent black behind the sheet.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        viewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs last because it needs recyclerView, context, dataList and type already set.
        initAdapter();
    }

    public void setSelectPos(SelectPos selectPos) {
        this.selectPos = selectPos;
    }

    private void initAdapter() {
        adapter = new MyRecycleAdapter<ExamBean>(dataList, R.layout.item_popwind, context) {
            @Override
            public MyViewHolder setViewHolder(View view, int viewType) {
                return new Holder(view);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder viewHolder, int pos, ExamBean mData) {
                Holder holder = (Holder) viewHolder;
                // Numbers are one-based: position 0 shows "1".
                holder.CtvNum.setText(pos + 1 + "");
                boolean isSelected = false;
                // A question counts as answered if any entry of its selection array is non-zero,
                // e.g. {0, 2, 0, 0}; an all-zero or empty array leaves it unanswered.
                for (int i = 0; i < mData.getSelectPos().length; i++) {
                    if (mData.getSelectPos()[i] != 0) {
                        isSelected = true;
                    }
                }
                if (isSelected) {
                    if (type != 3) {
                        // With no stored answer the cell is not restyled at all.
                        if (!TextUtils.isEmpty(mData.getAnswer())) {
                            String chooseAnswer = MyUtils.getAnswerBySelectPos(mData.getSelectPos(), mData.getType());
                            // Commas are stripped from the stored answer first, so "A,C" is
                            // compared as "AC" with the string built from the selections.
                            if (mData.getAnswer().replace(",", "").equals(chooseAnswer)) {
                                holder.CtvNum.setBackgroundResource(R.drawable.sheet_true);
                                holder.CtvNum.setTextColor(context.getResources().getColor(R.color.theme));
                            } else {
                                holder.CtvNum.setBackgroundResource(R.drawable.sheet_error);
                                holder.CtvNum.setTextColor(context.getResources().getColor(R.color.red));
                            }
                        }
                    } else {
                        holder.CtvNum.setTextColor(context.getResources().getColor(R.color.white));
                        holder.CtvNum.setBackgroundResource(R.drawable.sheet_xuanzhong);
                    }
                } else {
                    //noSelected
                    holder.CtvNum.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.CtvNum.setBackgroundResource(R.drawable.sheet_null);
                }
            }
        };
        adapter.onItemClick(new MyViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                selectPos.SelectPos(position);
                dismiss();
            }
        });
        // Five columns, so 23 questions fill four full rows and a fifth with three cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
    }

    class Holder extends MyViewHolder {
        @BindView(R.id.ctv_num)
        CheckedTextView CtvNum;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void show() {
        // Anchored at the bottom with no offset; as the window matches its parent in both
        // directions it covers the screen.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}

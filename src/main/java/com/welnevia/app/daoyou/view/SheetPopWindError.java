/*
 * Presents ErrorBean questions as a full-screen answer sheet popup over a dimmed background, each
 * shown as a numbered cell in a five-column grid. Binding a cell of type 0, 1 or 2 picks one of
 * three looks, unanswered, correct or wrong, by comparing the selected options with the stored
 * answer; cells of other types get only their number. A tap on a cell hands its zero-based
 * position to the SelectPos listener and then dismisses; a tap on the blank area just dismisses.
 * Call setSelectPos before the sheet can be tapped, as the click handler uses the listener with no
 * null check.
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
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class SheetPopWindError extends PopupWindow {
    private List<ErrorBean> dataList = new ArrayList<>();
    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private MyRecycleAdapter adapter;
    private SelectPos selectPos;

    public interface SelectPos {
        void SelectPos(int pos);
    }

    public SheetPopWindError(Context context, List<ErrorBean> dataList) {
        this.context = context;
        // The caller's list replaces the initial empty one and is given to the adapter without
        // copying here.
        this.dataList = dataList;
        // Same sheet_popwind layout as the other sheets: a recycle_sheet grid and a view_blank
        // area.
        view = LayoutInflater.from(context).inflate(R.layout.sheet_popwind, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recycle_sheet);
        View viewBlank = view.findViewById(R.id.view_blank);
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
        // Called last so the adapter sees recyclerView and dataList already assigned.
        initAdapter();
    }

    public void setSelectPos(SelectPos selectPos) {
        this.selectPos = selectPos;
    }

    private void initAdapter() {
        adapter = new MyRecycleAdapter<ErrorBean>(dataList, R.layout.item_popwind, context) {
            @Override
            public MyViewHolder setViewHolder(View view, int viewType) {
                return new Holder(view);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder viewHolder, int pos, ErrorBean mData) {
                Holder holder = (Holder) viewHolder;
                holder.CtvNum.setText(pos + 1 + "");
                if (mData.getType() == 0 || mData.getType() == 1 || mData.getType() == 2) {
                    boolean isSelected = false;
                    // Answered means at least one non-zero selection entry; e.g. {0, 0, 1} is
                    // answered, {0, 0, 0} is not.
                    for (int i = 0; i < mData.getSelectPos().length; i++) {
                        if (mData.getSelectPos()[i] != 0) {
                            isSelected = true;
                        }
                    }
                    if (isSelected) {
                        // Without a stored answer nothing is restyled, even though the question
                        // was answered.
                        if (!TextUtils.isEmpty(mData.getAnswer())) {
                            String chooseAnswer = MyUtils.getAnswerBySelectPos(mData.getSelectPos(), mData.getType());
                            // The stored answer loses its commas before comparing, e.g. "A,B,C"
                            // becomes "ABC".
                            if (mData.getAnswer().replace(",","")
                                    .equals(chooseAnswer)) {
                                holder.CtvNum.setBackgroundResource(R.drawable.sheet_true);
                                holder.CtvNum.setTextColor(context.getResources().getColor(R.color.theme));
                            } else {
                                holder.CtvNum.setBackgroundResource(R.drawable.sheet_error);
                                holder.CtvNum.setTextColor(context.getResources().getColor(R.color.red));
                            }
                        }
                    } else {
                        //noSelected
                        holder.CtvNum.setTextColor(context.getResources().getColor(R.color.gray));
                        holder.CtvNum.setBackgroundResource(R.drawable.sheet_null);
                    }
                }
            }
        };
        // Taps report the tapped cell's position, then close the sheet.
        adapter.onItemClick(new MyViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                selectPos.SelectPos(position);
                dismiss();
            }
        });
        // Five cells per row: 7 items take one full row and two cells of the next.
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
        // Shown at the bottom with zero offsets, but the match-parent size stretches it over the
        // whole screen.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}

/*
 * Inflates one layout for every row and lets the subclass build each holder and fill it. It
 * attaches a row click that reports the holder's current position to one optional listener.
 */
package com.welnevia.app.daoyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用列表适配器：子类给出ViewHolder与每项的绑定，数据为构造时传入的列表本身
 */
public abstract class MyRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so changes to it need the usual notify calls
     * before they show.
     */
    private final List<T> dataList;
    private final int layoutId;
    private final Context context;
    private MyViewHolder.OnItemClickListener onItemClickListener;

    public MyRecycleAdapter(List<T> dataList, int layoutId, Context context) {
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.context = context;
    }

    public abstract MyViewHolder setViewHolder(View view, int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position, T entity);

    public void onItemClick(MyViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // viewType is passed on to setViewHolder, but the same layoutId is inflated for every
        // type.
        return setViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, position, dataList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position and the listener are both read at click time. The position
                    // stays right after inserts or removals that did not rebind this row, but it
                    // can be NO_POSITION (-1) while changes are pending. Because the listener is
                    // read then too, onItemClick may be set after rows are bound.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}

/*
 * A holder with no behavior beyond RecyclerView.ViewHolder. It declares the callback that
 * MyRecycleAdapter calls with the position and the clicked view.
 */
package com.welnevia.app.daoyou.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表通用ViewHolder，点击时把所在位置交给监听
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(int pos, View view);
    }

    public MyViewHolder(View itemView) {
        super(itemView);
    }
}

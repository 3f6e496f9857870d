/*
 * Adapts one list to a RecyclerView with a single row layout. onCreateViewHolder inflates layoutId
 * into a BaseViewHolder. onBindViewHolder passes the holder, position and that position's element
 * to the subclass's BindAdapterData, then sets a row click handler. Clicks report the RecyclerView
 * saved in onAttachedToRecyclerView.
 */
package com.slh.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.base.BaseViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter over one list and one item layout; subclasses fill each row in
 * BindAdapterData. The list is read live, so changes to it show after notifyDataSetChanged.
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final List<T> data;
    private final int layoutId;
    /**
     * Set only when the adapter is attached, so it is null until then and reaches the click
     * listener as null.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public SingleAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void BindAdapterData(BaseViewHolder holder, int position, T data);

    public void setOnItemSingleClickListen(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // A click reads holder.getAdapterPosition() when it happens rather than using the bound
        // position. A row moved since binding therefore reports its current index, and a removed
        // row can report RecyclerView.NO_POSITION (-1).
        BindAdapterData(holder, position, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(recyclerView, view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }
}

/*
 * RecyclerView adapter base that inflates the one layout from getLayoutId for every row, whatever
 * the viewType. Each bound holder is handed its item and position through initViewAndData.
 */
package com.cytedex.pro.applib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecycleView适配器基础类
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    public BaseRecycleAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = data;
    }

    public void refreshData(List<T> data) {
        // Swaps in the new list and asks for a full rebind of all rows.
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseRecycleViewHolder.get(mContext, parent, getLayoutId());
    }


    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        // The item is read by position from the current list, and getItemCount keeps positions
        // within its size.
        initViewAndData(holder, mDatas.get(position), position);
    }

    protected abstract int getLayoutId();

    public abstract void initViewAndData(BaseRecycleViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }
}

/*
 * ListView adapter base that holds a list of items and delegates row building. getView asks the
 * subclass for a layout id, gets a recycled or new ViewHolder, and lets initChildViews fill that
 * holder's views for the position.
 */
package com.cytedex.pro.applib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;

    public BaseListAdapter(Context mContext, List<T> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard a null list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getItemLayoutId(position);
        ViewHolder holder = ViewHolder.getHolder(mContext, convertView, parent, layoutId, position);
        initChildViews(holder, position);
        return holder.getConvertView();
    }

    public void refreshView(List<T> data) {
        // Replaces the list reference rather than copying items, then redraws from the new list.
        mData = data;
        notifyDataSetChanged();
    }

    public abstract int getItemLayoutId(int position);

    public abstract void initChildViews(ViewHolder holder, int position);

}

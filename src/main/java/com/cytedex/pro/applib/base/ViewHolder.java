/*
 * Row holder for ListView adapters. The constructor inflates the layout and stores itself in the
 * row view's tag; getHolder later reads that tag back from a recycled convertView. This reuses the
 * row and its cached child lookups instead of inflating again.
 */
package com.cytedex.pro.applib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewHolder基础类
 */

public class ViewHolder {
    private View mConvertView;

    /**
     * Position the holder was last handed; updated on every reuse.
     */
    private int mPosition;
    private SparseArray<View> mViews = new SparseArray<>();


    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        mPosition = position;
        // getHolder casts this tag back, so a convertView not created here fails that cast.
        mConvertView.setTag(this);
    }

    public static ViewHolder getHolder(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        // layoutId matters only when inflating; a recycled view keeps the layout it was first
        // built with, even if this position asks for a different id.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public <T extends View> T getView(int viewid) {
        View view = mViews.get(viewid);
        if (view == null) {
            // A missing id is cached as null, so it is looked up again next time.
            view = mConvertView.findViewById(viewid);
            mViews.put(viewid, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

}

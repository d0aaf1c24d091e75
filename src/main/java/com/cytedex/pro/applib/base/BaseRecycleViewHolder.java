/*
 * Holder for RecyclerView rows that caches child views by id: get inflates the layout with
 * parent's layout params but without attaching it, and getView finds each id once with
 * findViewById, then serves it from a SparseArray.
 */
package com.cytedex.pro.applib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = null;
    private View mConvertView;
    private Context mContext;

    public BaseRecycleViewHolder(Context context, View convertView, ViewGroup parent) {
        super(convertView);
        mContext = context;
        mConvertView = convertView;
        mViews = new SparseArray<View>();
    }

    public static BaseRecycleViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseRecycleViewHolder(context, itemView, parent);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id is stored as null, so it is searched again on every call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides, and a wrong one throws
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}

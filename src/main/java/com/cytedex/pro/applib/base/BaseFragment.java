/*
 * Base for fragments that inflate getLayoutId once and reuse that root. onCreateView calls
 * beforeContentView every time, but it inflates the layout and calls initView only while no root
 * is cached; otherwise it detaches the cached root from its old parent. onActivityCreated calls
 * initData and then initListener before the superclass.
 */
package com.cytedex.pro.applib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements OnClickListener {
    /**
     * Set from getActivity on the first inflation only.
     */
    protected Context mContext;

    public abstract void initView(View root);

    protected void initListener() {
    }

    protected void beforeContentView() {
    }

    protected void initData() {
    }

    public void refreshData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        beforeContentView();

        /*防止重复加载布局*/
        if (rootView == null) {
            mContext = getActivity();
            rootView = View.inflate(getActivity(), getLayoutId(), null);
            initView(rootView);
        } else {
            // A view can have only one parent, so the cached root leaves its old container before
            // the framework attaches it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initData();
        initListener();
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract int getLayoutId();

    @Override
    public void onClick(View v) {

    }

    private View rootView;

    /**
     * Unlike the activity version, a null parent returns null instead of searching elsewhere.
     */
    public <T extends View> T getView(View parent, int id) {
        if (parent != null) {
            return parent.findViewById(id);
        }
        return null;
    }

}

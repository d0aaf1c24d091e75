/*
 * Fragment shown when the configuration is wrong; it supplies its layout resource and sets nothing
 * up in initView.
 */
package com.cytedex.pro.applib;

import android.view.View;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseFragment;

/**
 * 配置错误时的界面展示
 */
public class ErrorFragment extends BaseFragment{
	@Override
	protected int getLayoutId() {
		return R.layout.fm_errluckyor;
	}

	@Override
	public void initView(View fragmentRoot) {
	}
}

/*
 * Wraps a Dialog themed with DialogStyle and built at construction from an inflated layout holding
 * a message text view. show and dismiss are guarded, so dismiss does nothing when the dialog is
 * not showing.
 */
package com.cytedex.pro.applib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cytedex.pro.R;

public class LoadingDialog {

	private Context mContext;
	private Dialog loadDialog;
	private TextView txtContent;

	public LoadingDialog(Context context){
		mContext = context;
		init();
	}
	
	private void init() {
		View view = View.inflate(mContext, R.layout.dialog_loaluckyding, null);
		txtContent = view.findViewById(R.id.txt_content_load);
		loadDialog = new Dialog(mContext, R.style.DialogStyle);
	    // requestFeature must come before setContentView, or the window rejects it.
	    loadDialog.getWindow().requestFeature( Window.FEATURE_NO_TITLE);
		loadDialog.setContentView(view);
	}
	
	public void setCancel(boolean isCancel) {
		if (loadDialog != null) {
			loadDialog.setCancelable(isCancel);
		}
	}
	
	public void setTitle(String title) {
		txtContent.setText(title);
	}
	
	public void show() {
		if (loadDialog != null) {
			loadDialog.show();
		}
	}
	
	public void dismiss() {
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}
	}

}

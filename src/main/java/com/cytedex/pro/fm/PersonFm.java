/*
 * Profile tab with three rows for settings, feedback and the VIP screen. initView makes the
 * fragment the click listener of each row, and onClick starts the matching activity by view id.
 */
package com.cytedex.pro.fm;

import android.content.Intent;
import android.view.View;

import com.cytedex.pro.R;
import com.cytedex.pro.act.FeLedUbcackkyAct;
import com.cytedex.pro.act.lSuetuAccctky;
import com.cytedex.pro.applib.base.BaseFragment;
import com.cytedex.pro.wxapi.WXPayEntryActivity;

/**
 * 我的: opens settings, feedback and the VIP screen, which closes itself after paying.
 */
public class PersonFm extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fm_perluckyson;
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.txt_setting).setOnClickListener(this);
        root.findViewById(R.id.txt_feedback).setOnClickListener(this);
        root.findViewById(R.id.txt_vip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_setting:
                startActivity(new Intent(mContext, lSuetuAccctky.class));
                break;
            case R.id.txt_feedback:
                startActivity(new Intent(mContext, FeLedUbcackkyAct.class));
                break;
            case R.id.txt_vip:
                // Only this entry adds an extra, isFinish set to true; the settings and feedback
                // screens get bare intents.
                Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                intent.putExtra("isFinish", true);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Settings screen that shows the app's cache size, clears the cache after confirmation, opens the
 * user or privacy agreement, and logs out. initView binds the views and registers this activity as
 * the click listener for the logout button, txtZhuxiao and both agreement views. The cache row
 * gets its own listener, which opens a confirmation dialog. onClick dispatches on the view id, and
 * logging out empties the stored userToken and then starts LlougciknyAct.
 */
package com.cytedex.pro.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.base.BaseAct;
import com.cytedex.pro.utils.CacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class lSuetuAccctky extends BaseAct {


    private String TAG_SET_ACT = "TAG_SET_ACT";
    /**
     * Read in initData but not used by any code in this class.
     */
    private String egisConfig;

    private LinearLayout llCache;
    private TextView txtCache;

    private TextView txtUserAgree;
    private TextView txtHideAgree;
    private Button btnLogout;
    private TextView txtZhuxiao;

    @Override
    protected int getLayoutId() {
        return R.layout.act_sluckyet;
    }

    @Override
    protected void initView() {
        super.initView();
        initHead(this);
        setTitle("设置");
        txtCache = findViewById(R.id.txt_apluckyp_cache);
        llCache = findViewById(R.id.ll_caluckyche);
        txtUserAgree = findViewById(R.id.txt_user_agluckyreement);
        txtHideAgree = findViewById(R.id.txt_hide_agrluckyeement);
        txtZhuxiao = findViewById(R.id.txt_zhuluckyxiao);

        // The size is computed here and again only after a confirmed clear in clearCache.
        String totalCacheSize = CacheUtils.getTotalCacheSize(this);
        txtCache.setText(totalCacheSize);
        llCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCache();
            }
        });
        btnLogout = findViewById(R.id.btn_lluckyogout);
        btnLogout.setOnClickListener(this);
        txtUserAgree.setOnClickListener(this);
        txtHideAgree.setOnClickListener(this);
        txtZhuxiao.setOnClickListener(this);
    }

    private void clearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定清除缓存吗？");
        // Clearing runs only on the positive button, and the size is reread afterwards so the
        // label shows what remains after clearing.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CacheUtils.clearAllCache(lSuetuAccctky.this);
                String totalCacheSize = CacheUtils.getTotalCacheSize(lSuetuAccctky.this);
                txtCache.setText(totalCacheSize);
            }
        });
        // A null listener means the negative button just closes the dialog without clearing
        // anything.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void initData() {
        super.initData();
        egisConfig = SpUtils.getStringConfig("isEgis", "0");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_lluckyogout:
            // The logout button and txtZhuxiao share one path: both only clear the local token and
            // start LlougciknyAct, and no request is sent.
            case R.id.txt_zhuluckyxiao:
                loadLogout();
                break;
            case R.id.txt_user_agluckyreement:
                Intent intent = new Intent(this, LAgreuecmekntyAct.class);
                intent.putExtra("title", "用户协议");
                // Both agreement views open LAgreuecmekntyAct and differ only in their title and
                // type extras, "user" here and "privacy" below.
                intent.putExtra("type", "user");
                startActivity(intent);
                break;
            case R.id.txt_hide_agrluckyeement:
                Intent intent2 = new Intent(this, LAgreuecmekntyAct.class);
                intent2.putExtra("title", "隐私协议");
                intent2.putExtra("type", "privacy");
                startActivity(intent2);
                break;
        }
    }

    public void loadLogout() {
        // The token is overwritten with an empty string rather than removed, and no request is
        // made before LlougciknyAct is started.
        SpUtils.saveConfig("userToken", "");
        Intent intent = new Intent();
        intent.setClass(this, LlougciknyAct.class);
        startActivity(intent);
    }

    @Override
    public void getResult(boolean success, String tag, String result) {
        super.getResult(success, tag, result);
    }

    public void jsonLogout(String result) {
        try {
            // Expects a reply with "msg" and "code" keys; a missing key or non-JSON text raises
            // JSONException, which is printed and otherwise ignored.
            JSONObject object = new JSONObject(result);
            object.getString("msg");
            int code = object.getInt("code");
            // Only code 1 counts as success and repeats loadLogout's steps; any other code does
            // nothing.
            if (code == 1) {
                SpUtils.saveConfig("userToken", "");
                Intent intent = new Intent();
                intent.setClass(this, LlougciknyAct.class);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

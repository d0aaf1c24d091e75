/*
 * Adds a shared title bar and some lifecycle chores to MvcBaseActivity. initHead must run after a
 * layout holding the title bar ids is set, since it looks those views up and every setter here
 * relies on them. Taps on the right area and right image reach the rightLinClick and
 * rightImageClick hooks through onClick, and subclasses override those hooks. isShow is true
 * between onResume and onPause.
 */
package com.cytedex.pro.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.MvcBaseActivity;
import com.cytedex.pro.applib.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAct extends MvcBaseActivity {
    public TextView mTxtRight, mTxtTitle, mTxtLeft;
    private LinearLayout mLinLeft = null;
    private LinearLayout mLinRight = null;
    private ImageView mImgLeft = null;
    private TextView mTxtTitBot;
    public ImageView mImgRight = null;
    public RelativeLayout simple_title_bg;
    public boolean isShow=true;

    @Override
    protected void initView() {
        super.initView();
    }



    protected void initHead(Activity activity) {
        mLinLeft = findViewById(R.id.view_simple_title_lin_left);
        mLinRight = findViewById(R.id.view_simple_title_lin_right);
        mImgLeft = findViewById(R.id.view_simple_title_img_left);
        mImgRight = findViewById(R.id.view_simple_title_img_right);
        mTxtLeft = findViewById(R.id.view_simple_title_txt_left);
        mTxtRight = findViewById(R.id.view_simple_title_txt_right);
        mTxtTitle = findViewById(R.id.view_simple_title_txt_title);
        mTxtTitBot = findViewById(R.id.view_simple_title_txt_title_bottom);
        simple_title_bg= findViewById(R.id.simple_title_bg);
        mLinLeft.setOnClickListener(this);
        mLinRight.setOnClickListener(this);
        mLinLeft.setVisibility(View.VISIBLE);
        // The title stays hidden until setTitle gives it text.
        mTxtTitle.setVisibility(View.GONE);
        mImgRight.setOnClickListener(this);
        // Replaces the listener set a few lines above, so a tap on the left area closes the
        // activity instead of going through onClick.
        mLinLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class handles the tap first; ids other than the two right-side ones get no
        // further action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_simple_title_lin_right:
                rightLinClick();
                break;
            case R.id.view_simple_title_img_right:
                rightImageClick();
                break;
        }
    }

    protected void leftImageClick() {

    };

    protected void rightImageClick() {

    };

    protected void rightLinClick() {

    };



    protected void setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    /**
     * i is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    protected void setRightTxt(String str, int i) {
        mTxtRight.setVisibility(i);
        mTxtRight.setText(str);
    }

    /**
     * imgUrl is passed as a drawable resource id, and i is a View visibility constant.
     */
    protected void setRightIv(int imgUrl, int i) {
        mImgRight.setVisibility(i);
        mImgRight.setImageResource(imgUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        // Only shows a toast when no network is connected; the activity resumes either way.
        if (!NetUtils.isAvailable(this)) {
            Toast.makeText(this, "网络状态不好哦", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;

    }

    /**
     * Shows the msg field of a JSON reply as a toast; text that is not JSON or has no msg is
     * logged and shows nothing.
     */
    public void jsonData(Context context, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String msg = jsonObject.getString("msg");
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Entry screen that shows a consent dialog with links to the user and privacy agreements, then
 * routes the user onward. initData reads the channel and the stored "isDialogShow" flag: when true
 * it goes straight to next(), otherwise it shows the dialog, whose two buttons both store a choice
 * and call next(). next() picks the login, main-tab or pay screen from the stored token and
 * "isVip" values and closes this screen.
 */
package com.cytedex.pro.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.base.BaseAct;
import com.cytedex.pro.wxapi.WXPayEntryActivity;

public class GluuicdkeyAct extends BaseAct {

    private ImageView iv;
    private String TAG_GUIDE_APP_STATUS = "TAG_GUIDE_APP_STATUS";
    private String TAG_GUIDE_IV = "TAG_GUIDE_IV";
    private String status = "";
    private WebView webView;
    private TextView btn_agree_high_opion;
    private TextView btn_cancel_high_opion;
    private TextView txtContent;
    private View diaView;
    private AlertDialog dialog;
    private String APP_CHANNEL;

    @Override
    protected int getLayoutId() {
        return R.layout.act_guluckyide;
    }

    @Override
    protected void initView() {
        super.initView();
        iv = findViewById(R.id.iluckyv);
        //dialog
        diaView = LayoutInflater.from(this).inflate(R.layout.dialog_agluckyree, null, false);
        dialog = new AlertDialog.Builder(this).setView(diaView).create();
        btn_cancel_high_opion = diaView.findViewById(R.id.btn_cancel_high_opion);
        btn_agree_high_opion = diaView.findViewById(R.id.btn_agree_high_opion);
        webView = diaView.findViewById(R.id.webView);
        txtContent = diaView.findViewById(R.id.txt_content);
        setSpan();
    }

    @Override
    protected void initData() {
        APP_CHANNEL = SpUtils.getStringConfig("APP_CHANNEL", "");
        boolean isDialogShow = SpUtils.getBooleanConfig("isDialogShow", false);
        if (isDialogShow) {
            next();
        } else {
            showDialog();
        }

    }

    private void showDialog() {
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining still continues into the app; it stores false, so the dialog appears
                // again on the next launch.
                SpUtils.saveConfig("isDialogShow", false);
                next();
                dialog.dismiss();

            }
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.saveConfig("isDialogShow", true);
                next();
                dialog.dismiss();
            }
        });
        dialog.show();
        // WRAP_CONTENT in both directions lets the dialog fit its content rather than the default
        // dialog size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public void setSpan() {
        String str = "  欢迎使用本APP！本APP非常重视用户的隐私和个人信息保护。在您使用本APP钱，请认真阅读并同意本APP用户协议和隐私协议。\n更多信息，请您阅读《用户协议》和《隐私协议》。";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.BLUE);
        // Each blue colour span shares its start and end offsets with one clickable span below
        // (74–80 and 81–87), so editing the text means moving both ranges of a pair together.
        spannableString.setSpan(foregroundColorSpan, 74, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 81, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GluuicdkeyAct.this, LAgreuecmekntyAct.class);
                intent.putExtra("title", "用户协议");
                // APP_CHANNEL is read when the link is tapped, not when setSpan runs, so the
                // channel loaded in initData is the one put into the URL, e.g. channel X gives
                // agree_url + "X_service.html".
                intent.putExtra("url", AppConfig.agree_url + APP_CHANNEL + "_service.html");
                startActivity(intent);
            }
        }, 74, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GluuicdkeyAct.this, LAgreuecmekntyAct.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", AppConfig.agree_url + APP_CHANNEL + "_private.html");
                startActivity(intent);
            }
        }, 81, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text only
        // shows colour and underline.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.append(spannableString);
    }


    public void next() {
        String token = SpUtils.getStringConfig("userToken", "");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(GluuicdkeyAct.this, LlougciknyAct.class));
            // finish() after each start removes this screen from the back stack, so back does not
            // return to the consent step.
            finish();
        } else {
            // The default is a single space, not "1", so a user with a token but no stored VIP
            // flag is sent to the pay screen.
            String isVip = SpUtils.getStringConfig("isVip", " ");
            if ("1".equals(isVip)) {
                startActivity(new Intent(GluuicdkeyAct.this, MaLuinCkyAct.class));
                finish();
            } else {
                startActivity(new Intent(GluuicdkeyAct.this, WXPayEntryActivity.class));
                finish();
            }
        }
    }
}

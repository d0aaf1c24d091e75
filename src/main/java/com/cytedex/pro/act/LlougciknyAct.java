/*
 * Login screen: validates a phone number and password, requires the consent checkbox, and posts
 * the credentials through the base class's sendRequest under a tag. Responses come back through
 * getResult, which dispatches on that tag; jsonLogin parses a LoginBean, stores the token, phone,
 * name, id and VIP flag in SpUtils and opens the main tabs or the pay screen. The two text links
 * open the agreement pages in LAgreuecmekntyAct, and a phone saved by an earlier login is
 * prefilled at start.
 */
package com.cytedex.pro.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.net.NetLinkerMethod;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.GsonUtil;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.base.BaseAct;
import com.cytedex.pro.bean.LoginBean;
import com.cytedex.pro.utils.ApiUtil;
import com.cytedex.pro.utils.ToastUtils;
import com.cytedex.pro.wxapi.WXPayEntryActivity;

import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * 登录
 */
public class LlougciknyAct extends BaseAct {
    private EditText edPhone;
    private EditText edPwd;
    private TextView txtForget;
    private Button btnLogin;
    private TextView btnRegister;
    private TextView txtSendCod;
    private TextView txtPrivacy;
    private TextView linUser;
    private CheckBox cb;

    private final static int PERMISSION_REQUEST_CODE = 1000;
    private ImageView ivSplash;
    private String isEgis = "0";
    /**
     * Each tag names one request; getResult matches the same string to choose a parser, so the
     * value passed to sendRequest and the one checked there must stay equal.
     */
    private String TAG_LOGIN_ACT = "TAG_LOGIN_ACT";
    private String TAG_LOGIN_CODE_ACT = "TAG_LOGIN_CODE_ACT";
    private String TAG_LOGIN_FORMAL_ACT = "TAG_LOGIN_FORMAL_ACT";
    private TimeCount timeCount;
    private WebView webView;
    private TextView btn_agree_high_opion;
    private TextView btn_cancel_high_opion;
    private TextView txtContent;
    private View diaView;
    private AlertDialog dialog;
    private String APP_CHANNEL;

    @Override
    protected int getLayoutId() {
        return R.layout.actlucky_login;
    }

    @Override
    protected void initView() {
        super.initView();
        edPhone = findViewById(R.id.ed_phluckyone);
        edPwd = findViewById(R.id.ed_pwluckyd);
        txtForget = findViewById(R.id.txt_forgluckyet);
        btnLogin = findViewById(R.id.btn_loluckygin);
        btnRegister = findViewById(R.id.btn_reluckygister);
        txtSendCod = findViewById(R.id.txt_seluckynd_code);
        txtPrivacy = findViewById(R.id.lin_privacy);
        linUser = findViewById(R.id.lin_user);
        cb = findViewById(R.id.cb);
        //dialog
        diaView = LayoutInflater.from(this).inflate(R.layout.dialog_agluckyree, null, false);
        dialog = new AlertDialog.Builder(this).setView(diaView).create();
        btn_cancel_high_opion = diaView.findViewById(R.id.btn_cancel_high_opion);
        btn_agree_high_opion = diaView.findViewById(R.id.btn_agree_high_opion);
        webView = diaView.findViewById(R.id.webView);
        txtContent = diaView.findViewById(R.id.txt_content);
        // All six views share this activity's onClick, which switches on the view id; views
        // without a case there do nothing when tapped.
        txtSendCod.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        txtForget.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
        linUser.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        APP_CHANNEL = SpUtils.getStringConfig("APP_CHANNEL", "");
        String stringConfig = SpUtils.getStringConfig("userPhone", "");
        // The phone stored by jsonLogin on an earlier success refills the field; with no saved
        // phone the field stays as laid out.
        if (!TextUtils.isEmpty(stringConfig)) {
            edPhone.setText(stringConfig);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loluckygin:
                // Field checks run before the consent check, so a bad phone shows its own toast
                // and the consent message appears only for valid input.
                if (isLogin()) {
                    if (cb.isChecked()) {
                        loadLogin();
                    } else {
                        ToastUtils.show(LlougciknyAct.this, "请先同意隐私协议");
                    }

                }
                break;
            case R.id.lin_privacy:

                Intent intent = new Intent(LlougciknyAct.this, LAgreuecmekntyAct.class);
                intent.putExtra("title", "隐私协议");
                // Page URLs are agree_url plus the channel plus a suffix, the same scheme
                // GluuicdkeyAct uses, e.g. channel X gives "X_private.html".
                intent.putExtra("url", AppConfig.agree_url + APP_CHANNEL + "_private.html");
                startActivity(intent);
                break;
            case R.id.lin_user:
                Intent intents = new Intent(LlougciknyAct.this, LAgreuecmekntyAct.class);
                intents.putExtra("title", "用户协议");
                intents.putExtra("url", AppConfig.agree_url + APP_CHANNEL + "_service.html");
                startActivity(intents);

                break;
        }
    }

    /**
     * 登录
     */
    public void loadLogin() {
        Log.i("TES", " -----------------------------  1 ");
        // A LinkedHashMap keeps the parameters in insertion order, account then password; both
        // values are sent untrimmed.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("account", edPhone.getText().toString());

        map.put("password", edPwd.getText().toString());
        sendRequest(TAG_LOGIN_ACT, ApiUtil.URL_LOGIN, map, NetLinkerMethod.POST);
    }



    /**
     * 账号密码登录
     */
    public boolean isLogin() {
        // Only the length is tested, so the phone must be exactly 11 characters, e.g. a
        // 10-character entry stops here with a toast; the phone is checked before the password, so
        // at most one toast shows.
        if (edPhone.getText().toString().length() != 11) {
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(edPwd.getText().toString())) {
            ToastUtils.show(this, "请设置密码");
            return false;
        }
        return true;
    }

    @Override
    public void getResult(boolean isSuccess, String tag, String result) {
        super.getResult(isSuccess, tag, result);
        // Failed or empty responses are ignored here after the base class has seen them;
        // exceptions from parsing are printed and swallowed, so a malformed reply leaves the
        // screen unchanged with no message.
        if (isSuccess && result != null) {
            try {
                Log.i("TES", " -----------------------------  getResult " + tag);
                if (TAG_LOGIN_ACT.equals(tag)) {
                    jsonLogin(result);
                } else if (TAG_LOGIN_CODE_ACT.equals(tag)) {
                    jsonCode(result);
                } else if (TAG_LOGIN_FORMAL_ACT.equals(tag)) {
                    jsonLogin(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void jsonCode(String result) throws JSONException {
        jsonData(this, result);
    }



    public void jsonLogin(String result) {
        LoginBean loginBean = GsonUtil.toObj(result, LoginBean.class);
        // Any code other than 200 shows the server's message as a toast and stays on this screen.
        if (loginBean.getCode() == 200) {
            // The user is read only on success; an error response carries no data.
            LoginBean.DataDTO.UserDTO user = loginBean.getData().getUser();
            SpUtils.saveConfig("userToken", loginBean.getData().getToken());
            SpUtils.saveConfig("userPhone", user.getPhone());
            SpUtils.saveConfig("userName", user.getAccount());
            SpUtils.saveConfig("userId", user.getId() + "");
            // isVip is stored as text, e.g. 1 becomes "1", the value GluuicdkeyAct's next()
            // compares against to choose the main tabs over the pay screen on a later launch.
            SpUtils.saveConfig("isVip", user.getIsVip() + "");
            if (1 == user.getIsVip()) {
                startActivity(new Intent(LlougciknyAct.this, MaLuinCkyAct.class));
                // finish() drops the login screen from the back stack after routing.
                finish();
            } else {
                startActivity(new Intent(LlougciknyAct.this, WXPayEntryActivity.class));
                finish();
            }

        } else {
            ToastUtils.show(LlougciknyAct.this, loginBean.getMessage());
        }
    }



    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程中显示
            // Whole seconds come from integer division, e.g. 59999 ms gives "59秒后"; the text stays
            // unclickable until onFinish restores it.
            txtSendCod.setText(millisUntilFinished / 1000 + "秒后");
            txtSendCod.setClickable(false);
        }

        @Override
        public void onFinish() {//计时完成时触发
            txtSendCod.setText("获取验证码");
            txtSendCod.setClickable(true);

        }
    }

    private void showDialog() {
        // Unlike the entry screen's dialog, both buttons here only store the choice and close the
        // dialog without navigating.
        btn_cancel_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.saveConfig("isDialogShow", false);
                dialog.dismiss();

            }
        });
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.saveConfig("isDialogShow", true);
                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

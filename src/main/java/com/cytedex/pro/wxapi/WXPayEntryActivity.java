/*
 * Runs the membership purchase screen. It loads VIP card offers and payment methods from the
 * server, shows a fixed grid of six benefit tags, and opens a bottom dialog of payment methods
 * when a card is tapped, but only if the agreement checkbox is ticked. The chosen method's
 * platformType starts a WeChat, Alipay or web order request, and every network reply comes back
 * through getResult, which picks a parser by request tag. WeChat results arrive through
 * onNewIntent and onResp, and Alipay results arrive from a worker thread through mHandler. Web
 * payments are checked in onResume by a chain of up to three order-status queries; on success the
 * screen stores isVip=1 and leaves.
 */
package com.cytedex.pro.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cytedex.pro.R;
import com.cytedex.pro.act.LAgreuecmekntyAct;
import com.cytedex.pro.act.MaLuinCkyAct;
import com.cytedex.pro.adapter.EquityAdapter;
import com.cytedex.pro.adapter.PayTypeAdapter;
import com.cytedex.pro.adapter.TagAdapter;
import com.cytedex.pro.applib.net.NetLinkerMethod;
import com.cytedex.pro.applib.utils.GsonUtil;
import com.cytedex.pro.applib.utils.ImageLoaderUtil;
import com.cytedex.pro.applib.utils.LoadingDialog;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.base.BaseAct;
import com.cytedex.pro.bean.EquityBean;
import com.cytedex.pro.bean.OrderStatusBean;
import com.cytedex.pro.bean.PayResultBean;
import com.cytedex.pro.bean.PayTypeBean;
import com.cytedex.pro.bean.WebPayBean;
import com.cytedex.pro.bean.QueryOrderBean;
import com.cytedex.pro.bean.TagBean;
import com.cytedex.pro.bean.WxPayBean;
import com.cytedex.pro.utils.ApiUtil;
import com.cytedex.pro.utils.ToastUtils;
import com.cytedex.pro.view.MyGridView;
import com.cytedex.pro.view.MyListView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IWXAPIEventHandler so that onNewIntent can pass this activity to api.handleIntent and
 * receive WeChat callbacks in onReq and onResp.
 */
public class WXPayEntryActivity extends BaseAct implements IWXAPIEventHandler {
    /**
     * Filled by jsonPayType. lvPay item positions index straight into this list, so its order must
     * match what payTypeAdapter shows.
     */
    private List<PayTypeBean.DataDTO> liPayType;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Parallel to tagName: setData reads index i from both arrays for i from 0 to 5, so both must
     * keep at least six entries in matching order.
     */
    private int[] tagIcon={R.mipmap.bottom_icon1,R.mipmap.bottom_icon2,R.mipmap.bottom_icon3,R.mipmap.bottom_icon4,
            R.mipmap.bottom_icon5,R.mipmap.bottom_icon6};
    private List<EquityBean.DataDTO> liEquity;
    private List<TagBean> liTag;
    private String[] tagName={"尊贵标识","热门推荐","视频观看","无线收藏","会员专享","无线上传"};
    private TagAdapter tagAdapter;
    private String xieyi;
    private MyGridView lvTag;
    private CheckBox cb;
    private TextView txtAgree,txtBack;
    private EquityAdapter equityAdapter;
    private MyListView lvEquity;
    private ImageView iv;
    /**
     * Request tags. getResult compares the act string with each of these to choose a parser, so
     * every tag must stay distinct.
     */
    private String TAG_PAY_TYPE="TAG_PAY_TYPE";
    private String TAG_PAY_ZHI_ACT="TAG_PAY_ZHI_ACT";
    private String TAG_PAY_PRICES_ACT="TAG_PAY_PRICES_ACT";
    /**
     * Tags the web-pay order creation sent by loadWebPay, whose reply goes to jsonWebPay.
     */
    private String TAG_PAY_NI_STATUS_ACT="TAG_PAY_NI_STATUS_ACT";
    private String TAG_PAY_QUERY_ACT="TAG_PAY_QUERY_ACT";
    private String TAG_PAY_SURE_QUERY_ACT="TAG_PAY_SURE_QUERY_ACT";
    private String TAG_PAY_LAST_QUERY_ACT="TAG_PAY_LAST_QUERY_ACT";
    private String TAG_WECHAT="TAG_WECHAT";
    private String TAG_ALIPAY="TAG_ALIPAY";
    private View payView;
    private Dialog payDialog;
    private ListView lvPay;
    private String orderIdH5;
    /**
     * Set when a payment method is tapped: 1 routes to WeChat, 2 to Alipay, and any other value to
     * web pay.
     */
    private int platformType;
    private LoadingDialog loadingDialog;
    /**
     * Set to "true" only after jsonWebPay opens the payment page, which makes onResume start
     * polling. Cancellation or an error reply clears it; an unresolved final query leaves it set,
     * so the next resume polls again.
     */
    private String isPayRequest="";
    private String payTypeId;
    /**
     * Set when a card is tapped, while payTypeId is set when a method is tapped. Every order
     * creation request sends both.
     */
    private String vipCardId;
    private String webPayUrl;
    /**
     * Set only by jsonWebPay from the created order. All three query methods send it.
     */
    private String orderNo;
    /**
     * Raw Alipay order response body. Written on the main thread before payRunnable reads it on a
     * worker thread.
     */
    private String orderInfo;
    /**
     * When true, startToNext only closes this screen instead of opening MaLuinCkyAct. Defaults to
     * false when the extra is absent.
     */
    private boolean isFinish;


    @Override
    protected int getLayoutId() {
        return R.layout.act_pluckyay;
    }
    @Override
    protected void initView() {
        super.initView();
        isFinish=getIntent().getBooleanExtra("isFinish",false);
        lvEquity=findViewById(R.id.lvPay);
        lvTag=findViewById(R.id.lvTag);
        iv=findViewById(R.id.iv);
        txtAgree=findViewById(R.id.txtAgree);
        cb=findViewById(R.id.cb_agree);
        txtBack=findViewById(R.id.txt_back);



        payView = View.inflate(this, R.layout.view_diluckyalog_pay, null);
        payDialog = new Dialog(this, R.style.DialogStyle);
        payView = View.inflate(this, R.layout.view_diluckyalog_pay, null);
        // lvPay lives inside payView, so its adapter can be attached in initData before the dialog
        // has ever been shown.
        lvPay=payView.findViewById(R.id.lv_pay);

        // Must run after the findViewById calls above, because it dereferences lvEquity, txtAgree
        // and txtBack.
        initListener();
        loadingDialog=new LoadingDialog(this);
        // Created without an app id. startWechatPay registers the id from the server reply before
        // each request, and onNewIntent depends on this field being set here.
        api = WXAPIFactory.createWXAPI(this, null);
        SpUtils.saveConfig("orderIdH5","");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skips the query on the first resume, when no web payment has started. After returning
        // from the browser, this starts the status-query chain for orderNo.
        if(!TextUtils.isEmpty(isPayRequest)){
            queryOrderInfo();
        }


    }

    @Override
    protected void initData() {
        super.initData();
        String stringConfig = SpUtils.getStringConfig("APP_CHANNEL", "");
        // Background image chosen by the stored channel. For example, channel "abc" gives
        // URL_DOMAIN_BASE + "static/images/vipbg/289/abc.png".
        String url=ApiUtil.URL_DOMAIN_BASE+"static/images/vipbg/289/"+stringConfig+".png";
        ImageLoaderUtil.loadImage(this,iv,url,null);
        // All three lists and adapters are created before loadPrices and loadPayType, because
        // their reply parsers append into these lists.
        liEquity = new ArrayList<>();
        equityAdapter = new EquityAdapter(this, liEquity);
        lvEquity.setAdapter(equityAdapter);

        liTag = new ArrayList<>();

        tagAdapter = new TagAdapter(this, liTag);
        lvTag.setAdapter(tagAdapter);

        liPayType = new ArrayList<>();
        payTypeAdapter = new PayTypeAdapter(this, liPayType);
        lvPay.setAdapter(payTypeAdapter);

        setData();

        loadPrices();
        loadPayType();

    }

    private void setData(){
        // Builds the six fixed benefit tags from the two parallel arrays. No server data is
        // involved.
        for(int i=0;i<6;i++){
            TagBean tag = new TagBean();
            tag.setTxt(tagName[i]);
            tag.setUrl(tagIcon[i]);
            liTag.add(tag);
        }
        tagAdapter.refreshView(liTag);
    }
    public void initListener() {
        lvEquity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Card taps only proceed once the agreement box is ticked; otherwise the user is
                // told to read and accept the agreement.
                if(cb.isChecked()){
                    // Relies on liEquity and the list view sharing the same order, as filled by
                    // jsonEquity.
                    vipCardId=""+liEquity.get(position).getId();

                    setPayDialog();
                }else{
                    ToastUtils.show(WXPayEntryActivity.this,"阅读并同意《会员及自动续费服务协议》");
                }


            }
        });
        txtAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WXPayEntryActivity.this, LAgreuecmekntyAct.class);
                intent.putExtra("title",  "充值协议");
                intent.putExtra("type","pay");
                startActivity(intent);
            }
        });
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * 支付方式选择
     */
    public void setPayDialog() {
        // Shows the dialog first, then widens its window to the full display width and anchors it
        // to the bottom, which makes it a bottom sheet.
        payDialog.setContentView(payView);
        payDialog.show();
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);


        // Reattached on every open, replacing the previous listener. The method is resolved from
        // the tapped row, so payTypeId and platformType always reflect the latest choice.
        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayTypeBean.DataDTO dataDTO = liPayType.get(position);
                payTypeId=""+dataDTO.getPaymentType();
                platformType=dataDTO.getPlatformType();
                if(platformType==1){
                    loadWechat();
                }else if(platformType==2){
                    loadAlipay();
                }else{
                    loadWebPay();
                }
            }
        });
    }


    private IWXAPI api;


    /**
     * Copies the server-signed fields into a PayReq; only packageValue is fixed. The result later
     * reaches onResp through onNewIntent.
     */
    private void startWechatPay(WxPayBean.DataDTO liData) {
        api.registerApp(liData.getAppid());

        PayReq req = new PayReq();
        req.appId = liData.getAppid();

        req.partnerId =liData.getPartnerid();
        req.prepayId = liData.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = liData.getNoncestr();
        req.timeStamp = liData.getTimestamp();
        req.sign = liData.getSign();

        api.sendReq(req);
    }


    /**
     * Creates a web-pay order for the chosen card and method. The reply is handled by jsonWebPay
     * through TAG_PAY_NI_STATUS_ACT.
     */
    public void loadWebPay() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("vipCardId", vipCardId);
        map.put("payTypeId", payTypeId);
        sendRequest(TAG_PAY_NI_STATUS_ACT, ApiUtil.URL_CREATE_WEB_PAY, map, NetLinkerMethod.POST);
    }
    public void loadWechat() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("vipCardId", vipCardId);
        map.put("payTypeId", payTypeId);
        sendRequest(TAG_WECHAT, ApiUtil.URL_CREATE_WECHAT_PAY, map, NetLinkerMethod.POST);
    }
    public void loadAlipay() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("vipCardId", vipCardId);
        map.put("payTypeId", payTypeId);
        sendRequest(TAG_ALIPAY, ApiUtil.URL_CREATE_ALIPAY_PAY, map, NetLinkerMethod.POST);
    }
    /**
     * Sends an empty parameter map. The reply goes to jsonPayType, which fills the dialog list.
     */
    public void loadPayType() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        sendRequest(TAG_PAY_TYPE, ApiUtil.URL_PAY_TYPE, map, NetLinkerMethod.POST);
    }

    public void loadPrices() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        sendRequest(TAG_PAY_PRICES_ACT, ApiUtil.URL_VIP_CARD, map, NetLinkerMethod.POST);
    }

    /**
     * 订单支付状态效验
     */
    public void queryOrderInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderNo", orderNo);
        sendRequest(TAG_PAY_QUERY_ACT, ApiUtil.URL_ORDER_QUERY, map, NetLinkerMethod.POST);
    }
    public void queryOrderSureInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderNo", orderNo);
        sendRequest(TAG_PAY_SURE_QUERY_ACT, ApiUtil.URL_ORDER_QUERY, map, NetLinkerMethod.POST);
    }
    public void queryOrderLastInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderNo", orderNo);
        sendRequest(TAG_PAY_LAST_QUERY_ACT, ApiUtil.URL_ORDER_QUERY, map, NetLinkerMethod.POST);
    }
    @Override
    public void getResult(boolean isSucceed, String act, String strJson) {
        super.getResult(isSucceed, act, strJson);
        if (isSucceed) {
            // A successful call with no body is ignored. Failed calls are left to the superclass.
            if (strJson == null) {
                return;
            }
            // Exceptions from any parser, for example a null data field being dereferenced, are
            // caught and only printed, so a bad reply leaves the screen unchanged.
            try {
                if (TAG_PAY_PRICES_ACT.equals(act)) {
                    jsonEquity(strJson);
                }else if (TAG_PAY_TYPE.equals(act)) {
                    jsonPayType(strJson);
                }else if (TAG_PAY_NI_STATUS_ACT.equals(act)) {
                    jsonWebPay(strJson);
                }else if (TAG_WECHAT.equals(act)) {
                    jsonWechat(strJson);
                }else if (TAG_ALIPAY.equals(act)) {
                    jsonAlipay(strJson);
                }else if (TAG_PAY_QUERY_ACT.equals(act)) {
                    jsonQueryPay(strJson);
                }else if(TAG_PAY_SURE_QUERY_ACT.equals(act)){
                    jsonQuerySurePay(strJson);
                }else if(TAG_PAY_LAST_QUERY_ACT.equals(act)){
                    jsonQueryLastPay(strJson);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 支付方式列表
     * @param s
     */
    public void jsonPayType(String s){
        PayTypeBean payTypeBean = GsonUtil.toObj(s, PayTypeBean.class);
        // Appends rather than replaces, so each successful reply adds its methods to the list.
        if(payTypeBean.getCode()==200){
            liPayType.addAll(payTypeBean.getData());
            payTypeAdapter.refreshView(liPayType);
        }
    }
    /**
     * 支付状态查询
     * @param s
     */
    public void jsonQueryPay(String s){
        QueryOrderBean queryBean = GsonUtil.toObj(s, QueryOrderBean.class);
        if(queryBean.getCode()==200){
            String payStatus = queryBean.getData().getPayStatus();
            // "0" and "3" are treated as still pending and schedule the second-stage query. "1" is
            // success, and any other status is treated as cancelled and stops polling.
            if(payStatus.equals("0")||payStatus.equals("3")){
                Handler handler = new Handler();
                handler.postDelayed(runnableSureQuery,1000);
            }else if(payStatus.equals("1")){

                toNext();
            }else{

                isPayRequest="";
                ToastUtils.show(this,"支付已取消");
            }
        }else{
            isPayRequest="";
            ToastUtils.show(this,queryBean.getMessage());

        }
    }
    public void jsonQuerySurePay(String s){
        QueryOrderBean queryBean = GsonUtil.toObj(s, QueryOrderBean.class);
        if(queryBean.getCode()==200){
            String payStatus = queryBean.getData().getPayStatus();
            // Second stage: still pending waits a further 2000 ms for the final query, so the last
            // check comes about 3 s after the first reply.
            if(payStatus.equals("0")||payStatus.equals("3")){
                Handler handler = new Handler();
                handler.postDelayed(runnableLastQuery,2000);
            }else if(payStatus.equals("1")){
                toNext();
            }else{
                isPayRequest="";
                ToastUtils.show(this,"支付已取消");
            }
        }else{
            isPayRequest="";
            ToastUtils.show(this,queryBean.getMessage());

        }
    }
    public void jsonQueryLastPay(String s){
        QueryOrderBean queryBean = GsonUtil.toObj(s, QueryOrderBean.class);
        if(queryBean.getCode()==200){
            String payStatus = queryBean.getData().getPayStatus();
            // Final stage: only "1" succeeds. Any other status just shows an unknown-result
            // message with no further query.
            if(payStatus.equals("1")){
                toNext();
            }else{
                ToastUtils.show(this,"支付结果未知");
            }
        }else{
            isPayRequest="";
            ToastUtils.show(this,queryBean.getMessage());
        }
    }
    /**
     * 网页支付
     * @param s
     */
    public void jsonWebPay(String s) {
        WebPayBean webPayBean = GsonUtil.toObj(s, WebPayBean.class);
        if(webPayBean.getCode()==200){
            // orderNo is stored before the browser opens so the status queries in onResume can
            // send it.
            orderNo=webPayBean.getData().getOrderNo();
            webPayUrl=webPayBean.getData().getPayUrl();
            isPayRequest="true";
            // An implicit VIEW intent marked BROWSABLE hands the payment URL to a browser or
            // another app that handles it.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(webPayUrl));
            startActivity(intent);
        }
    }
    /**
     * 支付宝
     * @param s
     */
    public void jsonAlipay(String s) {
        // The whole response body is used as the Alipay order string, without any JSON parsing.
        orderInfo=s;
        if (!TextUtils.isEmpty(orderInfo)) {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new worker thread
            // and reports back through mHandler.
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }
    /**
     * H5 支付状态
     * @param s
     */
    public void jsonH5Status(String s) {
        OrderStatusBean h5Bean = GsonUtil.toObj(s, OrderStatusBean.class);
        // Only the status "paid" counts as success. Any other status shows a failure toast and
        // keeps the user on this screen.
        if("paid".equals(h5Bean.getData().getStatus())){
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            startToNext();
            SpUtils.saveConfig("isVip","1");
            finish();
        }else{
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 有支付成功后跳转页面
     */
    public void toNext(){
        // Unlike startToNext, this always opens MaLuinCkyAct and ignores isFinish.
        SpUtils.saveConfig("isVip","1");
        ToastUtils.show(this,"支付成功,您已是会员用户");
        startActivity(new Intent(this, MaLuinCkyAct.class));
        this.finish();
    }
    public void startToNext(){
        // When isFinish is true, the caller's own finish() afterwards ends this screen. Otherwise
        // MaLuinCkyAct is opened first.
        if(isFinish){
            finish();
        }else{
            startActivity(new Intent(this, MaLuinCkyAct.class));
        }
    }

    /**
     * 微信
     * @param s
     */
    public void jsonWechat(String s){
        WxPayBean wxPay = GsonUtil.toObj(s, WxPayBean.class);
        // Only a 200 code starts the WeChat request; other codes are silently dropped.
        if(wxPay.getCode()==200){
            startWechatPay(wxPay.getData());
        }
    }
    public void jsonEquity(String s) {
        EquityBean equityBean = GsonUtil.toObj(s, EquityBean.class);
        // Appends the card offers. Tapping position i later reads liEquity.get(i).
        if(equityBean.getCode()==200){
            liEquity.addAll(equityBean.getData());
            equityAdapter.refreshView(liEquity);
        }
    }



    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Ignores WeChat responses that are not payment responses. errCode 0 counts as success, -2
        // as cancelled by the user, and any other code as failure.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (baseResp.errCode == 0) {
                Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                startToNext();
                SpUtils.saveConfig("isVip","1");
                finish();
            } else if (baseResp.errCode == -2) {
                Toast.makeText(WXPayEntryActivity.this, "取消支付", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and handleIntent parses the WeChat result and calls
        // onResp on this activity.
        this.setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Posted 1000 ms after a pending first query, this runs the second-stage query.
     */
    private Runnable runnableSureQuery = new Runnable() {
        @Override
        public void run() {
            queryOrderSureInfo();
        }
    };

    /**
     * Posted 2000 ms after a pending second query, this runs the final query.
     */
    private Runnable runnableLastQuery = new Runnable() {
        @Override
        public void run() {
            queryOrderLastInfo();
        }
    };

    /**
     * Created during activity construction on the main thread, so Alipay results from payRunnable
     * are handled on the main thread, where toasts and activity starts are made.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PayResultBean payResult = new PayResultBean((Map<String, String>) msg.obj,true);
                    String status = payResult.getResultStatus();

                    // "9000" is treated as success and "8000" as still being confirmed, which only
                    // shows a toast with no follow-up query. Anything else is treated as failure.
                    if (TextUtils.equals(status,"9000")) {
                        Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startToNext();
                        SpUtils.saveConfig("isVip","1");
                        finish();
                    } else if (TextUtils.equals(status, "8000")) {
                        Toast.makeText(WXPayEntryActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }

        ;
    };
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(WXPayEntryActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            // what=100 must match the case handled in mHandler, or the result would be dropped.
            msg.what = 100;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    public void openH5Pay(String mweb_url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mweb_url));
        // Looks for an app that can handle the URL. Only if one exists does it log that app's
        // class name and show the chooser; otherwise nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            Log.e("TAG--->请选择浏览器", "componentName = " + intent.resolveActivity(getPackageManager()).getClassName());
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

}

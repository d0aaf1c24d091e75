/*
 * Activity base that sends network requests through NetLinker and tracks them by tag. Every
 * sendRequest overload ends in the six-argument one. It builds a NetLinker with this activity as
 * context and listener, adds shared headers holding the stored token, a fixed app id, the channel,
 * a nonce, a timestamp and a signature over them, and starts the task. The task is then stored
 * under its tag after any earlier task with that tag is detached. cancelTask and onDestroy call
 * disAttach on tracked tasks.
 */
package com.cytedex.pro.applib.base;

import android.os.Bundle;
import android.view.View;

import com.cytedex.pro.applib.OnItemClickListener;
import com.cytedex.pro.applib.net.MvcResultListener;
import com.cytedex.pro.applib.net.NetLinkerMethod;
import com.cytedex.pro.applib.net.NetLinker;
import com.cytedex.pro.applib.utils.AppUtils;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.utils.SignUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class MvcBaseActivity extends BaseActivity implements MvcResultListener, OnItemClickListener {
    /**
     * Tag to the latest NetLinker started under it; in this class entries leave the map only
     * through cancelTask and onDestroy.
     */
    private Map<String, NetLinker> linkers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The short overloads set showDialog to true.
     */
    protected void sendRequest(String tag, String url, NetLinkerMethod listener) {
        sendRequest(tag, url, null, null, true, listener);
    }

    protected void sendRequest(String tag, String url, Map<String, String> params, NetLinkerMethod listener) {
        sendRequest(tag, url, params, null, true, listener);
    }

    protected void sendRequest(String tag, String url, Map<String, String> bodyParams, Map<String, String> headParams, NetLinkerMethod listener) {
        sendRequest(tag, url, bodyParams, headParams, true, listener);
    }

    protected void sendRequest(String tag, String url, Map<String, String> params, Map<String, String> headParams, boolean showDialog, NetLinkerMethod listener) {
        // This activity is passed both as the context and as the MvcResultListener.
        NetLinker netTask = new NetLinker(this, this, tag, url);
        netTask.showDialog(showDialog);
        //随机数 X-Random-Number
        int max = 8;
        Random random = new Random();

        // nextInt(8) returns 0 to 7, so randomStr is one of 1000, 2000, ..., 8000; for example 3
        // gives 4000.
        int s = random.nextInt(max);
        String randomStr = String.valueOf(s * 1000 + 1000);
        String x_TIMESTAMP = String.valueOf(System.currentTimeMillis());

        // Both values are read with an empty-string default, so a missing token or channel goes
        // into the headers as an empty string.
        String token = SpUtils.getStringConfig("userToken", "");//token
        String appChannel = SpUtils.getStringConfig("APP_CHANNEL", ""); //appChannel
        SortedMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("appId", "289");
        paramMap.put("appChannel", appChannel);
        paramMap.put("appVersion", "101");
        paramMap.put("X-Random-Number", randomStr);
        //统一生成签名
        String randomNonceStr = SignUtil.generateNonceStr();
        // The nonce and timestamp placed in the headers are the same values passed to the
        // signature, so the headers carry exactly what was signed.
        String signature = SignUtil.getFormDataParamMD5("289", appChannel, randomNonceStr, x_TIMESTAMP);
        //设置公用的head及数字签名
        Map<String, String> heads = new HashMap<>();
        heads.put("X-Access-Token", token);
        heads.put("appId", "289");
        heads.put("appChannel", appChannel);
        heads.put("X-Nonce-Str", randomNonceStr);/*随机串*/
        heads.put("X-TIMESTAMP", x_TIMESTAMP);/*时间戳*/
        heads.put("X-Signature", signature); /*数字签名；*/
        netTask.putHeads(heads);
        //传参
        netTask.executeTask(params, listener);
        // Reusing a tag cancels the earlier task, so only the newest one can still call back.
        cancelTask(tag);
        // This must follow cancelTask: cancelTask looks the tag up in this map, so storing first
        // would detach the task just started.
        linkers.put(tag, netTask);
    }

    protected void sendRequestByJson(String tag, String url, Map<String, String> bodyParams, NetLinkerMethod listener, String jsonData) {

    }

    /**
     * Nothing happens when AppUtils.isEmpty reports the tag empty or no task is stored under it;
     * otherwise the task is detached and removed from the map.
     */
    protected void cancelTask(String tag) {
        if (!AppUtils.isEmpty(tag) && linkers.containsKey(tag)) {
            linkers.get(tag).disAttach();
            linkers.remove(tag);
        }
    }

    /**
     * MvcResultListener callback, empty here for subclasses to override.
     */
    @Override
    public void getResult(boolean success, String result, String url) {

    }

    @Override
    public void itemClick(BaseRecycleViewHolder recycleViewHolder, View view, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every tracked task is detached and the map emptied when the activity is destroyed.
        if (linkers != null && linkers.size() > 0) {
            Iterator it = linkers.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                linkers.get(key).disAttach();
            }
            linkers.clear();
        }
    }
}

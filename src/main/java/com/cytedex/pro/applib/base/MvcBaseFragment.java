/*
 * Fragment counterpart of the activity request base. sendRequest builds a NetLinker with the host
 * activity as context and this fragment as listener, adds the same signed headers, and runs it
 * with bodyParams. The task is kept under its tag, so a repeated tag, cancelTask or onDestroy can
 * detach it.
 */
package com.cytedex.pro.applib.base;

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

public abstract class MvcBaseFragment extends BaseFragment implements MvcResultListener, OnItemClickListener {
    private Map<String, NetLinker> linkers = new HashMap<>();

    protected void sendRequest(String tag, String url, Map<String, String> params, NetLinkerMethod listener) {
        // This overload shows the dialog and adds no extra headers.
        sendRequest(tag, url, params, null, true, listener);
    }

    protected void sendRequest(String tag, String url, Map<String, String> bodyParams, Map<String, String> headParams, boolean showDialog, NetLinkerMethod listener) {
        // getActivity supplies the context; it returns null while the fragment is detached, and
        // NetLinker then receives that null.
        NetLinker netTask = new NetLinker(getActivity(), this, tag, url);
        netTask.showDialog(showDialog);
        //随机数 X-Random-Number
        int max = 8;
        Random random = new Random();

        // nextInt(8) returns 0 to 7, so randomStr ranges over 1000, 2000, ..., 8000.
        int s = random.nextInt(max);
        String randomStr = String.valueOf(s * 1000 + 1000);
        String x_TIMESTAMP = String.valueOf(System.currentTimeMillis());

        // Read with an empty-string default, so a missing token or channel is sent as an empty
        // string.
        String token = SpUtils.getStringConfig("userToken", "");//token
        String appChannel = SpUtils.getStringConfig("APP_CHANNEL", ""); //appChannel
        SortedMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("appId", "289");
        paramMap.put("appChannel", appChannel);
        paramMap.put("appVersion", "101");
        paramMap.put("X-Random-Number", randomStr);
        //统一生成签名
        String randomNonceStr = SignUtil.generateNonceStr();
        // The signature uses the same nonce and timestamp that go into the headers.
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

        netTask.executeTask(bodyParams, listener);
        // A repeated tag cancels the earlier task before the new one takes its place.
        cancelTask(tag);
        // Stored only after cancelTask, which would otherwise find and detach the task just
        // started.
        linkers.put(tag, netTask);
    }

    /**
     * An empty or unknown tag is ignored; otherwise the task is detached and dropped.
     */
    protected void cancelTask(String tag) {
        if (!AppUtils.isEmpty(tag) && linkers.containsKey(tag)) {
            linkers.get(tag).disAttach();
            linkers.remove(tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All tracked tasks are detached and forgotten when the fragment is destroyed.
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

package com.cytedex.pro.act;

import android.webkit.WebView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.AppConfig;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.base.BaseAct;

/**
 * Shows the page from the "url" extra in a WebView under the title from the "title" extra; without
 * a url, the "type" extra (user, privacy or pay) picks the agreement page.
 */
public class LAgreuecmekntyAct extends BaseAct {
    private String TAG_AGREEMENT = "TAG_AGREEMENT";
    private String url;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_laugcrkeyement;
    }

    @Override
    protected void initView() {
        super.initView();
        initHead(this);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if (url == null) {
            String type = getIntent().getStringExtra("type");
            String suffix = "privacy".equals(type) ? "_private.html" : "pay".equals(type) ? "_pay.html" : "_service.html";
            url = AppConfig.agree_url + SpUtils.getStringConfig("APP_CHANNEL", "") + suffix;
        }
        setTitle(title);
        webView = findViewById(R.id.webVluckyiew);
        //设置WebView属性，能够执行Javascript脚本
        initWebView();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void initWebView() {
        // JavaScript must be enabled before loadUrl for the loaded page's scripts to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}

package com.cytedex.pro.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.cytedex.pro.applib.base.BaseApplication;
import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

/**
 * Application entry: installs MultiDex as the base context attaches, before any other class of
 * the app loads, and starts the toast helper and MMKV storage before any screen uses them.
 */
public class MyluckyyApplication extends BaseApplication {


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.initToast(this);
        MMKV.initialize(this);
    }




    @Override
    protected void initConfig() {
        // Stores the fixed channel name "baidu" under APP_CHANNEL.
        SpUtils.saveConfig("APP_CHANNEL", "baidu");
    }
}

package com.cytedex.pro.applib.base;

import android.app.Application;

import com.cytedex.pro.applib.utils.SpUtils;
import com.cytedex.pro.applib.utils.UIUtil;

/**
 * Application base: hands the context to UIUtil before SpUtils first loads, names the
 * settings file, then runs the initConfig hook for subclasses.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any SpUtils use, because SpUtils reads UIUtil's context once when its
        // class loads.
        UIUtil.init(this);
        SpUtils.initialize("config");
        initConfig();
    }

    /**
     * Called once the context and settings are ready; subclasses store their own settings here.
     */
    protected void initConfig() {
    }
}

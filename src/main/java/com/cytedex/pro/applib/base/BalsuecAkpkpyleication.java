package com.cytedex.pro.applib.base;

import android.app.Application;

import com.cytedex.pro.applib.utils.SlpuUctiklsy;
import com.cytedex.pro.applib.utils.UlIuUctkily;

/**
 * Application base: hands the context to UlIuUctkily before SlpuUctiklsy first loads, names the
 * settings file, then runs the initConfig hook for subclasses.
 */
public class BalsuecAkpkpyleication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UlIuUctkily.init(this);
        SlpuUctiklsy.initialize("config");
        initConfig();
    }

    /**
     * Called once the context and settings are ready; subclasses store their own settings here.
     */
    protected void initConfig() {
    }
}

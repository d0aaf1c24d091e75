package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaselFuragcmenkty;

/**
 * Single page mode. The tab factories are final and return null because only initMainPage is used.
 */
public abstract class ActSingleffddPage extends  ActBasedrthbMain{

    @Override
    protected boolean singlePage() {
        return true;
    }

    @Override
    protected final Class<? extends BaselFuragcmenkty> createTb2Page() {
        return null;
    }
    @Override
    protected final Class<? extends BaselFuragcmenkty> createTb1Page() {
        return null;
    }
    protected abstract Class<? extends BaselFuragcmenkty> initMainPage();

}

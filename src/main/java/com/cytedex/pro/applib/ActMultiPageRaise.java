package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaselFuragcmenkty;

/**
 * Two-tab variant that fixes multi page mode. Subclasses must supply both tab pages, and
 * initMainPage is never used.
 */
public abstract class ActMultiPageRaise extends ActBasegfghhfMainRaise {
    @Override
    protected final boolean singlePage() {
        return false;
    }

    @Override
    protected final Class<? extends BaselFuragcmenkty> initMainPage() {
        return null;
    }
    @Override
    protected abstract Class<? extends BaselFuragcmenkty> createTb1Page();

    @Override
    protected abstract Class<? extends BaselFuragcmenkty> createTb2Page();

}

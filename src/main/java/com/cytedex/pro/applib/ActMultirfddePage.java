package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaselFuragcmenkty;

/**
 * Fixes the drawer base to multi page mode. Subclasses provide the tab pages, and initMainPage is
 * unused.
 */
public abstract class ActMultirfddePage extends ActBasedrthbMain {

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

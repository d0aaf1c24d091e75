/*
 * Locks the base activity into multi-page mode, so subclasses must supply two tab page fragment
 * classes instead of a main page.
 */
package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaseFragment;

public abstract class ActMultiPageRaise extends ActBaseMainRaise {
    @Override
    protected final boolean singlePage() {
        return false;
    }

    @Override
    protected final Class<? extends BaseFragment> initMainPage() {
        // Multi-page mode has no main page, so subclasses cannot override this to supply one.
        return null;
    }
    @Override
    protected abstract Class<? extends BaseFragment> createTb1Page();

    @Override
    protected abstract Class<? extends BaseFragment> createTb2Page();

}

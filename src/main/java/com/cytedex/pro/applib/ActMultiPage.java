/*
 * Fixes ActBaseMain into its multi-page form: singlePage reports false, initMainPage yields null,
 * and subclasses must supply the classes of the first and second tab pages.
 */
package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaseFragment;

public abstract class ActMultiPage extends ActBaseMain {

    @Override
    protected final boolean singlePage() {
        return false;
    }

    @Override
    protected final Class<? extends BaseFragment> initMainPage() {
        return null;
    }
    @Override
    protected abstract Class<? extends BaseFragment> createTb1Page();

    @Override
    protected abstract Class<? extends BaseFragment> createTb2Page();

}

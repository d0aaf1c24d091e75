/*
 * Fixes ActBaseMain into its single-page form: singlePage reports true, both tab-page hooks return
 * null, and subclasses supply only the main page class through initMainPage.
 */
package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaseFragment;

public abstract class ActSinglePage extends  ActBaseMain{

    @Override
    protected boolean singlePage() {
        return true;
    }

    @Override
    protected final Class<? extends BaseFragment> createTb2Page() {
        return null;
    }
    @Override
    protected final Class<? extends BaseFragment> createTb1Page() {
        return null;
    }
    protected abstract Class<? extends BaseFragment> initMainPage();

}

/*
 * Main screen built on ActMultiPageRaise with two bottom tabs: the first, labelled 视频 and checked
 * at start, hosts HomeFm; the second, 我的, hosts PersonFm. No side menu is used.
 */
package com.cytedex.pro.act;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.ActMultiPageRaise;
import com.cytedex.pro.applib.TabEnum;
import com.cytedex.pro.applib.base.BaseFragment;
import com.cytedex.pro.applib.utils.UIUtil;
import com.cytedex.pro.applib.view.TabsdfButton;
import com.cytedex.pro.fm.HomeFm;
import com.cytedex.pro.fm.PersonFm;
import com.cytedex.pro.utils.ConfigUtil;

public class MaLuinCkyAct extends ActMultiPageRaise {


    @Override
    protected void initBottomStyle(TabsdfButton tb1, TabsdfButton tb2) {
        tb1.setTxtContent("视频");
        tb2.setTxtContent("我的");
        tb1.setChecked(true);
        tb2.setChecked(false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static ConfigUtil.BACKHOME flag is cleared before backHome() runs, so one raised
        // flag causes one return to home, not one on every later resume.
        if (ConfigUtil.BACKHOME) {
            ConfigUtil.BACKHOME = false;
            backHome();

        }
    }

    @Override
    protected void bottomTabClick(TabEnum indexEnum, TabsdfButton tab) {
        // Only the second tab changes anything on click: it sets the title to size 18 in black;
        // the other branches are empty.
        if (indexEnum == TabEnum.TB1) {

        } else if (indexEnum == TabEnum.TB2) {
            setTitleSizeAndColor(18, UIUtil.getColor(R.color.black));
        } else if (indexEnum == TabEnum.TB3) {

        } else if (indexEnum == TabEnum.TB4) {

        } else if (indexEnum == TabEnum.TB5) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected Class<? extends BaseFragment> createTb1Page() {
        return HomeFm.class;
    }

    @Override
    protected Class<? extends BaseFragment> createTb2Page() {
        return PersonFm.class;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean needSideMenu() {
        return false;
    }
}

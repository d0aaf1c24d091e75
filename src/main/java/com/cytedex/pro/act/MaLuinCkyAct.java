package com.cytedex.pro.act;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.ActMultiPageRaise;
import com.cytedex.pro.applib.TabrfrtEnum;
import com.cytedex.pro.applib.base.BaselFuragcmenkty;
import com.cytedex.pro.applib.utils.UlIuUctkily;
import com.cytedex.pro.applib.view.TabsdfButton;
import com.cytedex.pro.fm.BanlaHuomecCopkyFym;
import com.cytedex.pro.fm.BulacnakPersyonFm;
import com.cytedex.pro.utils.ColnuficgUktily;

/**
 * Main screen with two tabs: the home video page and the personal page.
 */
public class MaLuinCkyAct extends ActMultiPageRaise {


    @Override
    protected void initBottomStyle(TabsdfButton tb1, TabsdfButton tb2) {
        tb1.setTxtContent("视频");
        tb2.setTxtContent("我的");
        tb1.setChecked(true);
        tb2.setChecked(false);
    }

    @Override
    protected void initluckyyView() {
        super.initluckyyView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before backHome() so that a later resume does not repeat the return
        // to home.
        if (ColnuficgUktily.BACKHOME) {
            ColnuficgUktily.BACKHOME = false;
            backHome();

        }
    }

    @Override
    protected void bottomTabClick(TabrfrtEnum indexEnum, TabsdfButton tab) {
        if (indexEnum == TabrfrtEnum.TB1) {

        } else if (indexEnum == TabrfrtEnum.TB2) {
            // Only the second tab changes the title style, and that change is not undone when
            // switching back to the first tab.
            setTitleSizeAndColor(18, UlIuUctkily.getColor(R.color.black));
        } else if (indexEnum == TabrfrtEnum.TB3) {

        } else if (indexEnum == TabrfrtEnum.TB4) {

        } else if (indexEnum == TabrfrtEnum.TB5) {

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
    protected Class<? extends BaselFuragcmenkty> createTb1Page() {
        return BanlaHuomecCopkyFym.class;
    }

    @Override
    protected Class<? extends BaselFuragcmenkty> createTb2Page() {
        return BulacnakPersyonFm.class;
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

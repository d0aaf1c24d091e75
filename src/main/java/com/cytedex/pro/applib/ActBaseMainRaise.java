/*
 * Base activity for a main screen that shows either one page or two bottom tabs. Subclasses choose
 * the mode in singlePage and supply the page classes. initData builds a list of fragments indexed
 * by tab, adds the first one to fl_content and wires the tab buttons. Tab clicks go through
 * onClick, which updates the check states and runs the bottomTabClick and interceptClick hooks;
 * switchView then hides the current fragment, shows or adds the chosen one, and records its index
 * in previousIndex.
 */
package com.cytedex.pro.applib;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseFragment;
import com.cytedex.pro.applib.base.MvcBaseActivity;
import com.cytedex.pro.applib.utils.AppUtils;
import com.cytedex.pro.applib.view.TabsdfButton;

import java.util.ArrayList;
import java.util.List;

public abstract class ActBaseMainRaise extends MvcBaseActivity {


    /**
     * main fragment container 
     */
    private FrameLayout flMainContainer;

    /**
     * left side menu container
     */
    private FrameLayout flSideContainer;

    /**
     * default head tv
     */
    private TextView txtDefaultTitle;

    /**
     * bottom container layout
     */
    private LinearLayout llTabContainer;

    /**
     * view_divide
     */
    private View viewDivide;

    /**
     * fragment cache
     */
    private List<BaseFragment> tabsFragments;

    /**
     * former tab index
     */
    private int previousIndex = 0;

    /**
     * tab_1
     */
    private  final int TAB_1 = 0;

    /**
     * tab_2
     */
    private  final int TAB_2 = 1;
    /**
     * tab-button
     */
    private TabsdfButton tb1;
    private TabsdfButton tb2;

    /**
     * single page or multi page
     */
    protected abstract boolean singlePage();

    /**
     * init the main page
     */
    protected abstract Class<? extends BaseFragment> initMainPage();

    /**
     * multi page case
     * config tab-btn icon image, color, text
     */
    protected abstract void initBottomStyle(TabsdfButton tb1, TabsdfButton tb2);

    @Override
    protected int getLayoutId() {
        return R.layout.acltu_cbkyase_main_raise;
    }

    /**
     * Order matters here: tabsFragments must exist before either mode adds to it, and
     * initBottomStyle runs before initDefaultHead, which reads the text of tb1 that
     * initBottomStyle may set.
     */
    @Override
    protected void initData() {
        super.initData();

        this.flMainContainer = getView(null,R.id.fl_content);
        this.flSideContainer = getView(null,R.id.fl_side_menu);
        this.txtDefaultTitle = getView(null,R.id.txt_default_head);
        this.llTabContainer = getView(null,R.id.ll_tab_container);
        this.viewDivide = getView(null,R.id.view_divide);
        this.tb1 = getView(null, R.id.tb_1);
        this.tb2 = getView(null,R.id.tb_2);
        tabsFragments = new ArrayList<>(5);
        //switch to single or multi page case
        if(singlePage()){
            llTabContainer.setVisibility(View.GONE);
            viewDivide.setVisibility(View.GONE);
            // In single-page mode the list holds only index 0, so switchView must not be asked for
            // index 1; the tab buttons get no click wiring in this branch.
            tabsFragments.add(FragmentFactory.getFragment(initMainPage()));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabsFragments.get(TAB_1)).commit();
        }else{
            llTabContainer.setVisibility(View.VISIBLE);
            viewDivide.setVisibility(View.VISIBLE);
            this.initBottomStyle(tb1,tb2);
            // After initPages the list holds two fragments, at TAB_1 and TAB_2.
            initPages();
            setViewClick(tb1,tb2);
        }
        initDefaultHead();
    }
    protected boolean needSideMenu(){
        return true;
    }

    public void setTitle(){

    }

    /**
     * init default head title
     * */
    private void initDefaultHead() {
        if(txtDefaultTitle != null){
            String string = tb1.getTxtContent();
            // Falls back to the tab_1 string resource when AppUtils.isEmpty reports the text of
            // tb1 empty.
            if(AppUtils.isEmpty(string)) string = getString(R.string.tab_1);
            txtDefaultTitle.setText(string);
        }
    }

    /**
     * Unlike onClick, backHome skips interceptClick; if tab 1 is already shown, switchView returns
     * at once because previousIndex equals TAB_1.
     */
    protected void backHome(){
        switchViewState();
        tb1.setChecked(true);
        bottomTabClick(TabEnum.TB1, tb1);
        switchView(previousIndex, TAB_1);
    }

    /**
     * initPages the left side menu page
     */
    private void initSideMenu() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_side_menu, FragmentFactory.getFragment(createLeftMenu())).commit();
    }

    /**
     * create left side menu fragment
     */
    protected Class<? extends BaseFragment> createLeftMenu(){
        return null;
    }


    /**
     * Null page classes become ErrorFragment. Only tab 1 is added now; tab 2 is added on its
     * first display.
     */
    private void initPages() {
        // The list position is the tab index that switchView, TAB_1 and TAB_2 rely on, so these
        // two adds must stay in this order.
        tabsFragments.add(FragmentFactory.getFragment(checkNull(createTb1Page())));
        tabsFragments.add(FragmentFactory.getFragment(checkNull(createTb2Page())));
        /**
         * 默认显示第一个
         */
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabsFragments.get(TAB_1)).commit();
        // Marks tab 1 checked to match the fragment just added.
        tb1.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every button is unchecked first, so only the clicked one ends up checked.
        switchViewState();
        if(v.getId() == R.id.tb_1){
            tb1.setChecked(true);
            bottomTabClick(TabEnum.TB1, tb1);
            // bottomTabClick runs before interceptClick, so the hook fires even for an intercepted
            // click; an intercepted click leaves the new tab checked but the page and
            // previousIndex unchanged.
            if(interceptClick(TabEnum.TB1)) return;
            switchView(previousIndex, TAB_1);
        }else if(v.getId() == R.id.tb_2){
            tb2.setChecked(true);
            bottomTabClick(TabEnum.TB2, tb2);
            if(interceptClick(TabEnum.TB2)) return;
            switchView(previousIndex, TAB_2);
        }
    }

    /**
     * 切换tab状态
     */
    private void switchViewState(){
        tb1.setChecked(false);
        tb2.setChecked(false);
    }

    protected void bottomTabClick(TabEnum tab,TabsdfButton btn){

    }
    /**
     * take over tab button click event
     */
    protected boolean interceptClick(TabEnum tab){
        return false;
    }

    protected void setDefaultTitle(String title){
        if(txtDefaultTitle != null) txtDefaultTitle.setText(title);;
    }

    protected void setTitleSize(float size){
        if(txtDefaultTitle != null) txtDefaultTitle.setTextSize(size);;
    }
    protected void setTitleSizeAndColor(float size,int color){
        if(txtDefaultTitle != null){
            txtDefaultTitle.setTextSize(size);
            txtDefaultTitle.setTextColor(color);
        }
    }
    protected abstract Class<? extends BaseFragment> createTb1Page();
    protected abstract Class<? extends BaseFragment> createTb2Page();

    /**
     * 切换fragment（tmp）
     * @param position index of the tab to hide
     * @param position2 index of the tab to show
     */
    protected void switchView(int position, int position2) {
        // Reselecting the visible tab does nothing, so no empty transaction is committed.
        if(position == position2) return;
        BaseFragment hideFrag = tabsFragments.get(position);
        BaseFragment showFrag = tabsFragments.get(position2);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is only unhidden; otherwise it is added to fl_content
        // on its first display. Example: with previousIndex 0, a first click on tab 2 hides tab 1
        // and adds tab 2; a later click on tab 1 hides tab 2 and shows tab 1.
        if(showFrag == null || showFrag.isAdded()){
            transaction.hide(hideFrag).show(showFrag).commit();
        }else{
            transaction.hide(hideFrag).add(R.id.fl_content, showFrag).commit();
        }
        previousIndex = position2;
    }

    /**
     * Replaces a null page class with ErrorFragment, so FragmentFactory.getFragment gets a class
     * for each tab.
     */
    private Class<? extends BaseFragment> checkNull(Class<? extends BaseFragment> cl){
        if(cl == null) return ErrorFragment.class;
        return cl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has run; otherwise the class of each
        // cached page goes to FragmentFactory.destory and the list is then emptied.
        if(tabsFragments!=null){
            for(int i=0;i<tabsFragments.size();i++){
                FragmentFactory.destory(tabsFragments.get(i).getClass());
            }
            tabsFragments.clear();
        }
    }
}

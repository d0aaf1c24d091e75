package com.cytedex.pro.applib;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseFragment;
import com.cytedex.pro.applib.base.MvcBaseActivity;
import com.cytedex.pro.applib.utils.AppUtils;
import com.cytedex.pro.applib.view.TabsdfButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that hosts a single main fragment or up to three bottom tabs in fl_content, with
 * an optional left drawer. Subclasses choose the mode through singlePage().
 */
public abstract class ActBaseMain extends MvcBaseActivity {

    /**
     * DrawerLayout
     */
    private DrawerLayout drawerLayout;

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
     * top layout
     */
    private RelativeLayout rlHead;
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
     * tab_3
     */
    private  final int TAB_3 = 2;
    /**
     * tab_4
     */
    private  final int TAB_4 = 3;
    /**
     * tab_5
     */
    private  final int TAB_5 = 4;
    /**
     * tab-button
     */
    private TabsdfButton tb1;
    private TabsdfButton tb2;
    private TabsdfButton tb3;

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
    protected abstract void initBottomStyle(TabsdfButton tb1, TabsdfButton tb2,TabsdfButton tb3);

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in initData, including tb_1 to tb_3 even in
        // single page mode, since initDefaultHead reads tb1.
        return R.layout.actl_buacskey_main;
    }

    @Override
    protected void initData() {
        super.initData();

        // All views are looked up here, before any other setup, because every later step in this
        // method dereferences them.
        this.drawerLayout = getView(null,R.id.drawer_layout);
        this.flMainContainer = getView(null,R.id.fl_content);
        this.flSideContainer = getView(null,R.id.fl_side_menu);
        this.txtDefaultTitle = getView(null,R.id.txt_default_head);
        this.llTabContainer = getView(null,R.id.ll_tab_container);
        this.viewDivide = getView(null,R.id.view_divide);
        this.rlHead = getView(null,R.id.rl_head);

        //3 tabs
        this.tb1 = getView(null, R.id.tb_1);
        this.tb2 = getView(null,R.id.tb_2);
        this.tb3 = getView(null,R.id.tb_3);

        // This is set before initTopLayout runs, so a subclass can replace the colour there or
        // later through setTopBg.
        rlHead.setBackgroundColor(getResources().getColor(R.color.app_main));
        // The position in this list is the tab index. TAB_1 must be at 0, TAB_2 at 1 and TAB_3 at
        // 2, because switchView and onDestroy index it directly.
        tabsFragments = new ArrayList<>(5);

        //init side menu
        if(needSideMenu()){
            // The drawer can be opened with a swipe only when unlocked. LOCKED_CLOSED keeps it
            // shut against gestures.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            this.initSideMenu();
        }else{
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        //switch to single or multi page case
        if(singlePage()){
            llTabContainer.setVisibility(View.GONE);
            viewDivide.setVisibility(View.GONE);
            // In single page mode the list holds exactly one fragment, so TAB_1 is the only valid
            // index.
            tabsFragments.add(FragmentFactory.getFragment(initMainPage()));
            // Tab clicks are not wired in this mode, so previousIndex stays at TAB_1 and the
            // switch in backHome returns early.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabsFragments.get(TAB_1)).commit();
        }else{
            llTabContainer.setVisibility(View.VISIBLE);
            viewDivide.setVisibility(View.VISIBLE);
            // The tab style is applied before initDefaultHead runs, so the title can reuse the
            // text set on tb1.
            this.initBottomStyle(tb1,tb2,tb3);
            // The first two tabs get their pages and tab 3 the error page: three entries after this.
            initPages();
            setViewClick(tb1,tb2,tb3);
        }

        // This runs after the mode branch so that tb1 already has its configured text.
        initDefaultHead();
        // This is the last step, so the hook sees the head with its colour and title already set.
        initTopLayout(rlHead);
    }
    protected void initTopLayout(RelativeLayout rlTopContainer){}
    /**
     * When this returns true, createLeftMenu must be overridden to return a fragment class.
     */
    protected boolean needSideMenu(){
        return true;
    }

    public void setTitle(){

    }

    /**
     * rlHead is only set in initData, so a call before that dereferences null.
     */
    public void hideTop(boolean isHide){
        rlHead.setVisibility(isHide?View.GONE:View.VISIBLE);
    }

    /**
     * init default head title
     * */
    private void initDefaultHead() {
        if(txtDefaultTitle != null){
            String string = tb1.getTxtContent();
            // When tb1 has no text, the head falls back to the tab_1 string resource.
            if(AppUtils.isEmpty(string)) string = getString(R.string.tab_1);
            txtDefaultTitle.setText(string);
        }
    }

    /**
     * Returns to the first tab from any tab. It goes through the same check-state and callback
     * steps as a click on tb1.
     */
    protected void backHome(){
        // Unlike a tab click, this never consults interceptClick.
        switchViewState();
        tb1.setChecked(true);
        bottomTabClick(TabEnum.TB1, tb1);
        switchView(previousIndex, TAB_1);
    }

    /**
     * initPages the left side menu page
     */
    private void initSideMenu() {
        // getFragment calls getName() on its argument, so createLeftMenu must return a class
        // whenever needSideMenu() is true.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_side_menu, FragmentFactory.getFragment(createLeftMenu())).commit();
    }

    /**
     * create left side menu fragment
     */
    protected Class<? extends BaseFragment> createLeftMenu(){
        return null;
    }

    protected void toggleSideMenu(){
        if(drawerLayout != null){
            // This only opens the left drawer. It does not close a drawer that is already open.
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * A null page class is replaced by ErrorFragment, so a missing tab shows the error layout
     * instead of a null entry; tab 3 has no page of its own. Only tab 1 is added now; the others
     * are added the first time they are shown.
     */
    private void initPages() {
        // The add order fixes the indices: tab 1 at 0, tab 2 at 1 and tab 3 at 2.
        tabsFragments.add(FragmentFactory.getFragment(checkNull(createTb1Page())));
        tabsFragments.add(FragmentFactory.getFragment(checkNull(createTb2Page())));
        tabsFragments.add(FragmentFactory.getFragment(ErrorFragment.class));
        /**
         * 默认显示第一个
         */
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, tabsFragments.get(TAB_1)).commit();
        tb1.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All tabs are unchecked first, so exactly one stays checked after the branch below.
        switchViewState();
        if(v.getId() == R.id.tb_1){
            tb1.setChecked(true);
            bottomTabClick(TabEnum.TB1, tb1);
            // The tab is already checked and bottomTabClick has already fired before the
            // intercept. An intercepted click therefore changes the checked state but not the
            // fragment or previousIndex.
            if(interceptClick(TabEnum.TB1)) return;
            switchView(previousIndex, TAB_1);
        }else if(v.getId() == R.id.tb_2){
            tb2.setChecked(true);
            bottomTabClick(TabEnum.TB2, tb2);
            if(interceptClick(TabEnum.TB2)) return;
            switchView(previousIndex, TAB_2);
        }else if(v.getId() == R.id.tb_3){
            tb3.setChecked(true);
            bottomTabClick(TabEnum.TB3, tb3);
            if(interceptClick(TabEnum.TB3)) return;
            switchView(previousIndex, TAB_3);
        }
    }

    /**
     * 切换tab状态
     */
    private void switchViewState(){
        tb1.setChecked(false);
        tb2.setChecked(false);
        tb3.setChecked(false);
    }

    /**
     * Called on every tab click, including a click on the tab already showing, and also from
     * backHome.
     */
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

    /**
     * Overrides the app_main colour set in initData.
     */
    protected void setTopBg(int color){
        if(rlHead != null) rlHead.setBackgroundColor(color);
    }
    /**
     * May return null, and checkNull turns that into ErrorFragment.
     */
    protected abstract Class<? extends BaseFragment> createTb1Page();
    protected abstract Class<? extends BaseFragment> createTb2Page();

    /**
     * 切换fragment（tmp）
     * @param position index of the tab to hide
     * @param position2 index of the tab to show
     */
    protected void switchView(int position, int position2) {
        // Clicking the tab that is already showing does nothing, which avoids hiding and
        // re-showing the same fragment.
        if(position == position2) return;
        // Both indices must be below the list size: 0 to 2 with tabs, and only 0 in single page
        // mode.
        BaseFragment hideFrag = tabsFragments.get(position);
        BaseFragment showFrag = tabsFragments.get(position2);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // A fragment already in the manager is only shown again. A new one is added on its first
        // visit, and from then on the tabs are kept by hide/show instead of replace.
        if(showFrag == null || showFrag.isAdded()){
            // A commit() after the activity state has been saved throws IllegalStateException.
            transaction.hide(hideFrag).show(showFrag).commit();
        }else{
            transaction.hide(hideFrag).add(R.id.fl_content, showFrag).commit();
        }
        // previousIndex always names the tab that is visible now. The next switch hides that
        // fragment.
        previousIndex = position2;
    }

    /**
     * Maps a null class to ErrorFragment, so getFragment never receives null from the tab
     * factories.
     */
    private Class<? extends BaseFragment> checkNull(Class<? extends BaseFragment> cl){
        if(cl == null) return ErrorFragment.class;
        return cl;
    }

    /**
     * The factory caches fragments statically by class name. Removing them here lets a later
     * activity instance get new fragments instead of ones tied to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(tabsFragments!=null){
            for(int i=0;i<tabsFragments.size();i++){
                // An ErrorFragment used by two tabs is passed to destory once for each entry.
                FragmentFactory.destory(tabsFragments.get(i).getClass());
            }
            tabsFragments.clear();
        }
    }
}

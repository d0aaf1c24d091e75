/*
 * Subclasses the tab-based and single-page main activity bases with minimal pages, then builds
 * them with Robolectric. It checks which fragment sits in the content and side-menu containers,
 * each tab's icon and text colour for its checked state, and the drawer's lock mode.
 * FragmentFactory keeps one instance per fragment class across tests, so the @Before step drops
 * the cached PageA and ErrorFragment first. Without that, the assertSame on the tab 1 page could
 * see an instance left by an earlier test.
 */
package com.cytedex.pro.applib;

import com.cytedex.pro.TestSupport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseFragment;
import com.cytedex.pro.applib.view.TabsdfButton;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** Caller subclasses of the single page and tab main-activity bases. */
@RunWith(RobolectricTestRunner.class)
public class MainBasesTest extends TestSupport {
    /**
     * Minimal page: it only supplies a layout. It serves as tab 1 of Tabs and as the main page of
     * Single.
     */
    public static class PageA extends BaseFragment {
        @Override protected int getLayoutId() { return R.layout.fm_errluckyor; }
        @Override public void initView(View root) { }
    }

    /**
     * A distinct class so the side-menu check can tell the menu apart from the main page. The
     * check is instanceof PageB, which a PageA in that container would fail.
     */
    public static class PageB extends PageA { }

    public static class Tabs extends ActMultiPage {
        @Override protected void initBottomStyle(TabsdfButton tb1, TabsdfButton tb2, TabsdfButton tb3) { }
        @Override protected Class<? extends BaseFragment> createTb1Page() { return PageA.class; }
        /**
         * No page for tab 2; the test expects ErrorFragment to be shown in its place.
         */
        @Override protected Class<? extends BaseFragment> createTb2Page() { return null; }
        /**
         * Returning false is what the test ties to the drawer being LOCK_MODE_LOCKED_CLOSED on the
         * left edge.
         */
        @Override protected boolean needSideMenu() { return false; }
    }

    public static class Single extends ActSinglePage {
        @Override protected void initBottomStyle(TabsdfButton tb1, TabsdfButton tb2, TabsdfButton tb3) { }
        @Override protected Class<? extends BaseFragment> initMainPage() { return PageA.class; }
        @Override protected Class<? extends BaseFragment> createLeftMenu() { return PageB.class; }
    }

    @Before
    public void clearFactory() {
        // Dropping cached instances makes getFragment below hand out the one this activity
        // actually adds.
        FragmentFactory.destory(PageA.class);
        FragmentFactory.destory(ErrorFragment.class);
    }

    /** Tabs switch pages and checked looks; a null tab page and tab 3 show ErrorFragment; no side menu locks the drawer; the factory's instance lasts until destroy. */
    @Test
    public void tabsSwitchPagesAndNullPageShowsError() {
        ActivityController<Tabs> c = Robolectric.buildActivity(Tabs.class).setup();
        Tabs act = c.get();
        Fragment a = act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertSame(a, FragmentFactory.getFragment(PageA.class));
        assertTrue(a.isVisible());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) act.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.LEFT));
        // The checked tab shows bottom_icon1 with red text (0xFFE53935).
        assertTab(act.findViewById(R.id.tb_1), R.mipmap.bottom_icon1, 0xFFE53935);

        act.findViewById(R.id.tb_2).performClick();
        // Tab clicks commit fragment transactions that are not run at once; this runs them before
        // the container is inspected.
        act.getSupportFragmentManager().executePendingTransactions();
        Fragment error = act.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(error instanceof ErrorFragment && error.isVisible() && a.isHidden());
        // After switching, tab 1 is unchecked (bottom_icon2, grey 0xFF757575) and tab 2 is checked
        // (bottom_icon3, red).
        assertTab(act.findViewById(R.id.tb_1), R.mipmap.bottom_icon2, 0xFF757575);
        assertTab(act.findViewById(R.id.tb_2), R.mipmap.bottom_icon3, 0xFFE53935);

        act.findViewById(R.id.tb_1).performClick();
        act.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.isVisible() && error.isHidden());
        // Tab 3 has no page hook in this subclass. It brings back the same ErrorFragment instance
        // as tab 2, which shows the error page is reused rather than added again.
        act.findViewById(R.id.tb_3).performClick();
        act.getSupportFragmentManager().executePendingTransactions();
        assertTrue(error.isVisible() && a.isHidden());
        // Destroying the activity ends the factory's cached PageA, so the next getFragment returns
        // a new object.
        c.destroy();
        assertNotSame(a, FragmentFactory.getFragment(PageA.class));
    }

    /** Single page hides the tab bar and shows its page; a side menu unlocks the drawer. */
    @Test
    public void singlePageHidesTabsAndShowsSideMenu() {
        Single act = Robolectric.buildActivity(Single.class).setup().get();
        // A single-page screen hides the whole tab bar.
        assertEquals(View.GONE, act.findViewById(R.id.ll_tab_container).getVisibility());
        assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof PageA);
        assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.fl_side_menu) instanceof PageB);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) act.findViewById(R.id.drawer_layout)).getDrawerLockMode(Gravity.LEFT));
    }

    /**
     * Compares the icon by the resource id Robolectric records for the drawable, and the label by
     * its current text colour.
     */
    private static void assertTab(View tab, int icon, int color) {
        assertEquals(icon, shadowOf(((ImageView) tab.findViewById(R.id.tab_img_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(color, ((TextView) tab.findViewById(R.id.tab_txt_name)).getCurrentTextColor());
    }
}

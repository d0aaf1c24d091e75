/*
 * Covers MaLuinCkyAct's two tabs, the return to the first tab driven by ConfigUtil.BACKHOME, and
 * the entries on the PersonFm tab. open() signs in with a server-issued token, builds the screen
 * through a controller so tests can pause and resume it, and waits until the home grid has rows,
 * meaning the first list reply has arrived. frag() looks a tab's fragment up by type among those
 * the fragment manager holds, and assertShowing() checks which of the two is visible.
 */
package com.cytedex.pro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.TestSupport;
import com.cytedex.pro.applib.FragmentFactory;
import com.cytedex.pro.fm.HomeFm;
import com.cytedex.pro.fm.PersonFm;
import com.cytedex.pro.utils.ConfigUtil;
import com.cytedex.pro.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen's two tabs and the 我的 tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {
    private ActivityController<MaLuinCkyAct> controller;
    private MaLuinCkyAct act;

    @Before
    public void open() {
        // Static state is reset before the screen is built: BACKHOME could be left true by an
        // earlier test, and the factory's entries for both tab fragments are dropped through
        // destory.
        ConfigUtil.BACKHOME = false;
        FragmentFactory.destory(HomeFm.class);
        FragmentFactory.destory(PersonFm.class);
        TestSupport.signIn();
        controller = Robolectric.buildActivity(MaLuinCkyAct.class).setup();
        act = controller.get();
        AdapterView<?> grid = frag(HomeFm.class).getView().findViewById(R.id.lv_fm_home);
        // Rows in the grid show that the list reply has been handled, so the tests start from a
        // loaded home tab.
        assertTrue(TestSupport.waitUntil(() -> grid.getCount() > 0));
    }

    private Fragment frag(Class<?> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private void tab(int id) {
        act.findViewById(id).performClick();
        // Idling runs the work the click posted, such as the fragment change, before any
        // visibility check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShowing(boolean home) {
        Fragment person = frag(PersonFm.class);
        assertEquals(home, frag(HomeFm.class).isVisible());
        // PersonFm may not exist before its tab is first opened, so a missing fragment counts as
        // not visible.
        assertEquals(!home, person != null && person.isVisible());
    }

    /** 视频 and 我的 hide and show their fragments; 我的 restyles the title; BACKHOME returns to 视频. */
    @Test
    public void tabsSwitchPagesAndBackHomeReturns() {
        TextView title = act.findViewById(R.id.txt_default_head);
        assertEquals("视频", title.getText().toString());
        assertShowing(true);
        tab(R.id.tb_2);
        assertShowing(false);
        // 18sp converted with the screen's display metrics gives the expected pixel size; the 0.01
        // tolerance absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                act.getResources().getDisplayMetrics()), title.getTextSize(), 0.01f);
        assertEquals(act.getResources().getColor(R.color.black), title.getCurrentTextColor());
        tab(R.id.tb_1);
        assertShowing(true);

        tab(R.id.tb_2);
        // A resume with BACKHOME false keeps 我的 showing; after setting it, the next resume
        // switches back to 视频 and clears the flag, as the last assertion checks.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertShowing(false);
        ConfigUtil.BACKHOME = true;
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertShowing(true);
        assertFalse(ConfigUtil.BACKHOME);
    }

    /** 我的 opens settings, feedback, and the VIP screen with isFinish=true. */
    @Test
    public void personTabOpensScreens() {
        tab(R.id.tb_2);
        Object[][] rows = {{R.id.txt_setting, lSuetuAccctky.class}, {R.id.txt_feedback, FeLedUbcackkyAct.class},
                {R.id.txt_vip, WXPayEntryActivity.class}};
        for (Object[] row : rows) {
            frag(PersonFm.class).getView().findViewById((Integer) row[0]).performClick();
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // Only the VIP entry must carry isFinish true; the other two must leave it false or
            // absent, which the false default covers.
            assertEquals(row[1] == WXPayEntryActivity.class, next.getBooleanExtra("isFinish", false));
        }
    }
}

/*
 * Checks that FeLedUbcackkyAct keeps blank feedback from closing it and closes once real text is
 * submitted.
 */
package com.cytedex.pro.act;

import com.cytedex.pro.TestSupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cytedex.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback screen closes on submitting text and stays open on blank input. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends TestSupport {

    @Test
    public void submitClosesOnlyWithText() {
        Activity act = Robolectric.buildActivity(FeLedUbcackkyAct.class).setup().get();
        EditText ed = act.findViewById(R.id.eluckyd);
        // Three spaces must count as blank, so the screen trims input before its check and stays
        // open; the text set afterwards makes the same click close it.
        ed.setText("   ");
        act.findViewById(R.id.btn_suluckyb).performClick();
        assertFalse(act.isFinishing());
        ed.setText("播放卡顿");
        act.findViewById(R.id.btn_suluckyb).performClick();
        assertTrue(act.isFinishing());
    }
}

package com.cytedex.pro.act;

import com.cytedex.pro.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement screen shows its title and loads its page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends TestSupport {

    /** Opens the screen with the given extras and checks its title and loaded URL. */
    static void assertShows(Intent intent, String title, String url) {
        // setup runs create, start and resume, so the page has been requested before the checks.
        Activity act = Robolectric.buildActivity(LAgreuecmekntyAct.class, intent).setup().get();
        assertEquals(title, ((TextView) act.findViewById(R.id.view_simple_title_txt_title)).getText().toString());
        // Compares the URL handed to loadUrl, not page content.
        assertEquals(url, shadowOf((WebView) act.findViewById(R.id.webVluckyiew)).getLastLoadedUrl());
    }

    /** The "url" extra (as the entry and login screens send it) is loaded as given. */
    @Test
    public void loadsUrlExtra() {
        // The same URL form that the entry and login screens send.
        String url = AppConfig.agree_url + "baidu_private.html";
        assertShows(new Intent().putExtra("title", "隐私协议").putExtra("url", url), "隐私协议", url);
    }

    /** Without a url, type "pay" (as the VIP screen sends it) loads the channel's pay page. */
    @Test
    public void payTypeLoadsPayPage() {
        // There is no url extra here, so the screen must build the page from type and channel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LAgreuecmekntyAct.class)
                .putExtra("title", "充值协议").putExtra("type", "pay");
        assertShows(intent, "充值协议", AppConfig.agree_url + "baidu_pay.html");
    }
}

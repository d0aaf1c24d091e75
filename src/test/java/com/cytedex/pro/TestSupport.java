package com.cytedex.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.cytedex.pro.applib.base.BaseApplication;
import com.cytedex.pro.applib.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Base of the app's Robolectric tests and their shared steps: the running stand-in server, a
 * signed-in user, and a bounded wait for replies that the request layer posts to the main looper.
 * Each test starts with empty settings and ends when no request is still on its way.
 */
public abstract class TestSupport {
    /**
     * The server accepts this account with PASSWORD. LoginTest also expects it back as both phone
     * and user name.
     */
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    /**
     * SpUtils keeps the first application's preferences in static fields for the whole JVM:
     * point it at this test's application, whose preferences start empty, then store what the app
     * stores at start.
     */
    @Before
    public void freshSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reflection is used because both fields are private static. The names must match SpUtils,
        // or this throws NoSuchFieldException.
        Field context = SpUtils.class.getDeclaredField("context");
        Field sp = SpUtils.class.getDeclaredField("sp");
        context.setAccessible(true);
        sp.setAccessible(true);
        context.set(null, app);
        // Setting sp to null keeps the previous application's preferences from being reused.
        sp.set(null, null);
        // initConfig runs after the reset so its values land in the fresh preferences.
        Method initConfig = BaseApplication.class.getDeclaredMethod("initConfig");
        initConfig.setAccessible(true);
        initConfig.invoke(app);
    }

    /** A reply that lands after its test would reach the next one. */
    @After
    public void waitForReplies() {
        // The result is ignored: after ten seconds the test ends even if a loading dialog still
        // shows.
        waitUntil(TestSupport::settled);
    }

    /** True when no loading dialog of the request layer is showing: every reply has arrived. */
    public static boolean settled() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A loading dialog is recognised by holding R.id.txt_content_load. Other dialogs do
            // not count as pending.
            if (dialog.isShowing() && dialog.findViewById(R.id.txt_content_load) != null) {
                return false;
            }
        }
        return true;
    }

    public static AppServer server() {
        return AppServer.start();
    }

    /** Stores a token that the server issued, as a login does. */
    public static void signIn() {
        // The token is asked from the server rather than made up, so requests that check it pass.
        SpUtils.saveConfig("userToken", server().login(ACCOUNT, PASSWORD));
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static boolean waitUntil(BooleanSupplier done) {
        // Uses a wall-clock deadline. Each pass idles the looper, then checks, then sleeps 10 ms
        // so replies from other threads can be posted.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with an exception instead of being swallowed.
                throw new IllegalStateException(e);
            }
        }
        // Returns false on timeout. Callers wrap it in assertTrue.
        return false;
    }
}

package com.cytedex.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytedex.pro.applib.utils.SlpuUctiklsy;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Shared test steps: the running stand-in server, a signed-in user, and a bounded wait for
 * replies that the request layer posts to the main looper.
 */
public final class TestSupport {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    public static AppServer server() {
        return AppServer.start();
    }

    /** Stores a token that the server issued, as a login does. */
    public static void signIn() {
        SlpuUctiklsy.saveConfig("userToken", server().login(ACCOUNT, PASSWORD));
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static boolean waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}

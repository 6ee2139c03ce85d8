package com.ixderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sgsdk.sgapp.SGVolleyQueue;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.ixderia.superbrain.LaunchActivity;
import com.ixderia.superbrain.LogoActivity;
import com.ixderia.superbrain.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubserver.AdsControlStandIn;
import stubserver.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, against the stand-in servers. Each test class runs in its own
 * JVM (surefire reuseForks=false), so the SDK singletons start fresh per class.
 */
public final class AppSupport {
    /**
     * Replaced on every startServers; tests stop it in their tearDown.
     */
    public static StandInServer server;
    public static AdsControlStandIn ads;
    /** The game activity's controller, once startGame has run. */
    public static ActivityController<LaunchActivity> game;
    /**
     * Kept so startGame can destroy the launcher once the game opens.
     */
    private static ActivityController<LogoActivity> logoController;

    public static void startServers() throws Exception {
        // Fresh request queues: a reply the last test left undelivered would hold back every
        // later request with the same URL in the old queue.
        ReflectionHelpers.setStaticField(SGVolleyQueue.class, "mQueue", null);
        ReflectionHelpers.setStaticField(VolleyRequest.class, "sQueue", null);
        // Started only after both queues are cleared, so no request reaches the new server through
        // an old queue.
        server = StandInServer.start();
        ads = AdsControlStandIn.install(server);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time because replies come from server threads; the 10 ms
        // sleep gives those threads time to answer between idles.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more, so a condition that turns true on the last round still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static AlertDialog latestDialog() {
        // Null when no dialog has been shown; the cast fails if the latest dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the launcher screen and agrees to the privacy prompt. */
    public static LogoActivity openLogoAndAgree() {
        // setup runs create, start and resume, which shows the privacy dialog clicked next.
        logoController = Robolectric.buildActivity(LogoActivity.class).setup();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        return logoController.get();
    }

    /** Answers the permission request the way the system does. */
    public static void answerPermissions(Activity activity, boolean grant) {
        // Reads the activity's last permission request; there must have been one.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Every permission gets the same answer.
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (grant) {
                // Also granted on the application, so later permission checks agree with the
                // answer.
                shadowOf(activity.getApplication()).grantPermissions(asked[i]);
            }
        }
        // The request is over, as when the system answers it.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(10000, asked, results);
    }

    /** The activity's next started intent, once it is for the given class (earlier ones are passed over). */
    public static Intent startedNext(Activity activity, Class<?> target) {
        // Consumes every earlier intent from the queue, including those without a component, but
        // only peeks at the match. Returns null, with the queue empty, when none matches.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(target.getName()))) {
            shadowOf(activity).getNextStartedActivity();
            next = shadowOf(activity).peekNextStartedActivity();
        }
        return next;
    }

    /** From the launcher through privacy, permissions and the splash router to the game. */
    public static LaunchActivity startGame() {
        LogoActivity logo = openLogoAndAgree();
        answerPermissions(logo, true);
        // The router intent must be queued and the ads config loaded before the game starts; a
        // game built too early would not see the config.
        idleUntil(() -> SGAdsProxy.getInstance().isConfigLoaded() && startedNext(logo, SplashActivity.class) != null);
        // startedNext only peeked at the splash intent, so the same intent is read again here.
        ActivityController<SplashActivity> router = Robolectric.buildActivity(SplashActivity.class, startedNext(logo, SplashActivity.class)).setup();
        // Takes the splash intent off the launcher's queue so later lookups do not see it again.
        shadowOf(logo).getNextStartedActivity();
        // The router's next intent is the one that opens the game.
        Intent next = shadowOf(router.get()).getNextStartedActivity();
        // Finished screens stop, as the system stops them.
        logoController.pause().stop().destroy();
        router.pause().stop().destroy();
        game = Robolectric.buildActivity(LaunchActivity.class, next).setup();
        return game.get();
    }
}

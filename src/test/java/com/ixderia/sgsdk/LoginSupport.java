/*
 * Shared test helpers that start the servers and the game, and act as a user on the login screens.
 * startServers must run before startGame so that LoginSupport.account exists; tests then change
 * that static object to set what the server answers. Login screens are found by pulling from the
 * application's started-activity queue and are then built with Robolectric. Views are looked up by
 * resource id name, so an unknown name gives a null view. The click helpers idle the main looper
 * so work posted by the click runs before the test checks anything.
 */
package com.ixderia.sgsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixderia.AppSupport;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.common.DataConfigLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.AccountStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The game started against the account stand-in, and a user's hands on the login screens. */
public final class LoginSupport {
    /**
     * Replaced with a new object on every startServers call, so changes one test makes to it do
     * not carry into the next.
     */
    public static AccountStandIn account;

    /** Starts the servers; the stand-in accepts the manifest's app key. */
    public static void startServers() throws Exception {
        AppSupport.startServers();
        // SdkInitTest moves appKey away from this value to make init fail.
        account = new AccountStandIn(AppSupport.server, "sg-app-key");
    }

    /** The game started and the SDK init and server config answered. */
    public static LaunchActivity startGame() {
        LaunchActivity game = AppSupport.startGame();
        // Waits for both the init-success toast and the host SDK's server config to be loaded.
        AppSupport.idleUntil(() -> ShadowToast.showedToast("初始化成功")
                && DataConfigLoader.getInstance().getSdkServerConfigJSON() != null);
        // Removes every activity the start queued, so later getNextStartedActivity calls see only
        // what the test itself causes; each call removes one entry, so the empty body is enough.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own screens and requests are done with
        }
        return game;
    }

    public static String imei() {
        return DeviceUtil.getIMEI(RuntimeEnvironment.getApplication());
    }

    /** Opens the login screen the SDK started. */
    public static SGLoginActivity nextLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda store the intent it finds.
        Intent[] found = new Intent[1];
        AppSupport.idleUntil(() -> {
            Intent next;
            // Pulls started intents until the login activity appears and drops any other
            // activities before it; the loop stops once one is found, so later starts stay queued.
            while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(SGLoginActivity.class.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        Intent intent = found[0];
        // The SDK only queued the intent; setup runs the activity through create, start and resume
        // so its views exist.
        SGLoginActivity screen = Robolectric.buildActivity(SGLoginActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity a, String id) {
        // getIdentifier returns 0 for an unknown id name, so a misspelt id finds no view.
        return (T) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** A view by id name inside a popup or dialog content. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(View root, Activity a, String id) {
        // The id is resolved from the activity's package but searched under the given root, which
        // is the popup or dialog content.
        return (T) root.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    public static String text(Activity a, String id) {
        return ((EditText) view(a, id)).getText().toString();
    }

    public static void click(Activity a, String id) {
        view(a, id).performClick();
        idle();
    }

    /** Types the account and password and presses the login button. */
    public static void login(Activity screen, String user, String pwd) {
        ((EditText) view(screen, "sg_input_account")).setText(user);
        ((EditText) view(screen, "sg_input_password")).setText(pwd);
        // click idles the looper once, so the request is sent but its answer may come later;
        // callers wait with AppSupport.idleUntil.
        click(screen, "sg_fast_login");
    }

    /** The saved-accounts file, as user names. */
    @SuppressWarnings("unchecked")
    public static List<String> savedAccounts() throws Exception {
        List<String> names = new ArrayList<>();
        // The file holds one Java-serialized List of maps, and each map's userName entry is an
        // account name in saved order; a missing file throws and fails the calling test.
        try (ObjectInputStream in = new ObjectInputStream(RuntimeEnvironment.getApplication().openFileInput("loginAccount.txt"))) {
            for (Map<String, String> m : (List<Map<String, String>>) in.readObject()) {
                names.add(m.get("userName"));
            }
        }
        return names;
    }

    /**
     * True when any message logged under the tag contains the text.
     */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}

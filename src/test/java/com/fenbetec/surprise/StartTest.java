/*
 * Starts SplashScreen against the server's setting route and checks where it goes. It may show a
 * maintenance or update dialog, open Login when nobody is signed in, open MainActivity for a
 * signed-in account, or show a failure message when the setting or account-check route fails.
 * AuthRoutes.setting is static, so any change made by a test would carry over; the @After method
 * puts status and version back after every test.
 */
package com.fenbetec.surprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenbetec.surprise.common.Common;

import gameserver.AuthRoutes;
import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @After
    public void restoreSetting() {
        AuthRoutes.setting.addProperty("status", "running");
        AuthRoutes.setting.addProperty("version", "15");
    }

    private SplashScreen startSplash() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    @Test
    public void pausedServerAndNewVersionShowDialogs() {
        // With status "server" the splash shows the maintenance dialog, records the status in
        // Common's setting, and starts no activity.
        AuthRoutes.setting.addProperty("status", "server");
        SplashScreen splash = startSplash();
        waitFor("pause dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Server maintenance", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("server", Common.currentSetting(splash).getStatus());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Clears the first dialog so the next wait only succeeds on a dialog from the second
        // splash.
        ShadowAlertDialog.reset();
        AuthRoutes.setting.addProperty("status", "update");
        // Status "update" together with version 16 gives the update dialog. With the default
        // version 15, the next test shows the same status opens Login instead.
        AuthRoutes.setting.addProperty("version", "16");
        startSplash();
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Update App", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void opensLoginOrMainScreen() throws Exception {
        AuthRoutes.setting.addProperty("status", "update");
        SplashScreen splash = startSplash();
        waitFor("login", () -> splash.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Once an account is signed in, a new splash goes to MainActivity rather than Login.
        signInNewAccount();
        SplashScreen signedIn = startSplash();
        waitFor("main screen", () -> signedIn.isFinishing());
        Intent next = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the splash screen with the route failing: it shows the message and stays. */
    private void startFails(String route, int status) {
        // Clearing all faults first drops the route set by the previous call, so only this route
        // fails.
        GameServer.faults.clear();
        GameServer.faults.put(route, status);
        ShadowToast.reset();
        SplashScreen splash = startSplash();
        waitForToast("Something wrong. Please try again.");
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedSettingOrAccountCheckShowsMessage() throws Exception {
        startFails("setting.php", 500);
        startFails("setting.php", 0);
        // The account-check failures are exercised only after signing in.
        signInNewAccount();
        startFails("phoneLogin/accountCheck.php", 500);
        startFails("phoneLogin/accountCheck.php", 0);
    }
}

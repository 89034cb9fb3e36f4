/*
 * Drives the Login and ProfileUpdate screens under Robolectric against the test GameServer, whose
 * store the assertions read directly. It covers sign-up of a new number by OTP, password sign-in
 * of a known number, reset through "forgot password", input checks, the resend countdown and
 * failing routes. The private helpers chain into one path. startLogin builds the screen into the
 * login field, and askOtp types the number and ticks the boxes. The section waits show which
 * branch the server chose. verifyOtp types the code the server left in AuthRoutes.smsInbox and
 * opens ProfileUpdate, and save submits that screen.
 */
package com.fenbetec.surprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fenbetec.surprise.authentication.ProfileUpdate;
import com.fenbetec.surprise.common.Common;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.auth.FirebaseAuth;

import gameserver.AuthRoutes;
import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    /**
     * The Login screen most recently built by startLogin; each call replaces it, and every helper
     * that takes no activity acts on this one.
     */
    private Login login;

    private void startLogin() {
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Ticks or unticks both check boxes together, so passing false leaves both unticked and the
     * box check refuses the request.
     */
    private void askOtp(String phone, boolean tick) {
        type(login, R.id.login_phone_number, phone);
        ((MaterialCheckBox) login.findViewById(R.id.checkbox)).setChecked(tick);
        ((MaterialCheckBox) login.findViewById(R.id.trams_box)).setChecked(tick);
        login.findViewById(R.id.get_otp).performClick();
    }

    private Intent nextStarted(Activity activity, String what) {
        // A one-element array, because the lambda passed to waitFor can only assign through an
        // effectively final local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so polling
        // stops at the first start recorded after earlier calls took theirs.
        waitFor(what, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens Login and asks an OTP for a new number, up to the OTP section. */
    private void askNewNumberOtp(String phone) {
        startLogin();
        askOtp(phone, true);
        waitFor("otp section", () -> login.findViewById(R.id.otp_section).getVisibility() == View.VISIBLE);
    }

    /** Opens Login for a known number and asks an OTP through "forgot password", up to the OTP section. */
    private void askForgotPasswordOtp(String phone) {
        startLogin();
        askOtp(phone, true);
        waitFor("password section", () -> login.findViewById(R.id.password_section).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.forgot_password).performClick();
        waitFor("otp section", () -> login.findViewById(R.id.otp_section).getVisibility() == View.VISIBLE);
    }

    private ProfileUpdate verifyOtp(String phone) {
        // Reads the code the server stored for this number, so verification only succeeds once a
        // request or resend has filled the inbox.
        type(login, R.id.otp_edit, AuthRoutes.smsInbox.get(phone));
        login.findViewById(R.id.verify_otp).performClick();
        return next(ProfileUpdate.class).get();
    }

    private void save(ProfileUpdate profile, String name, String password, String confirm) {
        // null leaves the name field untouched; the reset screen is saved this way.
        if (name != null) {
            type(profile, R.id.profile_name, name);
        }
        type(profile, R.id.password, password);
        type(profile, R.id.confirm_password, confirm);
        profile.findViewById(R.id.update_profile).performClick();
    }

    /** Signs a new number up through Login and ProfileUpdate, with the given password. */
    private String signUp(String password) {
        // Goes through the whole sign-up and checks that MainActivity opens, then returns the
        // number so a test can sign in or reset with it.
        String phone = newPhone();
        askNewNumberOtp(phone);
        ProfileUpdate profile = verifyOtp(phone);
        save(profile, "Mina", password, password);
        assertEquals(MainActivity.class.getName(), nextStarted(profile, "main").getComponent().getClassName());
        return phone;
    }

    @Test
    public void newNumberSignsUpAndSavesProfile() throws Exception {
        String phone = newPhone();
        startLogin();
        // The number is typed without its first character. The label below still shows the full
        // number after "+88", so the screen puts that character back before sending.
        askOtp(phone.substring(1), true);
        waitFor("otp section", () -> login.findViewById(R.id.otp_section).getVisibility() == View.VISIBLE);
        assertEquals("SMS Send to +88" + phone, text(login, R.id.login_number_txt));

        // Picks a code that can never match. If the inbox holds "000000" it types "111111",
        // otherwise "000000".
        type(login, R.id.otp_edit, "000000".equals(AuthRoutes.smsInbox.get(phone)) ? "111111" : "000000");
        login.findViewById(R.id.verify_otp).performClick();
        waitForToast("Check your OTP");

        ProfileUpdate profile = verifyOtp(phone);
        assertEquals("Update your information", text(profile, R.id.update_profile_title));
        // A mismatched confirmation is refused first, then an empty name, and only the third save
        // with both right reaches MainActivity.
        save(profile, "Mina", "pass1234", "pass9999");
        waitForToast("Password not match.");
        save(profile, "", "pass1234", "pass1234");
        waitForToast("Please enter your name");
        save(profile, "Mina", "pass1234", "pass1234");
        assertEquals(MainActivity.class.getName(), nextStarted(profile, "main").getComponent().getClassName());
        // The saved account is looked up under the Firebase uid of the user that ProfileUpdate
        // just saved.
        String uid = FirebaseAuth.getInstance().getUid();
        assertEquals("Mina", GameServer.store().account(uid).name);
        assertEquals(phone, GameServer.store().account(uid).number);
    }

    @Test
    public void knownNumberSignsInWithPassword() {
        String phone = signUp("pass1234");
        // Signing out makes Login treat the next request as a sign-in rather than a continued
        // session.
        FirebaseAuth.getInstance().signOut();
        startLogin();
        askOtp(phone, true);
        // A number that already has an account gets the password section, not the OTP section.
        waitFor("password section", () -> login.findViewById(R.id.password_section).getVisibility() == View.VISIBLE);
        type(login, R.id.password, "wrong-pass");
        login.findViewById(R.id.password_login).performClick();
        // A wrong password gives "Something Wrong" with a capital W, a different text from the
        // route-failure message used by tapFails.
        waitForToast("Something Wrong. Please try again");

        type(login, R.id.password, "pass1234");
        login.findViewById(R.id.password_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login, "main").getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsIt() {
        String phone = signUp("pass1234");
        FirebaseAuth.getInstance().signOut();
        askForgotPasswordOtp(phone);
        ProfileUpdate reset = verifyOtp(phone);
        // The forgot-password path sets this shared flag, and ProfileUpdate shows the reset title
        // instead of the profile title.
        assertTrue(Common.resetPassword);
        assertEquals("Reset your password", text(reset, R.id.update_profile_title));
        save(reset, null, "newpass99", "newpass99");
        assertEquals(MainActivity.class.getName(), nextStarted(reset, "main").getComponent().getClassName());

        FirebaseAuth.getInstance().signOut();
        // Signing in again with the new password proves the reset reached the server.
        startLogin();
        askOtp(phone, true);
        waitFor("password section", () -> login.findViewById(R.id.password_section).getVisibility() == View.VISIBLE);
        type(login, R.id.password, "newpass99");
        login.findViewById(R.id.password_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login, "main").getComponent().getClassName());
    }

    @Test
    public void checksNumberAndBoxesAndResendsOtp() {
        startLogin();
        // A seven-digit number is refused before any request is sent.
        askOtp("0171234", true);
        waitForToast("Enter valid number.");
        // With both boxes unticked a valid new number is still refused.
        askOtp(newPhone(), false);
        waitForToast("Please select check box.");

        String phone = newPhone();
        askOtp(phone, true);
        waitFor("otp section", () -> login.findViewById(R.id.otp_section).getVisibility() == View.VISIBLE);
        String first = AuthRoutes.smsInbox.get(phone);
        // Right after the code is sent the resend button is disabled; idling the main looper 61
        // seconds runs the countdown out and shows "Resend OTP".
        assertFalse(login.findViewById(R.id.resend_otp).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend OTP", text(login, R.id.resend_text));
        // Removing the old code lets the next wait detect the code written by the resend instead
        // of the first one.
        AuthRoutes.smsInbox.remove(phone);
        login.findViewById(R.id.resend_otp).performClick();
        waitFor("a new code", () -> AuthRoutes.smsInbox.get(phone) != null);
        type(login, R.id.otp_edit, first);
        login.findViewById(R.id.verify_otp).performClick();
        // The resend may issue the same code again; only when it differs must the old one be
        // refused.
        if (!first.equals(AuthRoutes.smsInbox.get(phone))) {
            waitForToast("Check your OTP");
        }
    }

    /** Taps the view and waits for the message with the progress dialog closed. */
    private void tapFails(Activity activity, int id, String message) {
        // Clears the toasts recorded so far, so an identical message from an earlier tap cannot
        // satisfy the wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitForToast(message);
        // After the failure the progress dialog must have been dismissed, not left over the
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The same with the route failing (status 0: the connection closes unanswered); the app's own message. */
    private void tapFails(Activity activity, int id, String route, int status) {
        // GameServer.faults maps a route to the status it answers with; removing the entry
        // afterwards lets later taps reach the route normally.
        GameServer.faults.put(route, status);
        tapFails(activity, id, "Something wrong. Please try again.");
        GameServer.faults.remove(route);
    }

    @Test
    public void failedOtpRequestsShowMessage() {
        String phone = newPhone();
        askNewNumberOtp(phone);
        // Goes back to the number section; the number stays typed, so get_otp can be tapped again
        // with no new input.
        login.findViewById(R.id.change_number).performClick();
        tapFails(login, R.id.get_otp, "phoneLogin/phoneLogin.php", 500);
        tapFails(login, R.id.get_otp, "phoneLogin/phoneLogin.php", 0);
        // Both failed requests leave the screen on the number section.
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_number_section).getVisibility());

        login.findViewById(R.id.get_otp).performClick();
        waitFor("otp section", () -> login.findViewById(R.id.otp_section).getVisibility() == View.VISIBLE);
        // Runs the resend countdown out so the resend button is enabled before its route is made
        // to fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tapFails(login, R.id.resend_otp, "phoneLogin/resendOtp.php", 500);
        // A failed resend leaves the button enabled rather than restarting the countdown.
        assertTrue(login.findViewById(R.id.resend_otp).isEnabled());
        tapFails(login, R.id.resend_otp, "phoneLogin/resendOtp.php", 0);
        assertTrue(login.findViewById(R.id.resend_otp).isEnabled());

        type(login, R.id.otp_edit, AuthRoutes.smsInbox.get(phone));
        tapFails(login, R.id.verify_otp, "phoneLogin/otpCheck.php", 500);
        tapFails(login, R.id.verify_otp, "phoneLogin/otpCheck.php", 0);
        // The code sent before the failed checks is still accepted once the route answers again.
        assertEquals("Update your information", text(verifyOtp(phone), R.id.update_profile_title));
    }

    @Test
    public void failedAccountSaveAfterOtpShowsMessage() {
        String phone = newPhone();
        askNewNumberOtp(phone);
        type(login, R.id.otp_edit, AuthRoutes.smsInbox.get(phone));
        // Here the OTP check succeeds and the following account update route fails.
        tapFails(login, R.id.verify_otp, "phoneLogin/phoneLoginUpdate.php", 500);

        // Waits out the countdown and resends. It then waits for the button to be disabled again
        // and the dialog to close, so the resend reply has arrived before the inbox is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        login.findViewById(R.id.resend_otp).performClick();
        waitFor("resend countdown", () -> !login.findViewById(R.id.resend_otp).isEnabled() && !ShadowDialog.getLatestDialog().isShowing());
        type(login, R.id.otp_edit, AuthRoutes.smsInbox.get(phone));
        tapFails(login, R.id.verify_otp, "phoneLogin/phoneLoginUpdate.php", 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        login.findViewById(R.id.resend_otp).performClick();
        waitFor("resend countdown", () -> !login.findViewById(R.id.resend_otp).isEnabled() && !ShadowDialog.getLatestDialog().isShowing());
        // An error reply to the account check arrives after the screen has moved on, and does no harm.
        GameServer.faults.put("phoneLogin/accountCheck.php", 500);
        verifyOtp(phone);
    }

    @Test
    public void failedProfileSaveShowsMessageAndCanBeRetried() {
        String phone = newPhone();
        askNewNumberOtp(phone);
        ProfileUpdate profile = verifyOtp(phone);
        type(profile, R.id.profile_name, "Mina");
        // A three-character password is refused by the screen itself, with its own message and no
        // fault set.
        type(profile, R.id.password, "abc");
        type(profile, R.id.confirm_password, "abc");
        tapFails(profile, R.id.update_profile, "Something went wrong");
        type(profile, R.id.password, "pass1234");
        type(profile, R.id.confirm_password, "pass1234");
        // Each route is made to fail with both statuses in turn while the same valid form stays
        // filled in.
        tapFails(profile, R.id.update_profile, "phoneLogin/updatePassword.php", 500);
        tapFails(profile, R.id.update_profile, "phoneLogin/updatePassword.php", 0);
        tapFails(profile, R.id.update_profile, "editProfile.php", 500);
        tapFails(profile, R.id.update_profile, "editProfile.php", 0);
        // With no fault left, the same filled form saves and opens MainActivity.
        profile.findViewById(R.id.update_profile).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(profile, "main").getComponent().getClassName());
        assertEquals("Mina", GameServer.store().account(FirebaseAuth.getInstance().getUid()).name);
    }

    @Test
    public void failedPasswordResetShowsMessage() {
        String phone = signUp("pass1234");
        FirebaseAuth.getInstance().signOut();
        askForgotPasswordOtp(phone);
        ProfileUpdate reset = verifyOtp(phone);
        type(reset, R.id.password, "abc");
        type(reset, R.id.confirm_password, "abc");
        // The same short-password refusal applies on the reset screen.
        tapFails(reset, R.id.update_profile, "Something went wrong");
        type(reset, R.id.password, "newpass99");
        type(reset, R.id.confirm_password, "newpass99");
        tapFails(reset, R.id.update_profile, "phoneLogin/updatePassword.php", 500);
        tapFails(reset, R.id.update_profile, "phoneLogin/updatePassword.php", 0);

        // Left there, the sign-in password and the server's differ: the code's sign-in fails with a message.
        FirebaseAuth.getInstance().signOut();
        askForgotPasswordOtp(phone);
        type(login, R.id.otp_edit, AuthRoutes.smsInbox.get(phone));
        // Both failed updates leave the old password on the server, so this flow ends with the
        // sign-in message in its capital-W form.
        tapFails(login, R.id.verify_otp, "Something Wrong. Please try again");
    }
}

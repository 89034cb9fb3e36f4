package com.fenbetec.surprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.ApiUrl;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;

import gameserver.Account;
import gameserver.GameServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game server stand-in for every test and points the app's Retrofit client at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static {
        // Retrofit then delivers its callbacks on the main looper, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static int nextPhone = 1000000;

    @Before
    public void startServer() throws Exception {
        System.setProperty("surprise.baseUrl", GameServer.start());
        GameServer.faults.clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseAuth.getInstance().signOut();
    }

    /** Lets the replies to this test's requests, and the requests they start, arrive in this test, not in the next. */
    @After
    public void awaitReplies() {
        Dispatcher dispatcher = ((OkHttpClient) RetrofitClient.getClient(ApiUrl.BASE_URL).callFactory()).dispatcher();
        waitFor("replies", () -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static Api api() {
        return RetrofitClient.getClient(ApiUrl.BASE_URL).create(Api.class);
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows of a list, laid out on a tall screen. */
    protected static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The activity the app started last, once it has, built as the system would. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName(), () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    protected static Account account(String uid) {
        return GameServer.store().account(uid);
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A fresh phone number, 11 digits from 0. */
    protected static String newPhone() {
        return "0171" + (nextPhone++);
    }

    /** Signs a new account in, as Login does after the OTP, and returns its uid. */
    protected static String signInNewAccount() throws Exception {
        String phone = newPhone();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(phone + "@login.example", "secret-" + phone);
        String uid = auth.getUid();
        api().updateNumberUser(uid, "token", phone + "@login.example", phone, "", "").execute();
        return uid;
    }
}

/*
 * Tests the wallet screens against the test game server: linking bKash and Nagad numbers, withdraw
 * checks and balance changes, withdraw history, deposits checked by transaction id, and the refer
 * code. Most tests sign in a new account, set money or payment numbers straight in the server
 * store or through the API, then drive an activity. Each step is checked by the toast it produces,
 * read through ShadowToast. Faults put in GameServer.faults make chosen endpoints fail, to check
 * that each screen shows FAILED and closes its progress dialog.
 */
package com.fenbetec.surprise.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.AppTestBase;
import com.fenbetec.surprise.MainActivity;
import com.fenbetec.surprise.PaymentRoom;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.ReferCode;

import gameserver.GameServer;
import gameserver.WalletRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestBase {

    /**
     * The toast every wallet screen shows when a request fails, whatever the fault value.
     */
    private static final String FAILED = "Something wrong. Please try again.";

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types text into field and taps button, then waits for the next toast. */
    private static void submit(Activity activity, int field, String text, int button, String toast) {
        // The count is taken before the tap, so the wait finishes on a new toast even when its
        // text equals the last one, such as FAILED twice in a row.
        int shown = ShadowToast.shownToastCount();
        type(activity, field, text);
        tap(activity, button);
        waitFor("toast " + toast, () -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a toast after the first shown ones and checks that it is the message for a failed request. */
    private static void waitForFailure(int shown) {
        // shown must be captured before the action that fails; a count taken afterwards could miss
        // a toast that has already appeared.
        waitFor("toast " + FAILED, () -> ShadowToast.shownToastCount() > shown);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }

    /** Row position of the list once it holds at least count rows. */
    private static View row(Activity activity, int listId, int count, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits on the adapter's item count rather than on child views, then returns the row at
        // position, where position 0 is the newest entry in these lists.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        return rows(list).get(position);
    }

    private static Withdraw withdrawWith(String uid, int won, String bkash) throws Exception {
        // Won cash is credited straight in the store, and the bKash number is linked through the
        // API before the screen opens, so Withdraw's first profile load already sees both.
        GameServer.store().addWon(account(uid), won, "Battle prize");
        api().addPayment(uid, "bkash", bkash).execute();
        Withdraw withdraw = Robolectric.buildActivity(Withdraw.class).setup().get();
        // The balance text ends with the amount after a space, so a won of 0 waits for " 0".
        waitFor("balance", () -> text(withdraw.getWindow().getDecorView(), R.id.winning_money).endsWith(" " + won));
        return withdraw;
    }

    @Test
    public void linkBkashAndNagadNumbers() throws Exception {
        // The number is linked as bKash to another account first, so the same number typed later
        // must be refused as already linked.
        String taken = newPhone();
        api().addPayment("someone-else", "bkash", taken).execute();
        signInNewAccount();
        PaymentRoom room = Robolectric.buildActivity(PaymentRoom.class).setup().get();
        tap(room, R.id.withdraw);
        ActivityController<Withdraw> controller = next(Withdraw.class);
        Withdraw withdraw = controller.get();
        // Before any number is linked, the bKash choice is hidden; the wait also makes sure the
        // profile has loaded.
        waitFor("profile", () -> withdraw.findViewById(R.id.bkash_radio).getVisibility() == View.GONE);

        tap(withdraw, R.id.link_bkash_account);
        AddBkashPaymentMethod bkash = next(AddBkashPaymentMethod.class).get();
        submit(bkash, R.id.bkash_number, "", R.id.add_number, "Please enter bKash number");
        // "2171234567" fails the number check, which runs before the server is asked about
        // duplicates.
        submit(bkash, R.id.bkash_number, "2171234567", R.id.add_number, "Please enter valid number");
        submit(bkash, R.id.bkash_number, taken, R.id.add_number, "Already linked this number with another account");
        String mine = newPhone();
        submit(bkash, R.id.bkash_number, mine, R.id.add_number, "bKash number add successfully");
        assertTrue(bkash.isFinishing());

        tap(withdraw, R.id.link_nagad_account);
        AddNagadPaymentMethod nagad = next(AddNagadPaymentMethod.class).get();
        // Dropping the first digit of a new phone number gives a ten-digit number. It is accepted,
        // and shown later with a leading "0".
        String ten = newPhone().substring(1);
        submit(nagad, R.id.nagad_number, ten, R.id.add_number, "Nagad number add successfully");
        assertTrue(nagad.isFinishing());

        // Cycling the activity back to resume makes Withdraw load the profile again, which is how
        // the newly linked numbers appear.
        controller.pause().stop().start().resume();
        waitFor("numbers", () -> text(withdraw.getWindow().getDecorView(), R.id.nagad_number).equals("0" + ten));
        assertEquals(mine, text(withdraw.getWindow().getDecorView(), R.id.baksh_number));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.bkash_radio).getVisibility());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.nagad_radio).getVisibility());
        // Once a Nagad number is linked, its link button is hidden and its radio choice shown.
        assertEquals(View.GONE, withdraw.findViewById(R.id.link_nagad_account).getVisibility());
    }

    @Test
    public void withdrawAnswersAndLowersBalance() throws Exception {
        Withdraw withdraw = withdrawWith(signInNewAccount(), 100, newPhone());
        // The checks run in this order: payment method, then minimum amount, then balance. Each
        // submit below fails only the next check.
        submit(withdraw, R.id.number, "50", R.id.withdraw_request, "Please select payment method");
        tap(withdraw, R.id.bkash_radio);
        submit(withdraw, R.id.number, "10", R.id.withdraw_request, "Minimum amount 20 taka.");
        submit(withdraw, R.id.number, "500", R.id.withdraw_request, "Insufficient balance");
        submit(withdraw, R.id.number, "60", R.id.withdraw_request, "Thank you for your request.");
        // 100 won minus the 60 withdrawn leaves 40.
        waitFor("lower balance", () -> text(withdraw.getWindow().getDecorView(), R.id.winning_money).equals("Winning Balance  ৳ 40"));
    }

    @Test
    public void withdrawHistoryListsRequests() throws Exception {
        String uid = signInNewAccount();
        String number = newPhone();
        Withdraw withdraw = withdrawWith(uid, 200, newPhone());
        // The Nagad number is linked after the screen opened; the requests below are made straight
        // through the API, not through the screen.
        api().addPayment(uid, "nagad", number).execute();
        api().withdrawRequest(uid, "", "bKash", "50", "request").execute();
        api().withdrawRequest(uid, "", "Nagad", "30", "request").execute();
        tap(withdraw, R.id.withdraw_history);
        WithdrawHistory history = next(WithdrawHistory.class).get();
        // Two requests were made, and the latest (Nagad, 30) is row 0; its number is the linked
        // Nagad number.
        View latest = row(history, R.id.withdraw_list, 2, 0);
        assertEquals("Method: Nagad", text(latest, R.id.method));
        assertEquals("Number: " + number, text(latest, R.id.number));
        assertEquals("30", text(latest, R.id.amount));
        assertEquals("pending", text(latest, R.id.status));
        assertEquals("Method: bKash", text(row(history, R.id.withdraw_list, 2, 1), R.id.method));
    }

    @Test
    public void depositIsCreditedWhenPaid() throws Exception {
        signInNewAccount();
        PaymentRoom room = Robolectric.buildActivity(PaymentRoom.class).setup().get();
        // The number and account type to pay to are loaded from the server before any check.
        waitFor("where to pay", () -> text(room.getWindow().getDecorView(), R.id.payment_number).equals("01811000222"));
        assertEquals("Personal", text(room.getWindow().getDecorView(), R.id.payment_type));
        submit(room, R.id.transaction_id, "TRX-UNKNOWN", R.id.check_payment, "Payment not found. Please check the transaction id.");
        // Marks this transaction id as paid for 500 on the test server; before this, any id is
        // answered as not found.
        WalletRoutes.paid.put("TRX-DEPOSIT-1", 500);
        submit(room, R.id.transaction_id, "TRX-DEPOSIT-1", R.id.check_payment, "Money added successfully");
        // After the credit, the transaction list shows the deposit with its amount and the "bKash
        // deposit" label.
        View deposit = row(room, R.id.transaction_list, 1, 0);
        assertEquals("500", text(deposit, R.id.amount));
        assertEquals("bKash deposit", text(deposit, R.id.message));
    }

    @Test
    public void referCodeIsShownCopiedAndShared() throws Exception {
        String code = account(signInNewAccount()).referCode;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.navigation_refer);
        ReferCode refer = next(ReferCode.class).get();
        waitFor("refer code", () -> text(refer.getWindow().getDecorView(), R.id.refer_code).equals(code));
        tap(refer, R.id.copy_code);
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the code on the system clipboard as the first clip item.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(refer, R.id.share_app);
        // Sharing starts a chooser that wraps the real share intent, whose text contains the code.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void withdrawNeedsANumberForTheMethodAndTakesTheWholeBalance() throws Exception {
        String uid = signInNewAccount();
        String number = newPhone();
        Withdraw withdraw = withdrawWith(uid, 20, number);
        tap(withdraw, R.id.bkash_radio);
        // With bKash chosen, an empty amount gets the "valid number" message.
        submit(withdraw, R.id.number, "", R.id.withdraw_request, "Please enter valid number");
        tap(withdraw, R.id.nagad_radio);
        // Choosing Nagad with no Nagad number linked also gets the "valid number" message, even
        // with a valid amount.
        submit(withdraw, R.id.number, "20", R.id.withdraw_request, "Please enter valid number");
        tap(withdraw, R.id.bkash_radio);
        // A withdrawal of the whole 20 balance is allowed, since 20 equals the minimum, and leaves
        // 0.
        submit(withdraw, R.id.number, "20", R.id.withdraw_request, "Thank you for your request.");
        waitFor("empty balance", () -> text(withdraw.getWindow().getDecorView(), R.id.winning_money).endsWith(" 0"));

        PaymentRoom room = Robolectric.buildActivity(PaymentRoom.class).setup().get();
        // Waits for two rows; the newest, at position 0, is the withdrawal, which names the method
        // and the linked number.
        View out = row(room, R.id.transaction_list, 2, 0);
        assertEquals("20", text(out, R.id.amount));
        assertEquals("Withdraw to bKash " + number, text(out, R.id.message));
    }

    @Test
    public void paidDepositIsCreditedOnceAndCannotBeWithdrawn() throws Exception {
        String uid = signInNewAccount();
        PaymentRoom room = Robolectric.buildActivity(PaymentRoom.class).setup().get();
        submit(room, R.id.transaction_id, "", R.id.check_payment, "Please enter transaction id");
        WalletRoutes.paid.put("TRX-ONCE", 300);
        submit(room, R.id.transaction_id, "TRX-ONCE", R.id.check_payment, "Money added successfully");
        // The same transaction id a second time is answered as not found, so the 300 is credited
        // only once.
        submit(room, R.id.transaction_id, "TRX-ONCE", R.id.check_payment, "Payment not found. Please check the transaction id.");
        assertEquals(300, account(uid).depositCash);

        Withdraw withdraw = withdrawWith(uid, 0, newPhone());
        tap(withdraw, R.id.bkash_radio);
        // Deposit cash of 300 with no won cash still fails as insufficient, so only won cash can
        // be withdrawn.
        submit(withdraw, R.id.number, "100", R.id.withdraw_request, "Insufficient balance");
    }

    @Test
    public void aNumberIsDuplicateOnlyForTheSameMethodOnAnotherAccount() throws Exception {
        String number = newPhone();
        api().addPayment("someone-else", "bkash", number).execute();
        signInNewAccount();
        AddNagadPaymentMethod nagad = Robolectric.buildActivity(AddNagadPaymentMethod.class).setup().get();
        // The number is linked to another account only as bKash, so it is free for Nagad here;
        // adding it again to the same account also succeeds.
        submit(nagad, R.id.nagad_number, number, R.id.add_number, "Nagad number add successfully");
        AddNagadPaymentMethod again = Robolectric.buildActivity(AddNagadPaymentMethod.class).setup().get();
        submit(again, R.id.nagad_number, number, R.id.add_number, "Nagad number add successfully");
        AddBkashPaymentMethod bkash = Robolectric.buildActivity(AddBkashPaymentMethod.class).setup().get();
        // The same number as bKash clashes with the other account's bKash link and is refused.
        submit(bkash, R.id.bkash_number, number, R.id.add_number, "Already linked this number with another account");
    }

    @Test
    public void withdrawScreensShowAMessageWhenTheServerFails() throws Exception {
        String uid = signInNewAccount();
        GameServer.store().addWon(account(uid), 100, "Battle prize");
        // The profile request fails first with fault 0 on opening, then with 500 after a resume;
        // both times only the FAILED toast appears.
        GameServer.faults.put("profileInfo.php", 0);
        int shown = ShadowToast.shownToastCount();
        ActivityController<Withdraw> controller = Robolectric.buildActivity(Withdraw.class).setup();
        Withdraw withdraw = controller.get();
        waitForFailure(shown);
        assertFalse(withdraw.progress.isShowing());
        GameServer.faults.put("profileInfo.php", 500);
        shown = ShadowToast.shownToastCount();
        controller.pause().stop().start().resume();
        waitForFailure(shown);

        GameServer.faults.remove("profileInfo.php");
        // With the fault removed and both numbers cleared in the store, the next resume shows the
        // balance and both link buttons.
        account(uid).bkash = null;
        account(uid).nagad = null;
        controller.pause().stop().start().resume();
        waitFor("balance", () -> text(withdraw, R.id.winning_money).endsWith(" 100"));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.link_bkash_account).getVisibility());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.link_nagad_account).getVisibility());

        tap(withdraw, R.id.bkash_radio);
        GameServer.faults.put("withdraw.php", 500);
        submit(withdraw, R.id.number, "50", R.id.withdraw_request, FAILED);
        // Both fault values on withdraw.php end in FAILED, with the progress dialog dismissed.
        GameServer.faults.put("withdraw.php", 0);
        submit(withdraw, R.id.number, "50", R.id.withdraw_request, FAILED);
        assertFalse(withdraw.progress.isShowing());
        shown = ShadowToast.shownToastCount();
        // The withdraw.php fault is still set, and the history screen also shows FAILED and
        // dismisses its dialog.
        tap(withdraw, R.id.withdraw_history);
        WithdrawHistory history = next(WithdrawHistory.class).get();
        waitForFailure(shown);
        assertFalse(history.progressDialog.isShowing());
    }

    @Test
    public void addingANumberShowsAMessageWhenTheServerFails() throws Exception {
        signInNewAccount();
        AddBkashPaymentMethod bkash = Robolectric.buildActivity(AddBkashPaymentMethod.class).setup().get();
        AddNagadPaymentMethod nagad = Robolectric.buildActivity(AddNagadPaymentMethod.class).setup().get();
        // Only the transactionList.php endpoint fails, yet adding a number on both screens shows
        // FAILED.
        GameServer.faults.put("transactionList.php", 500);
        submit(bkash, R.id.bkash_number, newPhone(), R.id.add_number, FAILED);
        submit(nagad, R.id.nagad_number, newPhone(), R.id.add_number, FAILED);
        GameServer.faults.put("transactionList.php", 0);
        submit(bkash, R.id.bkash_number, newPhone(), R.id.add_number, FAILED);
        submit(nagad, R.id.nagad_number, newPhone(), R.id.add_number, FAILED);
        assertFalse(bkash.progressDialog.isShowing() || nagad.progressDialog.isShowing());
        // After a failure, neither add screen closes, so the number can be submitted again.
        assertFalse(bkash.isFinishing() || nagad.isFinishing());
    }
}

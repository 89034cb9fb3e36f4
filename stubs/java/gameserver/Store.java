// Part of the game server stand-in (see GameServer): the in-memory state, seeded from the data files in
// stubs/data/gameserver, and the balance rules that every part of the server shares.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Store {
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private int nextGameId = 100001;

    /** Reads stubs/data/gameserver/NAME.json from the class path. */
    public static JsonObject data(String name) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/gameserver/" + name + ".json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("missing data file gameserver/" + name + ".json", e);
        }
    }

    /** The account of uid, made on first use with a game id, a refer code and zero balances. */
    public Account account(String uid) {
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account(uid);
            account.gameId = String.valueOf(nextGameId++);
            account.referCode = "SR" + account.gameId;
            accounts.put(uid, account);
        }
        return account;
    }

    /** Pays an entry from the deposit balance; false, and nothing taken, when it is too low. */
    public boolean pay(Account account, int amount, String message) {
        if (amount > account.depositCash) {
            return false;
        }
        account.depositCash -= amount;
        transaction(account, "out", amount, message);
        return true;
    }

    public void addWon(Account account, int amount, String message) {
        account.wonCash += amount;
        transaction(account, "in", amount, message);
    }

    public void addBonus(Account account, int amount, String message) {
        account.bonusCash += amount;
        transaction(account, "in", amount, message);
    }

    public void addDeposit(Account account, int amount, String message) {
        account.depositCash += amount;
        transaction(account, "in", amount, message);
    }

    public void transaction(Account account, String type, int amount, String message) {
        Map<String, String> transaction = new LinkedHashMap<>();
        transaction.put("type", type);
        transaction.put("amount", String.valueOf(amount));
        transaction.put("date", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new Date()));
        transaction.put("message", message);
        account.transactions.add(0, transaction);
    }

    /** Writes a document of the Firestore stand-in, which the app's screens listen to. */
    public void writeDocument(String collection, String id, Map<String, Object> values) {
        FirebaseFirestore.getInstance().collection(collection).document(id).set(values);
    }
}

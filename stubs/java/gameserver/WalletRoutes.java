// Part of the game server stand-in (see GameServer): the wallet. Where to pay a deposit, the bKash payment
// check, the transaction list, linked bKash/Nagad numbers and withdrawal requests. A deposit is a payment:
// the check answers unpaid unless test code put the transaction id in `paid` (id -> amount).
package gameserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WalletRoutes {
    /** bKash transaction ids that have been paid, with the amount. Only test code writes it. */
    public static final Map<String, Integer> paid = new HashMap<>();

    private static final Set<String> credited = new HashSet<>();
    private static final Map<String, List<Map<String, String>>> requests = new HashMap<>();

    static void register(Store store) {
        JsonObject paymentInfo = Store.data("wallet").getAsJsonObject("paymentInfo");

        GameServer.route("payment/paymentInfo.php", form -> paymentInfo.get(form.getOrDefault("method", "bkash")));
        GameServer.route("11_baksh_check.php", form -> {
            String id = form.getOrDefault("id", "");
            if (!paid.containsKey(id) || !credited.add(id)) {
                return "unpaid";
            }
            store.addDeposit(store.account(form.get("uid")), paid.get(id), "bKash deposit");
            return "done";
        });
        GameServer.route("transaction/transactionList.php", form -> store.account(form.get("uid")).transactions);
        GameServer.route("transaction/transactionDetails.php", form -> {
            List<Map<String, String>> transactions = store.account(form.get("uid")).transactions;
            return transactions.isEmpty() ? new HashMap<>() : transactions.get(0);
        });
        GameServer.route("transactionList.php", form -> {
            boolean bkash = "bkash".equals(form.get("method"));
            String number = form.getOrDefault("number", "");
            for (Account other : store.accounts.values()) {
                if (!other.uid.equals(form.get("uid")) && number.equals(bkash ? other.bkash : other.nagad)) {
                    return "duplicate";
                }
            }
            Account account = store.account(form.get("uid"));
            if (bkash) {
                account.bkash = number;
            } else {
                account.nagad = number;
            }
            return "done";
        });
        GameServer.route("withdraw.php", form -> {
            List<Map<String, String>> list = requests.computeIfAbsent(form.get("uid"), uid -> new ArrayList<>());
            if ("list".equals(form.get("method"))) {
                return list;
            }
            Account account = store.account(form.get("uid"));
            String method = form.getOrDefault("paymentMethod", "");
            String number = method.equals("bKash") ? account.bkash : method.equals("Nagad") ? account.nagad : "";
            Integer amount;
            try {
                amount = Integer.valueOf(form.getOrDefault("amount", ""));
            } catch (NumberFormatException e) {
                amount = null;
            }
            if (amount != null && amount < 20) {
                return "minimum";
            } else if (amount != null && amount > account.wonCash) {
                return "low";
            } else if (amount == null || number.isEmpty()) {
                return "number";
            }
            account.wonCash -= amount;
            store.transaction(account, "out", amount, "Withdraw to " + method + " " + number);
            Map<String, String> request = new LinkedHashMap<>();
            request.put("method", method);
            request.put("number", number);
            request.put("amount", String.valueOf(amount));
            request.put("status", "pending");
            list.add(0, request);
            return "done";
        });
    }
}

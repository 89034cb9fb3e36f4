// Part of the game server stand-in (see GameServer): settings, phone sign-in with OTP and password, profiles
// and the leaderboard. The stand-in's SMS prints each OTP; smsInbox keeps the last one sent to each number.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AuthRoutes {
    public static JsonObject setting;
    public static final Map<String, String> smsInbox = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, PhoneRecord> phones = new HashMap<>();
    private static final Set<String> restricted = new HashSet<>();

    private static class PhoneRecord {
        String otp;
        String secret;
        boolean passwordSet;
        String uid;
    }

    static void register(Store store) {
        JsonObject data = Store.data("auth");
        setting = data.getAsJsonObject("setting");
        for (JsonElement phone : data.getAsJsonArray("restricted")) {
            restricted.add(phone.getAsString());
        }
        for (JsonElement element : data.getAsJsonArray("players")) {
            JsonObject player = element.getAsJsonObject();
            Account account = store.account(player.get("uid").getAsString());
            account.name = player.get("name").getAsString();
            account.dailyScore = player.get("dailyScore").getAsInt();
            account.weeklyScore = player.get("weeklyScore").getAsInt();
        }

        GameServer.route("setting.php", form -> setting);
        GameServer.route("phoneLogin/phoneLogin.php", form -> {
            PhoneRecord record = phones.get(form.get("phone"));
            boolean forgot = "forgot".equals(form.get("mood"));
            if (record != null && record.passwordSet && !forgot) {
                return "password";
            }
            sendOtp(form.get("phone"));
            return forgot && record != null && record.uid != null ? "forgot" : "done";
        });
        GameServer.route("phoneLogin/resendOtp.php", form -> {
            sendOtp(form.get("phone"));
            return "done";
        });
        GameServer.route("phoneLogin/otpCheck.php", form -> {
            PhoneRecord record = phones.get(form.get("phone"));
            if (record == null || record.otp == null || !record.otp.equals(form.get("otp"))) {
                return "error";
            }
            record.otp = null;
            if (record.secret == null) {
                record.secret = code(12);
            }
            return record.secret;
        });
        GameServer.route("phoneLogin/phoneLoginUpdate.php", form -> {
            Account account = updateAccount(store, form);
            PhoneRecord record = phones.computeIfAbsent(account.number, phone -> new PhoneRecord());
            record.uid = account.uid;
            return "done";
        });
        GameServer.route("updateUser.php", form -> {
            updateAccount(store, form).name = form.getOrDefault("name", "");
            return "done";
        });
        GameServer.route("editProfile.php", form -> {
            store.account(form.get("uid")).name = form.get("name");
            return "done";
        });
        GameServer.route("phoneLogin/updatePassword.php", form -> {
            PhoneRecord record = phones.get(store.account(form.get("uid")).number);
            if (record == null) {
                return "error";
            }
            record.secret = form.get("password");
            record.passwordSet = true;
            return "done";
        });
        GameServer.route("phoneLogin/accountCheck.php", form -> store.account(form.get("uid")).restricted ? "1111" : "2222");
        GameServer.route("profileInfo.php", form -> store.account(form.get("uid")).toUser());
        GameServer.route("leaderBoard.php", form -> {
            boolean daily = "daily".equals(form.get("day"));
            List<Account> ranked = new ArrayList<>(store.accounts.values());
            ranked.sort((a, b) -> daily ? b.dailyScore - a.dailyScore : b.weeklyScore - a.weeklyScore);
            List<Map<String, String>> users = new ArrayList<>();
            for (Account account : ranked) {
                Map<String, String> user = account.toUser();
                user.put("score", String.valueOf(daily ? account.dailyScore : account.weeklyScore));
                users.add(user);
            }
            return users;
        });
    }

    private static Account updateAccount(Store store, Map<String, String> form) {
        Account account = store.account(form.get("uid"));
        account.number = form.getOrDefault("phone", "");
        account.email = form.getOrDefault("email", "");
        account.deviceToken = form.getOrDefault("deviceToken", "");
        if (!form.getOrDefault("image", "").isEmpty()) {
            account.image = form.get("image");
        }
        account.restricted = restricted.contains(account.number);
        return account;
    }

    private static void sendOtp(String phone) {
        PhoneRecord record = phones.computeIfAbsent(phone, p -> new PhoneRecord());
        record.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsInbox.put(phone, record.otp);
        System.out.println("SMS to +88" + phone + ": your code is " + record.otp);
    }

    private static String code(int length) {
        String letters = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return code.toString();
    }
}

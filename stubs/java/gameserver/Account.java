// Part of the game server stand-in (see GameServer): one player's account.
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Account {
    public final String uid;
    public String name = "";
    public String number = "";
    public String email = "";
    public String image = "default";
    public String bkash = "";
    public String nagad = "";
    public String gameId = "";
    public String referCode = "";
    public String deviceToken = "";
    public int wonCash;
    public int bonusCash;
    public int depositCash;
    public int dailyScore;
    public int weeklyScore;
    public boolean restricted;
    public final List<Map<String, String>> transactions = new ArrayList<>();

    Account(String uid) {
        this.uid = uid;
    }

    public int totalCash() {
        return wonCash + bonusCash + depositCash;
    }

    /** The account as the app's UserModel reads it. */
    public Map<String, String> toUser() {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("image", image);
        user.put("name", name);
        user.put("number", number);
        user.put("bkash", bkash);
        user.put("nagad", nagad);
        user.put("gameId", gameId);
        user.put("wonCash", String.valueOf(wonCash));
        user.put("bonusCash", String.valueOf(bonusCash));
        user.put("depositCash", String.valueOf(depositCash));
        user.put("totalCash", String.valueOf(totalCash()));
        user.put("referCode", referCode);
        return user;
    }
}

// Part of the game server stand-in (see GameServer): the game lists of the home screen and gifts. Each new
// account gets the data file's welcome gift once.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    private static final Map<String, JsonObject> pendingGifts = new HashMap<>();
    private static int nextGiftId = 1;

    static void register(Store store) {
        JsonObject data = Store.data("home");
        GameServer.route("gameList.php", form -> {
            List<JsonElement> games = new ArrayList<>();
            for (JsonElement game : data.getAsJsonArray("games")) {
                if (game.getAsJsonObject().get("type").getAsString().equals(form.get("type"))) {
                    games.add(game);
                }
            }
            return games;
        });
        GameServer.route("checkGift.php", form -> {
            String uid = form.get("uid");
            if (!pendingGifts.containsKey(uid)) {
                JsonObject gift = data.getAsJsonObject("welcomeGift").deepCopy();
                gift.addProperty("id", String.valueOf(nextGiftId++));
                pendingGifts.put(uid, gift);
            }
            JsonObject gift = pendingGifts.get(uid);
            if ("collect".equals(form.get("method"))) {
                if (gift == null || !gift.get("id").getAsString().equals(form.get("id"))) {
                    return "error";
                }
                store.addBonus(store.account(uid), gift.get("amount").getAsInt(), gift.get("giftType").getAsString());
                pendingGifts.put(uid, null);
                return "done";
            }
            return gift == null ? new JsonObject() : gift;
        });
    }
}

// Part of the game server stand-in (see GameServer): cash battles of two, three and five players. Each user has
// one battle at a time; its players are users or bots (stubs/data/gameserver/battle.json) with a status and a
// score. Every change of a battle's state or scores rewrites the Firestore stand-in documents its screens
// listen to: twoPlayerBattle/{uid} for two players, user/{uid} for three and five.
package gameserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BattleRoutes {
    private static final String[] POSITIONS = {"1st", "2nd", "3rd", "4th", "5th"};
    private static final Map<String, Battle> battles = new LinkedHashMap<>();
    private static JsonObject data;

    private static class Player {
        String uid;
        String name;
        String image;
        String status = "play";
        String score = "0";
        String botScore;
        boolean ready;
    }

    private static class Battle {
        int kind;
        String gameId;
        int cash;
        boolean playing;
        boolean collected;
        final List<Player> players = new ArrayList<>();
    }

    static void register(Store store) {
        data = Store.data("battle");
        GameServer.route("battle/buyBattle.php", form -> {
            Battle old = battles.get(form.get("uid"));
            if (old != null && !done(old)) {
                return "code";
            }
            Account account = store.account(form.get("uid"));
            Battle battle = new Battle();
            battle.gameId = form.get("gameId");
            battle.cash = Integer.parseInt(form.get("cash"));
            if (!store.pay(account, battle.cash, "Battle entry")) {
                return "101";
            }
            Player player = new Player();
            player.uid = account.uid;
            player.name = account.name;
            player.image = account.image;
            battle.players.add(player);
            battles.put(account.uid, battle);
            return "done";
        });
        GameServer.route("battle/twoPlayer/searchBattle.php", form -> search(store, form.get("uid"), 2));
        GameServer.route("battle/threePlayer/searchBattle.php", form -> search(store, form.get("uid"), 3));
        GameServer.route("battle/searchBattle.php", form -> search(store, form.get("uid"), 5));
        GameServer.Route bots = form -> {
            Battle battle = battles.get(form.get("uid"));
            if (battle == null || battle.kind == 0 || full(battle)) {
                return "error";
            }
            for (int i = 0; !full(battle); i++) {
                JsonObject bot = data.getAsJsonArray("bots").get(i).getAsJsonObject();
                Player player = new Player();
                player.name = bot.get("name").getAsString();
                player.image = bot.get("image").getAsString();
                player.botScore = bot.get("score").getAsString();
                battle.players.add(player);
            }
            changed(store, battle);
            return "done";
        };
        GameServer.route("battle/setBotPlayer.php", bots);
        GameServer.route("battle/threePlayer/setBotPlayer.php", bots);
        GameServer.route("battle/twoPlayer/cashBack.php", form -> {
            Battle battle = battles.get(form.get("uid"));
            if (battle == null || full(battle)) {
                return "error";
            }
            store.addDeposit(store.account(form.get("uid")), battle.cash, "Battle cash back");
            leave(store, battle, form.get("uid"));
            return "done";
        });
        GameServer.route("battle/updateDeviceStatus.php", form -> {
            Battle battle = battles.get(form.get("uid"));
            if (battle == null || !full(battle)) {
                return "error";
            }
            player(battle, form.get("uid")).ready = true;
            // The bots finish as the battle plays. No document is rewritten here: a player who has not yet
            // answered its gameView would otherwise be sent into a second countdown to the game screen.
            if (!battle.playing) {
                battle.playing = true;
                for (Player player : battle.players) {
                    if (player.uid == null) {
                        player.score = player.botScore;
                        player.status = "dead";
                    }
                }
            }
            return "done";
        });
        GameServer.Route status = form -> {
            Battle battle = battles.get(form.get("uid"));
            if (battle == null) {
                return "error";
            }
            Player player = player(battle, form.get("uid"));
            boolean leaving = !"dead".equals(form.get("status")) || !form.get("score").matches("\\d+");
            if (leaving && !full(battle)) {
                leave(store, battle, player.uid);
                return "done";
            }
            if ("play".equals(player.status)) {
                player.status = leaving ? "left" : "dead";
                player.score = leaving ? player.score : form.get("score");
                changed(store, battle);
            }
            return "done";
        };
        GameServer.route("battle/updatePlayerStatus.php", status);
        GameServer.route("battle/twoPlayer/updatePlayerStatus.php", status);
        GameServer.route("battle/threePlayer/updatePlayerStatus.php", status);
        GameServer.route("battle/updateScore.php", form -> {
            Battle battle = battles.get(form.get("uid"));
            if (battle == null || !"play".equals(player(battle, form.get("uid")).status)) {
                return "error";
            }
            player(battle, form.get("uid")).score = form.get("score");
            changed(store, battle);
            return "done";
        });
        GameServer.Route info = form -> state(battles.get(form.get("uid")), form.get("uid"));
        GameServer.route("battle/battleInfo.php", info);
        GameServer.route("battle/checkBattle.php", info);
        GameServer.route("battle/twoPlayer/checkBattle.php", info);
        GameServer.route("battle/threePlayer/checkBattle.php", info);
        GameServer.Route result = form -> result(battles.get(form.get("uid")), form.get("uid"));
        GameServer.route("battle/battleResult.php", result);
        GameServer.route("battle/twoPlayer/battleResult.php", result);
        GameServer.route("battle/threePlayer/battleResult.php", result);
        GameServer.Route collect = form -> {
            Battle battle = battles.get(form.get("uid"));
            if (battle == null || !done(battle)) {
                return "error";
            }
            if (form.get("uid").equals(ranking(battle).get(0).uid) && !battle.collected) {
                battle.collected = true;
                store.addWon(store.account(form.get("uid")), prize(battle), "Battle won");
            }
            return "done";
        };
        GameServer.route("battle/collectWinCash.php", collect);
        GameServer.route("battle/twoPlayer/collectWinCash.php", collect);
        GameServer.route("battle/threePlayer/collectWinCash.php", collect);
    }

    /** Queues the user's bought battle as KIND players and joins it to the oldest open one like it. */
    private static String search(Store store, String uid, int kind) {
        Battle battle = battles.get(uid);
        if (battle == null) {
            return "error";
        }
        if (battle.kind != 0) {
            return "done";
        }
        battle.kind = kind;
        for (Battle open : new ArrayList<>(battles.values())) {
            if (open != battle && open.kind == kind && !full(open) && open.gameId.equals(battle.gameId) && open.cash == battle.cash) {
                open.players.addAll(battle.players);
                for (Player player : battle.players) {
                    battles.put(player.uid, open);
                }
                battle = open;
                break;
            }
        }
        changed(store, battle);
        return "done";
    }

    private static void leave(Store store, Battle battle, String uid) {
        battle.players.remove(player(battle, uid));
        battles.remove(uid);
        store.writeDocument(battle.kind == 2 ? "twoPlayerBattle" : "user", uid, Map.of("battle", state(null, uid)));
        changed(store, battle);
    }

    private static void changed(Store store, Battle battle) {
        for (Player player : battle.players) {
            if (player.uid != null) {
                store.writeDocument(battle.kind == 2 ? "twoPlayerBattle" : "user", player.uid, Map.of("battle", state(battle, player.uid)));
            }
        }
    }

    private static Player player(Battle battle, String uid) {
        for (Player player : battle.players) {
            if (uid.equals(player.uid)) {
                return player;
            }
        }
        return null;
    }

    private static boolean full(Battle battle) {
        return battle.kind != 0 && battle.players.size() >= battle.kind;
    }

    private static boolean done(Battle battle) {
        if (!full(battle)) {
            return false;
        }
        for (Player player : battle.players) {
            if ("play".equals(player.status)) {
                return false;
            }
        }
        return true;
    }

    private static String state(Battle battle, String uid) {
        if (battle == null || battle.kind == 0) {
            return "1001";
        }
        if (!full(battle)) {
            return "blank";
        }
        if (done(battle)) {
            return "done";
        }
        return player(battle, uid).ready ? "play" : "gameView";
    }

    /** The players by score, highest first; equal scores keep the order they joined in. */
    private static List<Player> ranking(Battle battle) {
        List<Player> ranked = new ArrayList<>(battle.players);
        ranked.sort((a, b) -> Integer.parseInt(b.score) - Integer.parseInt(a.score));
        return ranked;
    }

    private static int prize(Battle battle) {
        return battle.cash * battle.kind * data.get("winnerShare").getAsInt() / 100;
    }

    /** The players, the asking user first, with the position and message once the battle is done. */
    private static List<Map<String, String>> result(Battle battle, String uid) {
        List<Map<String, String>> list = new ArrayList<>();
        if (battle == null) {
            return list;
        }
        List<Player> players = new ArrayList<>(battle.players);
        players.remove(player(battle, uid));
        players.add(0, player(battle, uid));
        List<Player> ranked = ranking(battle);
        for (Player player : players) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("name", player.name);
            entry.put("image", player.image);
            entry.put("score", player.score);
            entry.put("status", player.status);
            if (done(battle)) {
                int position = ranked.indexOf(player);
                entry.put("position", POSITIONS[position]);
                entry.put("message", position == 0 ? "You won " + prize(battle) + " Tk" : "Better luck next time");
            }
            list.add(entry);
        }
        return list;
    }
}

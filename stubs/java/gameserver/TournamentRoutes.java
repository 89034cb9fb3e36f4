// Part of the game server stand-in (see GameServer): the web games' tournaments (tournament/*.php), seeded from
// tournament.json. Entries, best scores, ranking, results and prize collection. A tournament's endTime in the data
// is the time it has left when the server starts; it counts down on the host's SystemClock (Robolectric's
// simulated clock under tests) and the tournament is finished when it reaches zero.
package gameserver;

import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TournamentRoutes {
    private static class Tournament {
        JsonObject data;
        long endsAt;
        // uid -> best score, in join order
        final Map<String, Integer> scores = new LinkedHashMap<>();
        final Set<String> collected = new HashSet<>();

        String id() {
            return data.get("id").getAsString();
        }

        int fee() {
            return data.get("fee").getAsInt();
        }

        long remaining() {
            return Math.max(0, endsAt - SystemClock.elapsedRealtime());
        }

        boolean finished() {
            return remaining() == 0;
        }

        /** Players by best score, equal scores in join order. */
        List<String> ranking() {
            List<String> ranked = new ArrayList<>(scores.keySet());
            ranked.sort((a, b) -> scores.get(b) - scores.get(a));
            return ranked;
        }

        /** The player's place on the ranking, from 1. */
        int position(String uid) {
            return ranking().indexOf(uid) + 1;
        }

        int prize(int position) {
            for (JsonElement prize : data.getAsJsonArray("prizes")) {
                JsonObject range = prize.getAsJsonObject();
                if (position >= range.get("from").getAsInt() && position <= range.get("to").getAsInt()) {
                    return range.get("amount").getAsInt();
                }
            }
            return 0;
        }
    }

    private static final Map<String, Tournament> tournaments = new LinkedHashMap<>();
    private static final Map<String, JsonObject> games = new HashMap<>();

    static void register(Store store) {
        JsonObject data = Store.data("tournament");
        for (JsonElement game : data.getAsJsonArray("games")) {
            games.put(game.getAsJsonObject().get("id").getAsString(), game.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("tournaments")) {
            Tournament tournament = new Tournament();
            tournament.data = element.getAsJsonObject();
            tournament.endsAt = SystemClock.elapsedRealtime() + tournament.data.get("endTime").getAsLong();
            for (JsonElement player : tournament.data.getAsJsonArray("players")) {
                tournament.scores.put(player.getAsJsonObject().get("uid").getAsString(), player.getAsJsonObject().get("score").getAsInt());
            }
            tournaments.put(tournament.id(), tournament);
        }

        GameServer.route("tournament/tournamentList.php", form -> {
            String uid = form.get("uid");
            String method = form.get("method");
            List<Map<String, String>> list = new ArrayList<>();
            for (Tournament tournament : tournaments.values()) {
                boolean listed = "my".equals(method) ? tournament.scores.containsKey(uid)
                        : "history".equals(method) ? tournament.finished() && tournament.scores.containsKey(uid) : !tournament.finished();
                if (listed && tournament.data.get("gameId").getAsString().equals(form.get("gameId"))) {
                    list.add(model(tournament, uid));
                }
            }
            return list;
        });
        GameServer.route("tournament/tournamentDetails.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            return tournament == null ? null : model(tournament, null);
        });
        GameServer.route("tournament/tournamentRank.php", form -> {
            List<Map<String, String>> ranks = new ArrayList<>();
            Tournament tournament = tournaments.get(form.get("id"));
            if (tournament != null) {
                for (JsonElement prize : tournament.data.getAsJsonArray("prizes")) {
                    JsonObject range = prize.getAsJsonObject();
                    int from = range.get("from").getAsInt();
                    int to = range.get("to").getAsInt();
                    Map<String, String> rank = new LinkedHashMap<>();
                    rank.put("range", from == to ? "#" + from : "#" + from + " - #" + to);
                    rank.put("amount", "Tk " + range.get("amount").getAsInt());
                    ranks.add(rank);
                }
            }
            return ranks;
        });
        GameServer.route("tournament/tournamentGameInfo.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            return tournament == null ? null : games.get(tournament.data.get("gameId").getAsString());
        });
        GameServer.route("tournament/buyTournament.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            String uid = form.get("uid");
            if (tournament == null || tournament.finished()) {
                return "This tournament is finished";
            }
            if (tournament.scores.containsKey(uid)) {
                return "You have already joined";
            }
            if (tournament.scores.size() >= tournament.data.get("totalSpots").getAsInt()) {
                return "No spot left";
            }
            if (tournament.fee() > 0
                    && !store.pay(store.account(uid), tournament.fee(), "Tournament entry: " + tournament.data.get("name").getAsString())) {
                return "Not enough balance";
            }
            tournament.scores.put(uid, 0);
            return "done";
        });
        GameServer.route("tournament/checkJoin.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            return tournament != null && tournament.scores.containsKey(form.get("uid")) ? "done" : "no";
        });
        GameServer.route("tournament/updateScore.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            String uid = form.get("uid");
            if (tournament == null || !tournament.scores.containsKey(uid)) {
                return "Join the tournament first";
            }
            if (tournament.finished()) {
                return "This tournament is finished";
            }
            tournament.scores.put(uid, Math.max(Integer.parseInt(form.get("score").trim()), tournament.scores.get(uid)));
            return "done";
        });
        GameServer.route("tournament/tournamentScoreList.php", form -> {
            List<Map<String, String>> rows = new ArrayList<>();
            Tournament tournament = tournaments.get(form.get("id"));
            if (tournament != null) {
                for (String uid : tournament.ranking()) {
                    rows.add(row(store, tournament, uid));
                }
            }
            return rows;
        });
        GameServer.route("tournament/ownScore.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            String uid = form.get("uid");
            return tournament == null || !tournament.scores.containsKey(uid) ? null : row(store, tournament, uid);
        });
        GameServer.route("tournament/checkTournamentResult.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            String uid = form.get("uid");
            if (tournament == null || !tournament.scores.containsKey(uid)) {
                return null;
            }
            Map<String, String> result = row(store, tournament, uid);
            if (!tournament.finished()) {
                result.put("status", "playTime");
                result.put("message", "The tournament is running");
                return result;
            }
            int prize = tournament.prize(tournament.position(uid));
            result.put("status", "finished");
            result.put("message", prize > 0 ? "You won Tk " + prize : "No prize this time");
            return result;
        });
        GameServer.route("tournament/collectWinCash.php", form -> {
            Tournament tournament = tournaments.get(form.get("id"));
            String uid = form.get("uid");
            if (tournament == null || !tournament.scores.containsKey(uid)) {
                return "You did not join this tournament";
            }
            if (!tournament.finished()) {
                return "The tournament is running";
            }
            int prize = tournament.prize(tournament.position(uid));
            if (prize == 0) {
                return "No prize to collect";
            }
            if (!tournament.collected.add(uid)) {
                return "Prize already collected";
            }
            store.addWon(store.account(uid), prize, "Tournament prize: " + tournament.data.get("name").getAsString());
            return "done";
        });
    }

    /** The tournament as the app's TournamentModel reads it; joinStatus is "join" when uid has joined. */
    private static Map<String, String> model(Tournament tournament, String uid) {
        int total = 0;
        int winners = 0;
        for (JsonElement prize : tournament.data.getAsJsonArray("prizes")) {
            JsonObject range = prize.getAsJsonObject();
            int count = range.get("to").getAsInt() - range.get("from").getAsInt() + 1;
            winners += count;
            total += count * range.get("amount").getAsInt();
        }
        Map<String, String> model = new LinkedHashMap<>();
        model.put("id", tournament.id());
        model.put("name", tournament.data.get("name").getAsString());
        model.put("entry", tournament.fee() == 0 ? "Free" : "Tk " + tournament.fee());
        model.put("totalJoin", String.valueOf(tournament.scores.size()));
        model.put("totalSpots", tournament.data.get("totalSpots").getAsString());
        model.put("totalPrize", "Tk " + total);
        model.put("totalPrizeCount", String.valueOf(winners));
        model.put("endTime", String.valueOf(tournament.remaining()));
        model.put("status", tournament.finished() ? "finished" : "playTime");
        model.put("joinStatus", uid != null && tournament.scores.containsKey(uid) ? "join" : "no");
        return model;
    }

    /** A player's leaderboard row as the app's UserModel reads it. */
    private static Map<String, String> row(Store store, Tournament tournament, String uid) {
        Account account = store.account(uid);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("uid", uid);
        row.put("name", account.name);
        row.put("image", account.image);
        row.put("score", String.valueOf(tournament.scores.get(uid)));
        row.put("position", String.valueOf(tournament.position(uid)));
        return row;
    }
}

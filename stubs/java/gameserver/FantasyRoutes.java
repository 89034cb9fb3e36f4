// Part of the game server stand-in (see GameServer): fantasy cricket (the app's FantasyApi, fantasy/api/*.php).
// Fixtures, the teams' players with role and credit, contests with spots and prizes by rank, the match stats
// that the points come from and the score card that a match shows from its start (live score, or final when
// finished) come from stubs/data/gameserver/fantasy.json; the users' teams and contest entries live here. A
// fixture's team key is its team id.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class FantasyRoutes {
    /** Each stat of the match data: its key, the key of its points, the points of one count. */
    private static final String[][] RULES = {
            {"start", "startPoints", "4"}, {"runs", "runsPoints", "1"}, {"four", "fourPoints", "1"},
            {"six", "sixPoints", "2"}, {"century", "centuryPoints", "16"}, {"duck", "duckPoints", "-2"},
            {"wicket", "wicketPoints", "25"}, {"wicketBonus", "wicketBonusPoint", "8"},
            {"maidenOver", "maidenOverPoints", "12"}, {"catchCount", "catchPoints", "8"},
            {"stumping", "stumpingPoints", "12"}, {"runOut", "runOutPoints", "12"}};

    private static final Map<String, JsonObject> fixtures = new LinkedHashMap<>();
    private static final Map<String, Long> starts = new HashMap<>();
    private static final Set<String> live = new HashSet<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, JsonObject> players = new LinkedHashMap<>();
    private static final Map<String, JsonObject> contests = new LinkedHashMap<>();
    private static final Map<String, Team> teams = new LinkedHashMap<>();
    private static final Map<String, Entry> entries = new LinkedHashMap<>();
    private static int nextId = 1;
    private static Store store;

    private static class Team {
        String id, uid, fixture, name, captain, viceCaptain;
        List<String> players;
    }

    private static class Entry {
        String id, contest, uid, team;
    }

    static void register(Store store) {
        FantasyRoutes.store = store;
        JsonObject data = Store.data("fantasy");
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> team : data.getAsJsonObject("teams").entrySet()) {
            codes.put(team.getKey(), text(team.getValue(), "code"));
            for (JsonElement element : team.getValue().getAsJsonObject().getAsJsonArray("players")) {
                JsonObject player = element.getAsJsonObject();
                player.addProperty("teamId", team.getKey());
                players.put(text(player, "serverKey"), player);
            }
        }
        for (JsonElement element : data.getAsJsonArray("fixtures")) {
            JsonObject fixture = element.getAsJsonObject();
            String key = text(fixture, "serverKey");
            fixtures.put(key, fixture);
            starts.put(key, now + fixture.get("startsInMinutes").getAsLong() * 60_000);
            // a match that has started already has its live score from the start
            started(key);
            for (JsonElement c : fixture.getAsJsonArray("contests")) {
                JsonObject contest = c.getAsJsonObject();
                contest.addProperty("fixture", key);
                contests.put(text(contest, "id"), contest);
                if (contest.has("entries")) {
                    for (JsonElement e : contest.getAsJsonArray("entries")) {
                        JsonObject seed = e.getAsJsonObject();
                        Team team = newTeam(text(seed, "uid"), key);
                        fill(team, text(seed, "team"), text(seed, "captain"), text(seed, "viceCaptain"),
                                new Gson().fromJson(seed.get("players"), new TypeToken<List<String>>() {}.getType()));
                        addEntry(text(contest, "id"), team);
                    }
                }
            }
        }

        GameServer.route("fantasy/api/checkTime.php", form -> started(form.get("id")) ? "0" : String.valueOf(starts.get(form.get("id")) - System.currentTimeMillis()));
        GameServer.route("fantasy/api/fixtureList.php", form -> {
            String method = form.get("method");
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonObject fixture : fixtures.values()) {
                String key = text(fixture, "serverKey");
                boolean show = method.equals("all") ? !started(key)
                        : method.equals("complete") ? fixture.has("complete")
                        : entries.values().stream().anyMatch(e -> e.uid.equals(method) && fixtureOf(e).equals(key));
                if (show) {
                    list.add(fixture(fixture));
                }
            }
            return list;
        });
        GameServer.route("fantasy/api/playerList.php", form -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonObject player : players.values()) {
                String team = text(player, "teamId");
                if ((team.equals(form.get("teamA")) || team.equals(form.get("teamB")))
                        && (form.get("role").equals("all") || text(player, "type").equals(form.get("role")))) {
                    list.add(player(player, form.get("fixtureId"), ""));
                }
            }
            return list;
        });
        GameServer.route("fantasy/api/contestList.php", form -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonObject contest : contests.values()) {
                if (text(contest, "fixture").equals(form.get("id"))
                        && (form.get("method").equals("all") || entry(text(contest, "id"), form.get("uid")) != null)) {
                    list.add(contest(contest, form.get("uid")));
                }
            }
            return list;
        });
        GameServer.route("fantasy/api/contestDetails.php", form -> contest(contests.get(form.get("id")), form.get("uid")));
        GameServer.route("fantasy/api/prizeList.php", form -> contests.get(form.get("id")).get("prizes"));
        GameServer.route("fantasy/api/createTeam.php", form -> {
            List<String> keys = new ArrayList<>();
            for (JsonElement player : JsonParser.parseString(form.getOrDefault("body", "[]")).getAsJsonArray()) {
                keys.add(text(player, "serverKey"));
            }
            Team team = form.get("method").equals("create") ? null : teams.get(form.get("teamId"));
            if (keys.size() != 11 || new HashSet<>(keys).size() != 11 || !keys.contains(form.get("captain")) || !keys.contains(form.get("viceCaptain"))
                    || (!form.get("method").equals("create") && (team == null || !team.uid.equals(form.get("uid"))))) {
                return "error";
            }
            if (team == null) {
                team = newTeam(form.get("uid"), form.get("fixture"));
            }
            fill(team, form.get("name"), form.get("captain"), form.get("viceCaptain"), keys);
            return "done";
        });
        GameServer.route("fantasy/api/teamList.php", form -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Team team : teams.values()) {
                if (team.uid.equals(form.get("uid")) && team.fixture.equals(form.get("id"))) {
                    Map<String, String> model = new LinkedHashMap<>();
                    model.put("id", team.id);
                    model.put("name", team.name);
                    model.put("cap", team.captain);
                    model.put("vCap", team.viceCaptain);
                    model.put("cName", text(players.get(team.captain), "name"));
                    model.put("vcName", text(players.get(team.viceCaptain), "name"));
                    model.put("cImage", "default");
                    model.put("vcImage", "default");
                    list.add(model);
                }
            }
            return list;
        });
        GameServer.route("fantasy/api/teamPlayerList.php", form -> {
            Team team = teams.get(form.get("id"));
            return team == null || !team.uid.equals(form.get("uid")) ? new ArrayList<>() : teamPlayers(team, false);
        });
        GameServer.route("fantasy/api/joinContest.php", form -> {
            JsonObject contest = contests.get(form.get("id"));
            Team team = teams.get(form.get("team"));
            if (contest == null || team == null || !team.uid.equals(form.get("uid")) || !team.fixture.equals(text(contest, "fixture"))) {
                return "Team not found.";
            }
            if (started(team.fixture)) {
                return "Match already started.";
            }
            if (entry(form.get("id"), form.get("uid")) != null) {
                return "You already join this contest.";
            }
            if (joined(form.get("id")) >= contest.get("spots").getAsInt()) {
                return "Contest is full.";
            }
            int fee = contest.get("fee").getAsInt();
            if (fee > 0 && !store.pay(store.account(form.get("uid")), fee, "Fantasy contest entry")) {
                return "Not enough balance.";
            }
            addEntry(form.get("id"), team);
            return "done";
        });
        GameServer.route("fantasy/api/updateContestTeam.php", form -> {
            Entry entry = entries.get(form.get("id"));
            Team team = teams.get(form.get("team"));
            if (entry == null || team == null || !entry.uid.equals(form.get("uid")) || !team.uid.equals(form.get("uid"))
                    || !team.fixture.equals(fixtureOf(entry)) || started(team.fixture)) {
                return "error";
            }
            entry.team = team.id;
            return "done";
        });
        GameServer.route("fantasy/api/playerPoint.php", form -> {
            Entry entry = entry(form.get("contestId"), form.get("uid"));
            return entry == null ? new ArrayList<>() : teamPlayers(teams.get(entry.team), true);
        });
        GameServer.route("fantasy/api/playerScoreDetails.php", form -> {
            String fixture = form.get("fixtureId");
            String key = form.get("playerId");
            Map<String, String> details = details(fixture, key);
            JsonObject player = players.get(key);
            details.put("status", "Playing");
            details.put("image", "default");
            details.put("name", text(player, "name"));
            details.put("credit", text(player, "credit"));
            details.put("selby", share(fixture, team -> team.players.contains(key)));
            details.put("selC", share(fixture, team -> team.captain.equals(key)));
            details.put("selVc", share(fixture, team -> team.viceCaptain.equals(key)));
            return details;
        });
        GameServer.route("fantasy/api/contestScoreList.php", form -> board(form.get("id")));
        GameServer.route("fantasy/api/ownScore.php", form -> board(form.get("id")).stream()
                .filter(user -> user.get("uid").equals(form.get("uid"))).findFirst().orElse(null));
    }

    /** The match starts now: the outside world acting, which only tests do. */
    public static void startMatch(String serverKey) {
        synchronized (store) {
            starts.put(serverKey, System.currentTimeMillis());
            started(serverKey);
        }
    }

    /** Whether the match has started; the first time it has, its live score document gets the score of its data. */
    private static boolean started(String fixture) {
        boolean started = System.currentTimeMillis() >= starts.get(fixture);
        if (started && live.add(fixture)) {
            store.writeDocument("criketLiveScore", fixture, new Gson().fromJson(fixtures.get(fixture).get("score"), new TypeToken<Map<String, Object>>() {}.getType()));
        }
        return started;
    }

    private static String text(JsonElement object, String name) {
        return object.getAsJsonObject().get(name).getAsString();
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static Team newTeam(String uid, String fixture) {
        Team team = new Team();
        team.id = "T" + nextId++;
        team.uid = uid;
        team.fixture = fixture;
        teams.put(team.id, team);
        return team;
    }

    private static void fill(Team team, String name, String captain, String viceCaptain, List<String> players) {
        team.name = name;
        team.captain = captain;
        team.viceCaptain = viceCaptain;
        team.players = players;
    }

    private static void addEntry(String contest, Team team) {
        Entry entry = new Entry();
        entry.id = "E" + nextId++;
        entry.contest = contest;
        entry.uid = team.uid;
        entry.team = team.id;
        entries.put(entry.id, entry);
    }

    private static Entry entry(String contest, String uid) {
        return entries.values().stream().filter(e -> e.contest.equals(contest) && e.uid.equals(uid)).findFirst().orElse(null);
    }

    private static long joined(String contest) {
        return entries.values().stream().filter(e -> e.contest.equals(contest)).count();
    }

    private static String fixtureOf(Entry entry) {
        return text(contests.get(entry.contest), "fixture");
    }

    /** The share of the fixture's teams that match, as "40%". */
    private static String share(String fixture, Predicate<Team> match) {
        long all = teams.values().stream().filter(t -> t.fixture.equals(fixture)).count();
        long matching = teams.values().stream().filter(t -> t.fixture.equals(fixture) && match.test(t)).count();
        return (all == 0 ? 0 : matching * 100 / all) + "%";
    }

    private static Map<String, String> fixture(JsonObject fixture) {
        String key = text(fixture, "serverKey");
        Map<String, String> model = new LinkedHashMap<>();
        model.put("serverKey", key);
        for (String side : new String[]{"A", "B"}) {
            String team = text(fixture, "team" + side);
            model.put("team" + side + "Key", team);
            model.put("team" + side + "Id", team);
            model.put("team" + side + "Code", codes.get(team));
            model.put("team" + side + "Logo", "default");
        }
        model.put("startTime", String.valueOf(Math.max(0, starts.get(key) - System.currentTimeMillis())));
        model.put("shortName", text(fixture, "shortName"));
        model.put("format", text(fixture, "format"));
        return model;
    }

    /** A contest as the app's ContestModel reads it, with the user's entry if any. */
    private static Map<String, String> contest(JsonObject contest, String uid) {
        String id = text(contest, "id");
        int spots = contest.get("spots").getAsInt();
        int fee = contest.get("fee").getAsInt();
        int total = 0;
        int winners = 0;
        for (JsonElement prize : contest.getAsJsonArray("prizes")) {
            String[] range = text(prize, "range").split("-");
            winners = Integer.parseInt(range[range.length - 1]);
            total += (winners - Integer.parseInt(range[0]) + 1) * Integer.parseInt(text(prize, "amount"));
        }
        Entry own = entry(id, uid);
        Map<String, String> model = new LinkedHashMap<>();
        model.put("id", id);
        model.put("title", text(contest, "title"));
        model.put("subTitle", text(contest, "subTitle"));
        model.put("totalPrize", String.valueOf(total));
        model.put("firstPrize", text(contest.getAsJsonArray("prizes").get(0), "amount"));
        model.put("totalSpots", String.valueOf(spots));
        model.put("entry", fee == 0 ? "Free" : "BDT " + fee);
        model.put("totalJoin", String.valueOf(joined(id)));
        model.put("prizePercentage", winners * 100 / spots + "%");
        model.put("joinStatus", own == null ? "" : "joined");
        model.put("totalWinner", String.valueOf(winners));
        model.put("teamName", own == null ? "" : teams.get(own.team).name);
        model.put("contestTeamId", own == null ? "" : own.id);
        return model;
    }

    /** A player as the app's PlayerModel reads it. */
    private static Map<String, String> player(JsonObject player, String fixture, String captain) {
        String key = text(player, "serverKey");
        Map<String, String> model = new LinkedHashMap<>();
        model.put("serverKey", key);
        model.put("name", text(player, "name"));
        model.put("image", "default");
        model.put("credit", text(player, "credit"));
        model.put("type", text(player, "type"));
        model.put("teamId", text(player, "teamId"));
        model.put("playingXi", "Playing");
        model.put("percentage", "Sel by " + share(fixture, team -> team.players.contains(key)));
        model.put("captain", captain);
        return model;
    }

    private static List<Map<String, String>> teamPlayers(Team team, boolean points) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String key : team.players) {
            Map<String, String> model = player(players.get(key), team.fixture,
                    key.equals(team.captain) ? "cap" : key.equals(team.viceCaptain) ? "vcap" : "");
            if (points) {
                model.put("credit", details(team.fixture, key).get("points"));
            }
            list.add(model);
        }
        return list;
    }

    /** Each stat of the player in the fixture with its points, and their sum under "points"; all 0 before the start. */
    private static Map<String, String> details(String fixture, String key) {
        JsonObject all = fixtures.get(fixture).getAsJsonObject("stats");
        JsonObject stats = all != null && all.has(key) && started(fixture) ? all.getAsJsonObject(key) : new JsonObject();
        Map<String, String> details = new LinkedHashMap<>();
        int total = 0;
        for (String[] rule : RULES) {
            int count = rule[0].equals("start") ? (started(fixture) ? 1 : 0) : stats.has(rule[0]) ? stats.get(rule[0]).getAsInt() : 0;
            details.put(rule[0], String.valueOf(count));
            details.put(rule[1], String.valueOf(count * Integer.parseInt(rule[2])));
            total += count * Integer.parseInt(rule[2]);
        }
        double strikeRate = stats.has("strikeRate") ? stats.get("strikeRate").getAsDouble() : -1;
        int strikeRatePoints = strikeRate < 0 ? 0 : strikeRate >= 150 ? 4 : strikeRate < 70 ? -4 : 0;
        double economy = stats.has("ecoRate") ? stats.get("ecoRate").getAsDouble() : -1;
        int economyPoints = economy < 0 ? 0 : economy <= 5 ? 4 : economy >= 10 ? -4 : 0;
        details.put("strikeRate", strikeRate < 0 ? "-" : number(strikeRate));
        details.put("strikeRatePoints", String.valueOf(strikeRatePoints));
        details.put("ecoRate", economy < 0 ? "-" : number(economy));
        details.put("ecoRatePoints", String.valueOf(economyPoints));
        details.put("points", String.valueOf(total + strikeRatePoints + economyPoints));
        return details;
    }

    /** The contest's entries by total points, the captain's counting twice and the vice-captain's one and a half times. */
    private static List<Map<String, String>> board(String contest) {
        List<Map<String, String>> board = new ArrayList<>();
        List<Double> totals = new ArrayList<>();
        for (Entry entry : entries.values()) {
            if (!entry.contest.equals(contest)) {
                continue;
            }
            Team team = teams.get(entry.team);
            double total = 0;
            for (String key : team.players) {
                double points = Double.parseDouble(details(team.fixture, key).get("points"));
                total += key.equals(team.captain) ? points * 2 : key.equals(team.viceCaptain) ? points * 1.5 : points;
            }
            Map<String, String> user = store.account(entry.uid).toUser();
            user.put("teamName", team.name);
            user.put("score", number(total));
            int at = 0;
            while (at < totals.size() && totals.get(at) >= total) {
                at++;
            }
            totals.add(at, total);
            board.add(at, user);
        }
        for (int i = 0; i < board.size(); i++) {
            board.get(i).put("position", String.valueOf(i + 1));
        }
        return board;
    }
}

// Part of the game server stand-in (see GameServer).
package gameserver;

public class TournamentRoutes {
    static void register(Store store) {
    }
}

// Part of the game server stand-in (see GameServer).
package gameserver;

public class FantasyRoutes {
    static void register(Store store) {
    }
}

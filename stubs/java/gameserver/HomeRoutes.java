// Part of the game server stand-in (see GameServer).
package gameserver;

public class HomeRoutes {
    static void register(Store store) {
    }
}

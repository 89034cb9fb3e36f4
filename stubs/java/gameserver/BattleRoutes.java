// Part of the game server stand-in (see GameServer).
package gameserver;

public class BattleRoutes {
    static void register(Store store) {
    }
}

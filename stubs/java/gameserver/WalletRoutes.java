// Part of the game server stand-in (see GameServer).
package gameserver;

public class WalletRoutes {
    static void register(Store store) {
    }
}

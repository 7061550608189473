// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }
    public static Player getPlayer(String name) {
        // Only whole display names match, ignoring case, whereas Bukkit's getPlayer also matches
        // by name prefix.
        return server.players.stream().filter(p -> p.getDisplayName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
    public static List<Player> getOnlinePlayers() {
        return server.players;
    }
}

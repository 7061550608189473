/*
 * Passes each dying player, as reported by a PlayerDeathEvent, to the plugin's player manager
 * through setDeath; the listener itself holds only the plugin reference.
 */
package dev.symenix.hardcoreplus.listener;

import dev.symenix.hardcoreplus.HardcorePlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class LisPlayerDeathEvent implements Listener {
    private final HardcorePlus plugin;

    public LisPlayerDeathEvent(HardcorePlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        plugin.playerManager.setDeath(e.getEntity());
    }
}

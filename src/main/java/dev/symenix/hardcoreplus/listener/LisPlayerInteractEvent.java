/*
 * Starts a chat respawn. Right-clicking the air with a nether star in the main hand prompts for a
 * player name and adds the player to PlayerManager's chat-respawning list, where
 * LisPlayerChatEvent picks up the reply. The star is not consumed here.
 */
package dev.symenix.hardcoreplus.listener;

import dev.symenix.hardcoreplus.HardcorePlus;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class LisPlayerInteractEvent implements Listener {
    private final HardcorePlus plugin;

    public LisPlayerInteractEvent(HardcorePlus plugin) {
        this.plugin = plugin;
    }
    private String tcc(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        // Both filters must pass, so clicks on blocks and left clicks are ignored.
        if (!Objects.equals(player.getInventory().getItemInMainHand().getType(), Material.NETHER_STAR)) { return; }
        if (!e.getAction().equals(Action.RIGHT_CLICK_AIR)) { return; }

        // Keeps the same player from being added to the list twice.
        if (plugin.playerManager.isRespawningInChat(player)) {
            player.sendMessage(plugin.messageManager.getAlreadyChatRespawningError());
            return;
        }

        player.sendMessage(plugin.messageManager.getChatRespawningWritePlayerNameMessage());
        plugin.playerManager.addRespawningInChat(player);
    }

}

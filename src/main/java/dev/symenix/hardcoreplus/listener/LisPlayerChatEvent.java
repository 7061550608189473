/*
 * Completes a chat-driven respawn. Once LisPlayerInteractEvent has put a player in PlayerManager's
 * chat-respawning list, their chat lines are swallowed and read as a target name or "!cancel". A
 * successful attempt takes one nether star, clears the player from the list and calls
 * respawnPlayer.
 */
package dev.symenix.hardcoreplus.listener;

import dev.symenix.hardcoreplus.HardcorePlus;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class LisPlayerChatEvent implements Listener {
    private final HardcorePlus plugin;

    public LisPlayerChatEvent(HardcorePlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(PlayerChatEvent e) {
        Player player = e.getPlayer();

        // Players who are not in the respawning list chat normally.
        if (!plugin.playerManager.isRespawningInChat(player)) {
            return;
        }

        // While respawning in chat, the message is taken as the target player's name
        e.setCancelled(true);

        // Matched case-insensitively, so "!CANCEL" also leaves the mode.
        if (e.getMessage().equalsIgnoreCase("!cancel")) {
            plugin.playerManager.removeRespawningInChat(player);
            player.sendMessage(plugin.messageManager.getChatRespawningCancelled());
            return;
        }

        // On a failed check the player stays in the list, so their next message is tried again as
        // a name.
        if (!player.getInventory().contains(Material.NETHER_STAR)) {
            player.sendMessage(plugin.messageManager.getNotEnoughNetherstarError());
            return;
        }
        if (Bukkit.getPlayer(e.getMessage()) == null) {
            player.sendMessage(plugin.messageManager.getPlayerIsNullError(e.getMessage()));
            return;
        }
        Player target = Bukkit.getPlayer(e.getMessage());
        assert target != null;

        if (!plugin.playerManager.isDeath(target)) {
            player.sendMessage(plugin.messageManager.getPlayerIsNotEliminatedError(target.getDisplayName()));
            return;
        }

        // Removing an ItemStack of amount 1 takes exactly one star from whichever stack holds it.
        ItemStack item = new ItemStack(Material.NETHER_STAR, 1);
        player.getInventory().removeItem(item);

        plugin.playerManager.removeRespawningInChat(player);
        plugin.playerManager.respawnPlayer(player, target);
    }
}

/*
 * Handles /hcp. With no arguments it shows help. With "respawn <player>" it checks that the target
 * is online, that the sender holds a nether star and that the target is eliminated, then takes one
 * star and hands off to PlayerManager.respawnPlayer. Error texts come from MessageManager, except
 * the star error, which is read from config here.
 */
package dev.symenix.hardcoreplus.commands;

import dev.symenix.hardcoreplus.HardcorePlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMDhcp implements CommandExecutor {
    private final HardcorePlus plugin;

    public CMDhcp(HardcorePlus plugin) {
        this.plugin = plugin;
    }

    private String tcc(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
    private String getNotEnoughNetherstarError() {
        return tcc(plugin.getConfig().getString("not-enough-netherstar-error"));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Accepts the command under either name, and anything else is ignored without a reply.
        if (!command.getName().equalsIgnoreCase("hcp") && !command.getName().equalsIgnoreCase("hardcoreplus")) { return true; }
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.messageManager.getConsoleBlockedError()); return true;
        }

        Player player = (Player) sender;
        
        if (args.length == 0) {
            player.sendMessage(" ");
            player.sendMessage(tcc("  &6&lHardcorePlus &8- &eCommand Helper"));
            player.sendMessage(tcc("&e/hcp respawn <player>"));
            player.sendMessage(" ");
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("respawn")) {
                // Bukkit.getPlayer only finds online players, so an offline target gets the
                // player-is-null error.
                if (Bukkit.getPlayer(args[1]) == null) {
                    player.sendMessage(plugin.messageManager.getPlayerIsNullError(args[1])); return true;
                }

                Player target = Bukkit.getPlayer(args[1]);
                assert target != null;

                if (!player.getInventory().contains(Material.NETHER_STAR)) {
                    player.sendMessage(getNotEnoughNetherstarError()); return true;
                }

                // Elimination is looked up by the target's display name, not the name that was
                // typed.
                if (!plugin.playerManager.isDeath(target)) {
                    player.sendMessage(plugin.messageManager.getPlayerIsNotEliminatedError(args[1])); return true;
                }

                // Respawning costs one nether star
                ItemStack item = new ItemStack(Material.NETHER_STAR, 1);
                player.getInventory().removeItem(item);
                plugin.playerManager.respawnPlayer(player, target);
            } else {
                player.sendMessage(plugin.messageManager.getWrongUsageError("/hcp"));
            }
        }

        return true;
    }
}

/*
 * Tracks player state in two lists. One is an in-memory list of players in the middle of a chat
 * respawn. The other is the persisted "death-players" list in PlayerDataYML, which marks who is
 * eliminated. setDeath moves a player into spectator and records their display name, and
 * respawnPlayer removes it and returns them to survival at the respawner's world spawn. isDeath is
 * the membership test used by the command, the chat listener and respawnPlayer.
 */
package dev.symenix.hardcoreplus.player;

import dev.symenix.hardcoreplus.HardcorePlus;
import dev.symenix.hardcoreplus.player.yml.PlayerDataYML;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class PlayerManager {
    private final HardcorePlus plugin;

    public PlayerManager(HardcorePlus plugin) {
        this.plugin = plugin;
    }

    /**
     * Held only in memory, so chat-respawn mode does not survive a restart. Entries are Player
     * objects.
     */
    private final List<Player> playersRespawningInChat = new ArrayList<>();
    public void addRespawningInChat(Player player) {
        playersRespawningInChat.add(player);
    }
    public boolean isRespawningInChat(Player player) {
        return playersRespawningInChat.contains(player);
    }
    public void removeRespawningInChat(Player player) { playersRespawningInChat.remove(player); }

    public void setDeath(Player player) {
        PlayerDataYML.saveConfig();
        player.setGameMode(GameMode.SPECTATOR);

        // Eliminated players are stored by display name
        List<String> deathPlayerList = PlayerDataYML.getConfig().getStringList("death-players");
        deathPlayerList.add(player.getDisplayName());

        // The edited list is written back with set and then saved, so the change reaches the data
        // file.
        PlayerDataYML.getConfig().set("death-players", deathPlayerList);
        PlayerDataYML.saveConfig();

        // Title timings are in ticks: 20 fade-in, 80 shown, 20 fade-out, which is 1 s, 4 s and 1 s
        // at 20 ticks per second.
        player.sendTitle(
                plugin.messageManager.getPlayerSideEliminateTitle(player),
                plugin.messageManager.getPlayerSideEliminateSubtitle(player),
                20, 80, 20);

        // The broadcast and sound run 20 ticks (one second) later on the main thread, for every
        // player online at that moment.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
            for (Player players : Bukkit.getOnlinePlayers()) {
                players.sendMessage(plugin.messageManager.getServerSideEliminateMessage(player));
                players.playSound(players.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1f, Integer.MAX_VALUE);
            }
        }, 20L);
    }
    public boolean isDeath(Player player) {
        PlayerDataYML.saveConfig();
        return PlayerDataYML.getConfig().getStringList("death-players").contains(player.getDisplayName());
    }
    public void respawnPlayer(Player respawner, Player respawned) {
        // Returns early when the target's display name is not listed, leaving the target
        // untouched.
        if (!isDeath(respawned)) { return; }

        List<String> deathPlayerList = PlayerDataYML.getConfig().getStringList("death-players");
        // List.remove(Object) drops only the first matching entry.
        deathPlayerList.remove(respawned.getDisplayName());

        PlayerDataYML.getConfig().set("death-players", deathPlayerList);
        PlayerDataYML.saveConfig();

        respawned.sendTitle(
                plugin.messageManager.getPlayerSideRespawnTitle(respawner, respawned),
                plugin.messageManager.getPlayerSideRespawnSubtitle(respawner, respawned),
                20, 80, 20);

        respawned.setGameMode(GameMode.SURVIVAL);
        // The spawn comes from the respawner's world, not the respawned player's.
        respawned.teleport(respawner.getWorld().getSpawnLocation());

        Bukkit.getServer().broadcastMessage(plugin.messageManager.getServerSideRespawnMessage(respawner, respawned));
        for (Player players : Bukkit.getOnlinePlayers()) {
            players.playSound(players.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 1f, Integer.MAX_VALUE);
        }
    }

}

/*
 * Builds the player-facing messages from config.yml. Each getter reads one key, translates '&'
 * colour codes and fills in the %command%, %player%, %respawner% or %respawned% placeholders. The
 * command and the listeners call it through the plugin's messageManager field.
 */
package dev.symenix.hardcoreplus.message;

import dev.symenix.hardcoreplus.HardcorePlus;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageManager {
    private final HardcorePlus plugin;

    public MessageManager(HardcorePlus plugin) {
        this.plugin = plugin;
    }

    private String tcc(String s) {
        return ChatColor.translateAlternateColorCodes('&', s); }

    public String getPermissionError() {
        return tcc(plugin.getConfig().getString("permission-error"));
    }
    /**
     * Sent by CMDhcp when the command comes from a non-player such as the console.
     */
    public String getConsoleBlockedError() {
        return tcc(plugin.getConfig().getString("console-blocked-error"));
    }
    /**
     * The placeholder is filled before tcc, so colour codes in the command argument are translated
     * too. requireNonNull throws NullPointerException if the key is missing.
     */
    public String getWrongUsageError(String command) {
        return tcc(Objects.requireNonNull(plugin.getConfig().getString("wrong-usage-error")).replaceAll("%command%", command));
    }
    public String getPlayerIsNullError(String player) {
        // The name is typed by the user, so it is inserted literally
        return tcc(Objects.requireNonNull(plugin.getConfig().getString("player-is-null-error")).replace("%player%", player));
    }
    public String getPlayerIsNotEliminatedError(String player) {
        // replaceAll treats the inserted name as a regex replacement string, where $ and \ have
        // special meaning, unlike the replace used above.
        return tcc(Objects.requireNonNull(plugin.getConfig().getString("player-is-not-eliminated-error")).replaceAll("%player%", player));
    }
    public String getNotEnoughNetherstarError() {
        return tcc(plugin.getConfig().getString("not-enough-netherstar-error"));
    }
    public String getAlreadyChatRespawningError() {
        return tcc(plugin.getConfig().getString("already-chat-respawning-error"));
    }

    public String getServerSideEliminateMessage(Player player) {
        // Here tcc runs before the placeholder is filled, so '&' codes inside the display name
        // stay untranslated.
        return tcc(plugin.getConfig().getString("player-eliminate.serverside.message")).replaceAll("%player%", player.getDisplayName());
    }
    public String getPlayerSideEliminateTitle(Player player) {
        return tcc(plugin.getConfig().getString("player-eliminate.playerside.title")).replaceAll("%player%", player.getDisplayName());
    }
    public String getPlayerSideEliminateSubtitle(Player player) {
        return tcc(plugin.getConfig().getString("player-eliminate.playerside.subtitle")).replaceAll("%player%", player.getDisplayName());
    }
    /**
     * Both placeholders are replaced in turn. For example, "&a%respawner% revived %respawned%"
     * with Alex and Sam gives "§aAlex revived Sam".
     */
    public String getServerSideRespawnMessage(Player respawner, Player respawned) {
        return tcc(plugin.getConfig().getString("player-respawn.serverside.message"))
                .replaceAll("%respawner%", respawner.getDisplayName())
                .replaceAll("%respawned%", respawned.getDisplayName());
    }
    public String getPlayerSideRespawnTitle(Player respawner, Player respawned) {
        return tcc(plugin.getConfig().getString("player-respawn.playerside.title"))
                .replaceAll("%respawner%", respawner.getDisplayName())
                .replaceAll("%respawned%", respawned.getDisplayName());
    }
    public String getPlayerSideRespawnSubtitle(Player respawner, Player respawned) {
        return tcc(plugin.getConfig().getString("player-respawn.playerside.subtitle"))
                .replaceAll("%respawner%", respawner.getDisplayName())
                .replaceAll("%respawned%", respawned.getDisplayName());
    }

    /**
     * Keys under player-respawning-player.chat-respawning supply the prompt and cancel texts for
     * the chat respawn flow.
     */
    public String getChatRespawningWritePlayerNameMessage() {
        return tcc(plugin.getConfig().getString("player-respawning-player.chat-respawning.write-player-name-message"));
    }
    public String getChatRespawningCancelled() {
        return tcc(plugin.getConfig().getString("player-respawning-player.chat-respawning.cancelled-message"));
    }
}

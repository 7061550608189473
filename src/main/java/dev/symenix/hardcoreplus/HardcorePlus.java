/*
 * Bootstraps the plugin: on enable it writes default config values, prepares the player data file,
 * registers three listeners and the /hcp executor, and marks every loaded world as hardcore. The
 * two manager fields are the shared state that the listeners and the command reach through this
 * plugin instance.
 */
package dev.symenix.hardcoreplus;

import dev.symenix.hardcoreplus.commands.CMDhcp;
import dev.symenix.hardcoreplus.listener.LisPlayerChatEvent;
import dev.symenix.hardcoreplus.listener.LisPlayerDeathEvent;
import dev.symenix.hardcoreplus.listener.LisPlayerInteractEvent;
import dev.symenix.hardcoreplus.message.MessageManager;
import dev.symenix.hardcoreplus.player.PlayerManager;
import dev.symenix.hardcoreplus.player.yml.PlayerDataYML;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class HardcorePlus extends JavaPlugin {
    public PlayerManager playerManager = new PlayerManager(this);
    public MessageManager messageManager = new MessageManager(this);
    private ConsoleCommandSender console;
    /**
     * Turns '&' colour codes into Minecraft's section-sign codes, so "&b" becomes "§b".
     */
    private String tcc(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    @Override
    public void onEnable() {
        console = this.getServer().getConsoleSender();

        // Copies keys from the bundled default config that the saved file lacks, and saveConfig
        // then writes them out.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();

        PlayerDataYML.setup();
        // Registers a default for "death-players" when the data file lacks that key, then saves
        // the file.
        if (!PlayerDataYML.getConfig().contains("death-players")) {
            PlayerDataYML.getConfig().addDefault("death-players", "");
            PlayerDataYML.saveConfig();
        }

        this.getServer().getPluginManager().registerEvents(new LisPlayerDeathEvent(this), this);
        this.getServer().getPluginManager().registerEvents(new LisPlayerInteractEvent(this), this);
        this.getServer().getPluginManager().registerEvents(new LisPlayerChatEvent(this), this);

        // getCommand returns null when "hcp" is not declared in plugin.yml, and requireNonNull
        // turns that into a startup failure.
        Objects.requireNonNull(this.getCommand("hcp")).setExecutor(new CMDhcp(this));

        // Only worlds already loaded at this point are flagged.
        for (World worlds : this.getServer().getWorlds()) {
            worlds.setHardcore(true);
        }

        console.sendMessage(" ");
        console.sendMessage(tcc(" &bHardcorePlus has enabled!"));
        console.sendMessage(" ");
    }

    @Override
    public void onDisable() {
        console.sendMessage(" ");
        console.sendMessage(tcc(" &bHardcorePlus has disabled!"));
        console.sendMessage(" ");
    }
}

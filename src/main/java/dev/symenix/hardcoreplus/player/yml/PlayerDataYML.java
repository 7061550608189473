/*
 * Holds the player data document in static fields shared by every caller, so setup must run before
 * getConfig or saveConfig, else getConfig returns null and saveConfig throws. Edits made through
 * getConfig reach disk only when saveConfig runs, and a failed write is printed and swallowed
 * rather than thrown.
 */
package dev.symenix.hardcoreplus.player.yml;

import dev.symenix.hardcoreplus.HardcorePlus;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDataYML {
    private static File file;
    private static YamlConfiguration config;

    // playerdata.yml in the plug-in's folder: the eliminated players under "death-players"
    public static void setup() {
        file = new File(JavaPlugin.getPlugin(HardcorePlus.class).getDataFolder(), "playerdata.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }
    public static YamlConfiguration getConfig() {
        return config;
    }
    public static void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

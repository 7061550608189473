// Stand-in for Bukkit's JavaPlugin: the plug-in's data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private YamlConfiguration config;

    /**
     * Casts the server's one plugin to the type without Bukkit's check that the class belongs to a
     * loaded plugin.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(Bukkit.getServer().plugin);
    }
    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() {
        return Bukkit.getServer();
    }
    public File getDataFolder() {
        return getServer().dataFolder;
    }
    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }
    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(
                    getClass().getClassLoader().getResourceAsStream("config.yml"), StandardCharsets.UTF_8)));
        }
        return config;
    }
    /**
     * Throws UncheckedIOException, whereas Bukkit logs the save failure instead.
     */
    public void saveConfig() {
        try {
            getConfig().save(new File(getDataFolder(), "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

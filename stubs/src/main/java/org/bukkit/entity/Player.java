// Stand-in for Bukkit's Player: what reaches the player is printed as "[NAME] text".
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }
    public String getDisplayName() {
        // Always the name given at join, whereas in Bukkit the display name can be set separately.
        return name;
    }
    public PlayerInventory getInventory() {
        return inventory;
    }
    public GameMode getGameMode() {
        return gameMode;
    }
    public Location getLocation() {
        return location;
    }
    public World getWorld() {
        return location.world();
    }
    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
    /**
     * The timings are ignored.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: " + title + " / " + subtitle);
    }
    /**
     * The location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound: " + sound);
    }
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        sendMessage("game mode: " + gameMode);
    }
    public void teleport(Location location) {
        this.location = location;
        sendMessage("teleported to " + location);
    }
}

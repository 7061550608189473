// Stand-in for Bukkit's World: the server's one world.
package org.bukkit;

public class World {
    private boolean hardcore;

    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }
    public boolean isHardcore() {
        return hardcore;
    }
    public Location getSpawnLocation() {
        // The spawn is fixed at 0, 64, 0 and cannot be set.
        return new Location(this, 0, 64, 0);
    }
    @Override
    public String toString() {
        return "world";
    }
}

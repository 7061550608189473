// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound { ENTITY_BLAZE_DEATH, BLOCK_BEACON_ACTIVATE }

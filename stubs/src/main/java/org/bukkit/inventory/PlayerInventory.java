// Stand-in for Bukkit's PlayerInventory: one item a slot, the first slot in the main hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    private final List<Material> items = new ArrayList<>();

    public void add(Material type) {
        items.add(type);
    }
    public boolean contains(Material type) {
        return items.contains(type);
    }
    public ItemStack getItemInMainHand() {
        return new ItemStack(items.isEmpty() ? Material.AIR : items.get(0), 1);
    }
    /**
     * Returns nothing, whereas Bukkit returns a map of the items it could not remove.
     */
    public void removeItem(ItemStack... remove) {
        for (ItemStack stack : remove) {
            for (int i = 0; i < stack.getAmount(); i++) {
                items.remove(stack.getType());
            }
        }
    }
    @Override
    public String toString() {
        return items.toString();
    }
}

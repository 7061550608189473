// Stand-in for Bukkit's PlayerInventory: a list of stacks, the first one in the main hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();

    public void addItem(ItemStack item) {
        items.add(item);
    }
    public boolean contains(Material type) {
        return items.stream().anyMatch(item -> item.getType() == type);
    }
    public ItemStack getItemInMainHand() {
        return items.isEmpty() ? new ItemStack(Material.AIR, 0) : items.get(0);
    }
    public void removeItem(ItemStack... remove) {
        for (ItemStack wanted : remove) {
            int left = wanted.getAmount();
            for (Iterator<ItemStack> it = items.iterator(); left > 0 && it.hasNext(); ) {
                ItemStack item = it.next();
                if (item.getType() != wanted.getType()) { continue; }
                int taken = Math.min(left, item.getAmount());
                left -= taken;
                item.setAmount(item.getAmount() - taken);
                if (item.getAmount() == 0) { it.remove(); }
            }
        }
    }
    @Override
    public String toString() {
        return items.toString();
    }
}

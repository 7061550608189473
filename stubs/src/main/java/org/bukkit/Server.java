// Stand-in for a Minecraft server, its plugin manager and scheduler: runs one plug-in from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final List<Player> players = new ArrayList<>();
    private final World world = new World();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    public final File dataFolder;
    public final JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        new Server(loader, new File("plugins")).console(new BufferedReader(new InputStreamReader(System.in)));
    }

    public Server(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            PluginCommand command = new PluginCommand((String) name);
            commands.put(command.getName(), command);
            description.getStringList("commands." + name + ".aliases").forEach(alias -> commands.put(alias, command));
        }
        dataFolder = new File(pluginsFolder, description.getString("name"));
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void console(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                handle(line.split(" ", 3));
                // Queued tasks run as soon as the current line finishes, ignoring their delay,
                // whereas Bukkit's scheduler waits the given ticks.
                while (!tasks.isEmpty()) { tasks.remove(0).run(); }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        plugin.onDisable();
    }

    private void handle(String[] words) throws ReflectiveOperationException {
        Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join" -> players.add(new Player(words[1], world.getSpawnLocation()));
            case "give" -> player.getInventory().add(Material.valueOf(words[2].toUpperCase()));
            case "click" -> call(new PlayerInteractEvent(player, Action.valueOf(words[2].toUpperCase())));
            case "die" -> call(new PlayerDeathEvent(player));
            case "chat" -> {
                if (words[2].startsWith("/")) {
                    dispatch(player, words[2].substring(1));
                    return;
                }
                PlayerChatEvent event = new PlayerChatEvent(player, words[2]);
                call(event);
                if (!event.isCancelled()) { broadcastMessage("<" + player.getDisplayName() + "> " + words[2]); }
            }
            case "list" -> {
                players.forEach(p -> System.out.println(p.getDisplayName() + " " + p.getGameMode() + " " + p.getInventory()));
                System.out.println("hardcore: " + world.isHardcore());
            }
            default -> dispatch(console, String.join(" ", words));
        }
    }
    private void dispatch(CommandSender sender, String line) {
        String[] args = line.split(" ");
        PluginCommand command = commands.get(args[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + args[0]);
        } else {
            command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        }
    }
    private void call(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are found, and handlers run in registration order with none
                // of Bukkit's EventPriority ordering or ignoreCancelled skipping.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
    public Server getPluginManager() {
        // Returns this server itself rather than a separate PluginManager.
        return this;
    }
    public Server getScheduler() {
        return this;
    }
    public List<World> getWorlds() {
        return List.of(world);
    }
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(task);
        // Returns the queue length, which can repeat, rather than a unique task id as in Bukkit.
        return tasks.size();
    }
    public void broadcastMessage(String message) {
        players.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
    }
}

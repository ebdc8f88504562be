// Stand-in for the Minecraft server itself: starts a fresh server with the plug-in that plugin.yml
// names, then plays the server's part line by line and shows what each player is shown.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Consumer;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Each new Console empties the shared online list and gives Bukkit a fresh event manager and
 * scheduler, so players and tasks of an earlier Console are dropped. Unlike a running server, time
 * moves only as lines run: one tick per line and twenty per waited second, so wait 2 runs 40 ticks
 * at once.
 */
public final class Console {

    public static final String USAGE = "usage: join NAME [PERMISSION...] | NAME /COMMAND [ARGS] | NAME use | NAME click SLOT"
            + " | NAME chat TEXT | quit NAME | wait SECONDS";

    private final Consumer<String> screen;
    private final JavaPlugin plugin;

    public Console(File pluginsFolder, Consumer<String> screen) throws Exception {
        this.screen = screen;
        Bukkit.online.clear();
        Bukkit.pluginManager = new PluginManager();
        Bukkit.scheduler = new BukkitScheduler();
        plugin = JavaPlugin.load(pluginsFolder);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("plugins"), System.out::println);
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        console.plugin.onDisable();
    }

    // Runs one line; every line but wait takes one tick, as the server handles it in a tick.
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        PluginManager events = Bukkit.pluginManager;
        try {
            if (words[0].equals("join")) {
                Bukkit.online.add(new Player(words[1], Arrays.asList(words).subList(2, words.length), screen));
            } else if (words[0].equals("quit")) {
                Player player = online(words[1]);
                events.callEvent(new PlayerQuitEvent(player));
                Bukkit.online.remove(player);
            } else if (words[0].equals("wait")) {
                Bukkit.scheduler.tick(20 * Long.parseLong(words[1]));
                return;
            } else if (words[1].startsWith("/")) {
                String label = words[1].substring(1);
                PluginCommand command = plugin.getCommand(label);
                if (command == null) {
                    online(words[0]).sendMessage("Unknown command. Type \"/help\" for help.");
                } else {
                    command.execute(online(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
                }
            } else if (words[1].equals("use")) {
                Player player = online(words[0]);
                events.callEvent(new PlayerInteractEvent(player, player.getInventory().getItem(0)));
            } else if (words[1].equals("click") && words.length == 3) {
                Player player = online(words[0]);
                int slot = Objects.checkIndex(Integer.parseInt(words[2]), player.getOpenInventory().getTopInventory().getSize());
                events.callEvent(new InventoryClickEvent(player, slot));
            } else if (words[1].equals("chat") && words.length > 2) {
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(online(words[0]), line.trim().split("\\s+", 3)[2]);
                events.callEvent(chat);
                if (!chat.isCancelled()) {
                    for (Player recipient : chat.getRecipients()) {
                        recipient.sendMessage("<" + chat.getPlayer().getDisplayName() + "> " + chat.getMessage());
                    }
                }
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException exception) {
            screen.accept("cannot read \"" + line + "\"; " + USAGE);
            return;
        }
        Bukkit.scheduler.tick(1);
    }

    private static Player online(String name) {
        for (Player player : Bukkit.online) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new IllegalArgumentException();
    }
}

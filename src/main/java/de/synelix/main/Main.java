/*
 * Plugin entry point. onEnable stores the instance in a static field so that the static helpers
 * (getConfig, callRunnable's scheduler) can reach it. It then binds the phone command, registers
 * both listeners and writes the default config if none exists.
 */
package de.synelix.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {



    private static Main plugin;



    @Override
    public void onEnable() {

        // getPlugin returns null until this line runs.
        plugin = this;

        //Get [phone]
        getCommand("phone").setExecutor(new PhoneCommand());


        //Registry Listeners
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new Listeners(), this);
        pluginManager.registerEvents(new ChatListener(), this);

        //default config
        saveDefaultConfig();


    }


    public static Main getPlugin() {
        return plugin;
    }

    @Override
    public void onDisable() {
    }
}

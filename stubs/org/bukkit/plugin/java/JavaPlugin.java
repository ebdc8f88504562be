// Stand-in for the Minecraft server's Bukkit API, holding only what this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    // The server's plug-in loader: reads plugin.yml from the classpath, creates its main class with
    // the commands it declares and its data in pluginsFolder/<name>, and enables it.
    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = JavaPlugin.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.configFile = new File(new File(pluginsFolder, (String) description.get("name")), "config.yml");
        if (description.get("commands") instanceof Map<?, ?> declared) {
            for (Object name : declared.keySet()) {
                plugin.commands.put((String) name, new PluginCommand());
            }
        }
        plugin.onEnable();
        return plugin;
    }

    // Null for a command that plugin.yml doesn't declare.
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream in = JavaPlugin.class.getResourceAsStream("/config.yml")) {
                Files.copy(in, configFile.toPath());
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    // Read once, from the data folder's config.yml, else from the one in the jar.
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : JavaPlugin.class.getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(in);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return config;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

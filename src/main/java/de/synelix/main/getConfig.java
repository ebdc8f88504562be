/*
 * Static readers for the plugin config. Each call reads the live config through Main.getPlugin(),
 * so none of them work before onEnable has set the plugin.
 */
package de.synelix.main;

import org.bukkit.Sound;

public class getConfig {

    //Methods by Config.yml Settings.

    public static String messageFormat(String playerName, String message) { //Format for Incall Chat

        String format = Main.getPlugin().getConfig().getString("chat message format");

        // Fills in %player% and %message%, then turns every "//" into a space. For example,
        // "%player%//%message%" with Steve and "hi" gives "Steve hi".
        return format.replace("%player%", playerName).replace("%message%", message).replaceAll("//", " ");
    }

    public static Sound getSound(String path) {
        String soundName = Main.getPlugin().getConfig().getString(path);

        // For example, "entity.experience_orb.pickup" becomes ENTITY_EXPERIENCE_ORB_PICKUP. A name
        // that matches no constant makes valueOf throw IllegalArgumentException.
        return Sound.valueOf(soundName.replace(".", "_").toUpperCase());
    }

    /**
     * The value is narrowed to float because playSound takes float volume and pitch.
     */
    public static float getVolume(String path) {
        return (float) Main.getPlugin().getConfig().getDouble(path);
    }

    public static float getPitch(String path) {
        return (float) Main.getPlugin().getConfig().getDouble(path);
    }

    public static int getDuration(String path) {

        return Main.getPlugin().getConfig().getInt(path);
    }

    public static boolean getBoolean(String path) {

        return Main.getPlugin().getConfig().getBoolean(path);
    }
}

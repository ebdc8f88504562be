package de.synelix.main;

import org.bukkit.Sound;

public class getConfig {

    //Methods by Config.yml Settings.

    public static String messageFormat(String playerN, String message) { //Format for Incall Chat

        // The message is inserted before "//" is turned into a space, so a "//" typed in chat also
        // becomes a space.
        String getFormat = Main.getPlugin().getConfig().getString("chat message format");

        String replacedString1 = getFormat.replace("%player%", playerN);
        String replacedString2 = replacedString1.replace("%message%", message);
        String replacedString3 = replacedString2.replaceAll("//", " ");

        return replacedString3;
    }

    public static Sound getSound(String path) {
        String sSound = Main.getPlugin().getConfig().getString(path);

        // For example, "entity.experience_orb.pickup" becomes ENTITY_EXPERIENCE_ORB_PICKUP. A name
        // that matches no Sound makes valueOf throw IllegalArgumentException.
        String sSound1 = sSound.replace(".", "_");

        Sound sound = Sound.valueOf(sSound1.toUpperCase());

        return sound;
    }

    public static float getVolume(String path) {
        // A missing key reads as 0.0 from Bukkit's getDouble.
        float volume = (float) Main.getPlugin().getConfig().getDouble(path);

        return volume;
    }

    public static float getPitch(String path) {
        float pitch = (float) Main.getPlugin().getConfig().getDouble(path);

        return pitch;
    }

    public static int getDuration(String path) {

        int duration = Main.getPlugin().getConfig().getInt(path);

        return duration;
    }

    public static boolean getBooli(String path) {

        Boolean booli = Main.getPlugin().getConfig().getBoolean(path);

        return booli;
    }
}

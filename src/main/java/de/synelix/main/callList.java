package de.synelix.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * ringList maps caller to target and targetList maps target to caller while a call is ringing.
 * openCalls maps each participant to the call id both share. airplane holds players who cannot be
 * called.
 */
public class callList {

    public static HashMap<Player, Player> ringList = new HashMap<Player, Player>();
    public static HashMap<Player, Player> targetList = new HashMap<Player, Player>();
    // Also read and changed by ChatListener on the chat thread, so it is synchronized.
    public static Map<Player, Double> openCalls = Collections.synchronizedMap(new HashMap<>());

    public static List<Player> airplane = new ArrayList<Player>();
}

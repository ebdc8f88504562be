/*
 * Each test scripts players as console lines for a new Console, then checks three things: the
 * lines collected in shown, the open menus and callList. callList is static and survives new
 * Consoles, so it is emptied before each test, while each new Console resets the players and the
 * scheduled tasks. A test changes settings by writing config.yml into the temporary plugins folder
 * before start. Time passes only as lines run: one tick for each line, and 20 ticks for each
 * waited second.
 */
package de.synelix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in on the stand-in server the way the console does, and checks what players are
 * shown and what callList holds.
 */
class PhoneTest {

    /**
     * JUnit gives each test a new empty folder, and the plug-in's files go under Phone in it.
     */
    @TempDir
    File plugins;

    /**
     * start empties this list, so a test that starts twice sees only what the second run showed.
     */
    private final List<String> shown = new ArrayList<>();
    private Console console;

    @BeforeEach
    void clearCalls() {
        // This static state outlives each Console, so a ring left over from one test would break
        // counts such as ringList.size() in a later test.
        callList.ringList.clear();
        callList.targetList.clear();
        callList.openCalls.clear();
        callList.airplane.clear();
    }

    // Starts a fresh server with the plug-in, then runs the console lines.
    private void start(String... lines) throws Exception {
        shown.clear();
        // The constructor empties Bukkit's online list and replaces its scheduler, which drops the
        // players and tasks of any earlier start.
        console = new Console(plugins, shown::add);
        run(lines);
    }

    private void startWithPhones(String... lines) throws Exception {
        // With empty inventories the phone lands in slot 0, which is the item a use line hands to
        // the interact event.
        start("join alice phone.use", "join bob phone.use", "alice /phone", "bob /phone");
        run(lines);
    }

    private void run(String... lines) {
        for (String line : lines) {
            // A line that cannot be read is shown as a cannot read message instead of being
            // thrown, so a typo only makes a later assertion fail.
            console.run(line);
        }
    }

    // Writes the data folder's config.yml as the jar's, with from replaced by to.
    private void config(String from, String to) throws IOException {
        File file = new File(plugins, "Phone/config.yml");
        file.getParentFile().mkdirs();
        // Every occurrence of from is replaced. If the resource is missing, in is null and
        // readAllBytes throws NullPointerException.
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.writeString(file.toPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(from, to));
        }
    }

    private void assertShown(String line) {
        assertTrue(shown.contains(line), () -> line + " not in " + shown);
    }

    private static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    private static Inventory menu(String name) {
        // getOpenInventory is null until a use line opens a menu, so calling this earlier throws.
        return player(name).getOpenInventory().getTopInventory();
    }

    @Test
    void phoneCommandGivesPhoneAndFirstStartSavesConfig() throws Exception {
        start("join alice", "alice /phone");

        assertTrue(player("alice").getInventory().contains(ItemManager.phoneItem()));
        assertTrue(new File(plugins, "Phone/config.yml").exists());
    }

    @Test
    void phoneOpensMainMenuOnlyWithPermission() throws Exception {
        // /phone checks no permission, so dave still gets a phone; only using it needs phone.use.
        start("join alice phone.use", "join dave", "alice /phone", "dave /phone", "alice use", "dave use");

        assertEquals(ItemManager.List(), menu("alice").getItem(4));
        assertEquals(ItemManager.planeMode(), menu("alice").getItem(8));
        assertEquals(ItemManager.placeHolder(), menu("alice").getItem(0));
        assertShown("dave: §cNo permission!");
        assertNull(player("dave").getOpenInventory());
    }

    @Test
    void listHoldsAHeadForEachPhoneHolderInRoundedUpRows() throws Exception {
        start("join alice phone.use", "join carol phone.use");
        // With no phone holders online, the list is still one row of 9.
        assertEquals(9, MenuManager.playerList().getSize());

        // Heads follow join order among phone holders: carol has no phone and is skipped, while
        // dave, who lacks phone.use, is still listed.
        run("join dave", "alice /phone", "dave /phone", "alice use", "alice click 4");
        Inventory list = menu("alice");
        assertEquals(ItemManager.playerSkull(player("alice")), list.getItem(0));
        assertEquals(ItemManager.playerSkull(player("dave")), list.getItem(1));
        assertEquals(ItemManager.placeHolder(), list.getItem(2));

        for (int i = 0; i < 8; i++) {
            run("join p" + i, "p" + i + " /phone");
        }
        // alice, dave and p0 to p7 make 10 holders, which round up to two rows of 9, so 18 slots.
        assertEquals(18, MenuManager.playerList().getSize());
    }

    @Test
    void headRingsTargetUntilDurationRunsOut() throws Exception {
        // A 4 second ring is 80 ticks. After the ringing click come its own tick, wait 2, use and
        // wait 2, which make 1 + 40 + 1 + 40 = 82 ticks.
        config("duration: 10", "duration: 4");
        // Slot 1 holds bob's head, because alice's own head takes slot 0.
        startWithPhones("alice use", "alice click 4", "alice click 1");

        assertEquals(player("bob"), callList.ringList.get(player("alice")));
        assertEquals(player("alice"), callList.targetList.get(player("bob")));
        assertShown("bob [sound]: BLOCK_NOTE_BLOCK_PLING 1.0 1.0");

        run("wait 2", "alice use");
        assertShown("bob [action bar]: §calice calling...");
        assertShown("alice [action bar]: §calice[X]");

        run("wait 2");
        assertTrue(callList.ringList.isEmpty() && callList.targetList.isEmpty());
    }

    @Test
    void declineEndsRingAndAcceptOpensCall() throws Exception {
        // While bob is being rung, his use opens a menu in which slot 8 ends the ring without a
        // call; in the main menu, slot 8 is airplane mode instead.
        startWithPhones("alice use", "alice click 4", "alice click 1", "bob use", "bob click 8");
        assertTrue(callList.ringList.isEmpty() && callList.targetList.isEmpty());
        assertTrue(callList.openCalls.isEmpty());

        run("alice use", "alice click 4", "alice click 1", "bob use");
        // The incoming menu shows the caller's head in slot 4, and its slot 0 accepts.
        assertEquals(ItemManager.playerSkull(player("alice")), menu("bob").getItem(4));
        run("bob click 0");
        assertNotNull(callList.openCalls.get(player("alice")));
        assertEquals(callList.openCalls.get(player("alice")), callList.openCalls.get(player("bob")));
        assertTrue(callList.ringList.isEmpty() && callList.targetList.isEmpty());
    }

    @Test
    void callChatReachesOnlyTheCallInTheConfiguredFormat() throws Exception {
        startWithPhones("join carol", "alice use", "alice click 4", "alice click 1", "bob use", "bob click 0");
        shown.clear();

        run("alice chat hi");
        // Only the two players in the call get the [Call] line, and no plain <alice> hi is shown
        // to anyone.
        assertEquals(List.of("alice: §3[Call] §falice: hi", "bob: §3[Call] §falice: hi"), shown);

        run("carol chat hey");
        // carol is in no call, so her chat reaches alice and herself in the plain format.
        assertShown("alice: <carol> hey");
        assertShown("carol: <carol> hey");
    }

    @Test
    void quitMenuClosesTheCallForBoth() throws Exception {
        startWithPhones("alice use", "alice click 4", "alice click 1", "bob use", "bob click 0", "alice use", "alice click 0");

        assertTrue(callList.openCalls.isEmpty());
        assertShown("alice [action bar]: §cCall-Closed");
        assertShown("bob [action bar]: §cCall-Closed");
    }

    @Test
    void airplaneModeTogglesAndBlocksRinging() throws Exception {
        startWithPhones("bob use", "bob click 8", "alice use", "alice click 4", "alice click 1");

        assertShown("bob [action bar]: §cAP-ON");
        assertShown("alice [action bar]: §cbob[X]");
        assertTrue(callList.ringList.isEmpty());

        run("bob click 8");
        assertShown("bob [action bar]: §cAP-OFF");
        assertFalse(callList.airplane.contains(player("bob")));
    }

    @Test
    void playerWhoLeavesIsDroppedFromTheCall() throws Exception {
        startWithPhones("alice use", "alice click 4", "alice click 1", "bob use", "bob click 0");
        // bob is kept here because Bukkit.getPlayer stops finding him once quit removes him from
        // the online list.
        Player bob = player("bob");

        run("quit bob");
        assertFalse(callList.openCalls.containsKey(bob));

        // The one left in the call gets it closed on the next chat, which then goes public.
        run("alice chat hi");
        assertShown("alice: §cCall closed!");
        assertShown("alice: <alice> hi");
        assertTrue(callList.openCalls.isEmpty());
    }

    @Test
    void refusedRingsStartNoRing() throws Exception {
        // erin rings bob first. alice's list then holds alice, bob, carol, dave and erin in slots
        // 0 to 4.
        startWithPhones("join carol phone.use", "join dave", "carol /phone", "dave /phone", "join erin phone.use", "erin /phone",
                "erin use", "erin click 4", "erin click 1", "alice use", "alice click 4");

        // alice herself, bob being rung by erin, carol after losing her phone, dave without phone.use,
        // erin ringing bob
        player("carol").getInventory().clear(0);
        // carol's head stays in the list although her phone is gone, because the list was already
        // built. Only erin's ring remains afterwards, hence the size of 1.
        run("alice click 0", "alice click 1", "alice click 2", "alice click 3", "alice click 4");
        for (String name : List.of("alice", "bob", "carol", "dave", "erin")) {
            assertShown("alice [action bar]: §c" + name + "[X]");
        }
        assertEquals(1, callList.ringList.size());
    }

    @Test
    void clickSoundIsSkippedForFillersAndWhenSwitchedOff() throws Exception {
        startWithPhones("alice use", "alice click 0");
        assertFalse(shown.contains("alice [sound]: UI_BUTTON_CLICK 1.0 1.0"));
        run("alice click 4");
        assertShown("alice [sound]: UI_BUTTON_CLICK 1.0 1.0");

        // The second start runs with clicksound false, and start clears the earlier sounds from
        // shown.
        config("clicksound: true", "clicksound: false");
        startWithPhones("alice use", "alice click 4");
        assertFalse(shown.stream().anyMatch(line -> line.startsWith("alice [sound]")));
    }

    @Test
    void unknownSoundNameThrows() throws Exception {
        // The edited name matches no Sound constant, and getSound is expected to throw rather than
        // return null.
        config("ui.button.click", "ui.button.klick");
        start();

        assertThrows(IllegalArgumentException.class, () -> getConfig.getSound("menu.sound"));
    }
}

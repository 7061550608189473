/*
 * End-to-end checks that boot the plugin in-process from an empty temporary plugins folder, feed
 * it scripted console lines, and then assert on the captured standard output and on the files the
 * plugin writes. Each run starts with Alice and Bob joined and ends when the input runs out, which
 * triggers the plugin's disable step. A second run in the same test therefore finds the files the
 * first one left behind, and that is how persistence across restarts is checked.
 */
package dev.symenix.hardcoreplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HardcorePlusTest {
    /**
     * JUnit makes a new folder for each test method, so files carry over only between runs inside
     * one test.
     */
    @TempDir
    File plugins;

    // Starts HardcorePlus on the stand-in server, Alice and Bob join, the lines are sent; returns what was printed
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            // The join lines come first so that every scripted line can name Alice or Bob. The
            // input never says stop, so the loop ends at end of stream and the plugin is then
            // disabled.
            new Server(getClass().getClassLoader(), plugins).console(new BufferedReader(new StringReader("join Alice\njoin Bob\n" + String.join("\n", lines))));
        } finally {
            // Restored in finally so that a failing run cannot leave later tests printing into
            // this buffer.
            System.setOut(out);
        }
        return printed.toString();
    }
    private Path file(String name) {
        // The data folder is named after plugin.yml's name, which gives the HardcorePlus folder
        // here.
        return new File(plugins, "HardcorePlus/" + name).toPath();
    }
    private static void assertHas(String text, String... parts) {
        for (String part : parts) {
            // The whole output goes into the failure message so that a missing part can be
            // diagnosed.
            assertTrue(text.contains(part), part + " not in:\n" + text);
        }
    }

    @Test
    void startAndStop() throws Exception {
        // "hardcore: true" from list shows that enabling set the world to hardcore, and the
        // disabled line shows that onDisable ran after the input ended.
        assertHas(run("list"), "HardcorePlus has enabled!", "hardcore: true", "HardcorePlus has disabled!");
        // The written config.yml must carry the cancelled-message key, so the default messages
        // reach disk.
        assertHas(Files.readString(file("config.yml")), "cancelled-message");
        assertTrue(Files.exists(file("playerdata.yml")));
    }

    @Test
    void deathEliminates() throws Exception {
        String out = run("die Bob");
        // Bob is switched to spectator and shown ELIMINATED, the elimination is broadcast, and
        // Alice, the other player, hears the blaze death sound.
        assertHas(out, "[Bob] game mode: SPECTATOR", "ELIMINATED", "Bob has been eliminated!", "[Alice] sound: ENTITY_BLAZE_DEATH");
        assertHas(Files.readString(file("playerdata.yml")), "- Bob");
    }

    @Test
    void hcpAloneShowsHelper() throws Exception {
        assertHas(run("chat Alice /hcp"), "Command Helper");
    }

    /**
     * Two stars go in and one must remain: the list line for exactly one star is "Alice SURVIVAL
     * [NETHER_STAR]", while two stars would print "[NETHER_STAR, NETHER_STAR]" and fail the match.
     */
    @Test
    void respawnCommandTakesOneNetherStar() throws Exception {
        String out = run("give Alice nether_star", "give Alice nether_star", "die Bob",
                "chat Alice /hardcoreplus respawn Bob", "list");
        assertHas(out, "RESPAWNED", "[Bob] game mode: SURVIVAL", "[Bob] teleported", "[Alice] sound: BLOCK_BEACON",
                "Alice has respawned Bob!", "Alice SURVIVAL [NETHER_STAR]");
        // An empty list is dumped as [], so this shows Bob was removed while the key was still
        // written.
        assertHas(Files.readString(file("playerdata.yml")), "death-players: []");
    }

    @Test
    void respawnCommandErrors() throws Exception {
        // The lines cover a console sender, an offline target, no star in hand, a live target and
        // an unknown subcommand. The closing list shows that failed attempts leave Alice's star
        // untouched.
        String out = run("hcp respawn Bob", "chat Alice /hcp respawn Carl", "chat Alice /hcp respawn Bob",
                "give Alice nether_star", "chat Alice /hcp respawn Bob", "chat Alice /hcp x Bob", "list");
        assertHas(out, "Only players", "is not online", "You need a nether star", "is not eliminated", "Wrong usage", "Alice SURVIVAL [NETHER_STAR]");
    }

    @Test
    void rightClickInAirWithNetherStarAsksForName() throws Exception {
        String out = run("click Alice right_click_air", "give Alice nether_star", "click Alice left_click_air",
                "click Alice right_click_air", "click Alice right_click_air");
        // Splitting on the text and subtracting one counts its occurrences. This works because the
        // output ends with the disabled line, and split drops trailing empty strings.
        assertEquals(1, out.split("Write the name").length - 1);
        assertEquals(1, out.split("already respawning").length - 1);
    }

    @Test
    void chatRespawnTakesNextLineAsName() throws Exception {
        // The lower-case name still finds Bob because the lookup ignores case, and the absence of
        // any <Alice> line shows the typed name was kept out of chat.
        String out = run("give Alice nether_star", "die Bob", "click Alice right_click_air", "chat Alice bob", "list");
        assertHas(out, "Alice has respawned Bob!", "Alice SURVIVAL []", "Bob SURVIVAL");
        assertTrue(!out.contains("<Alice>"));
    }

    @Test
    void chatRespawnErrorsAndCancel() throws Exception {
        String out = run("give Alice nether_star", "click Alice right_click_air", "chat Alice Carl",
                "chat Alice Bob", "chat Alice !cancel", "chat Alice hi");
        assertHas(out, "is not online", "is not eliminated", "Respawning in chat cancelled", "[Bob] <Alice> hi");
        // The first <Alice> in the output is the hi line, so Carl, Bob and !cancel never reached
        // chat while the prompt was open.
        assertEquals(out.indexOf("<Alice>"), out.indexOf("<Alice> hi"));
    }

    @Test
    void eliminationSurvivesRestart() throws Exception {
        // Both runs share the folder but start a fresh server, so the respawn below succeeds only
        // if Bob's elimination is read back from playerdata.yml.
        run("die Bob");
        assertHas(run("give Alice nether_star", "chat Alice /hcp respawn Bob"), "Alice has respawned Bob!");
    }

    @Test
    void messagesComeFromConfig() throws Exception {
        // An empty run creates config.yml, which is then edited before the next run starts.
        run();
        Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("You need a", "Bring a"));
        assertHas(run("chat Alice /hcp respawn Bob"), "Bring a nether star");
    }
}

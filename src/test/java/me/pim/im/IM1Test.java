/*
 * Tests the IM1 plug-in end to end: each test starts a StandInServer over a JUnit temporary folder
 * with chosen permission nodes, types command lines, and compares the captured output with text
 * built from the bundled config.yml defaults. Everything the server prints goes into one shared
 * buffer. run clears that buffer after reading it, so each run call returns only its own lines.
 * Tests that call start directly read whatever has built up since the last reset. config and
 * written read back what the plug-in saved under plugins/iMessage.
 */
package me.pim.im;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each job of IM1, as the stand-in server loads it from plugin.yml. */
class IM1Test {
	static final String DENIED = "\u00A7c\u00A77\u00A7oYou don't have the required permission to run this command.\n";
	/**
	 * Expected messages are derived from this map rather than written out, so changing a default
	 * in config.yml does not break the broadcast and list checks.
	 */
	static final Map<String, Object> DEFAULTS = new Yaml().load(IM1Test.class.getResourceAsStream("/config.yml"));

	@TempDir
	File folder;
	/**
	 * The PrintStream over this buffer autoflushes, so each println is readable as soon as the
	 * command returns.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	StandInServer start(String... permissions) throws Exception {
		StandInServer server = new StandInServer(folder, Arrays.asList(permissions), new PrintStream(out, true, UTF_8));
		server.start();
		return server;
	}

	/** What the player sees of the typed lines, holding the space-separated permission nodes. */
	String run(String permissions, String... lines) throws Exception {
		// Splitting "" gives one empty node that no permission check matches, so an empty string
		// means the player holds nothing.
		StandInServer server = start(permissions.split(" "));
		for (String line : lines) {
			server.dispatch(line);
		}
		String printed = out.toString(UTF_8);
		out.reset();
		return printed;
	}

	File config() {
		return new File(folder, "plugins/iMessage/config.yml");
	}

	Map<String, Object> written() throws Exception {
		return new Yaml().load(Files.readString(config().toPath()));
	}

	static String rendered(int n) {
		return "\u00A7" + DEFAULTS.get("messageColor" + n) + "\u00A7" + DEFAULTS.get("messageFormat" + n) + DEFAULTS.get("message" + n);
	}

	@Test
	void enableWritesEveryDefaultAndKeepsTheUsersValues() throws Exception {
		start();
		assertEquals(20, DEFAULTS.size());
		assertEquals(DEFAULTS, written());
		// The file now holds only message1; the second start must keep "Mine" and refill the other
		// keys from the defaults.
		Files.writeString(config().toPath(), "message1: Mine\n");
		start();
		assertEquals("Mine", written().get("message1"));
		assertEquals(20, written().size());
	}

	@Test
	void eachNumberedCommandBroadcastsItsMessageToAHolderOfItsNode() throws Exception {
		for (int n = 1; n <= 5; n++) {
			assertEquals("[Broadcast] " + rendered(n) + "\n", run((String) DEFAULTS.get("permission" + n), "/im" + n));
		}
		// The last run reset the buffer, and the console holds every node, so the buffer should
		// contain just this one broadcast.
		start().console("/im1");
		assertEquals("[Broadcast] " + rendered(1) + "\n", out.toString(UTF_8));
	}

	@Test
	void commandsWithANodeAreDeniedWithoutIt() throws Exception {
		String others = "imessage.save imessage.list imessage.flag";
		assertEquals(DENIED.repeat(5), run(others, "/im1", "/im2", "/im3", "/im4", "/im5"));
		// The player holds each node except the one these commands need, so all three must be
		// refused.
		assertEquals(DENIED.repeat(3), run("imessage.message1", "/imsave", "/imlist", "/imflist"));
	}

	@Test
	void saveKeepsAnEditMadeOnDiskAndBroadcastsIt() throws Exception {
		StandInServer server = start("imessage.save", "imessage.message1");
		// The edit lands after onEnable has loaded the config, so "Edited" appears only if /imsave
		// takes the disk copy rather than overwriting it.
		Files.writeString(config().toPath(), Files.readString(config().toPath()).replace((String) DEFAULTS.get("message1"), "Edited"));
		server.dispatch("/imsave");
		server.dispatch("/im1");
		assertTrue(out.toString(UTF_8).endsWith("[Broadcast] \u00A7c\u00A7lEdited\n"));
		assertEquals("Edited", written().get("message1"));
	}

	@Test
	void listShowsEachMessageRenderedAndFlagListItsRawValues() throws Exception {
		String list = run("imessage.list", "/imlist");
		String flags = run("imessage.flag", "/imflist");
		for (int n = 1; n <= 5; n++) {
			assertTrue(list.contains("\u00A7cMessage" + n + " \u00A77\u00A7o- " + rendered(n) + "\n"), list);
			assertTrue(flags.contains("\u00A7cMessage" + n + "\u00A77:\n\u00A77\u00A7omessageColor \u00A77\u00A7o- \u00A7c" + DEFAULTS.get("messageColor" + n)
					+ "\n\u00A77\u00A7omessageFormat \u00A77\u00A7o- \u00A7c" + DEFAULTS.get("messageFormat" + n)
					+ "\n\u00A77\u00A7opermission \u00A77\u00A7o- \u00A7c" + DEFAULTS.get("permission" + n) + "\n"), flags);
		}
	}

	@Test
	void helpInfoAndThePointersShowTheirLines() throws Exception {
		String pointer = "\u00A77\u00A7oEnter \u00A7c/imhelp \u00A77\u00A7oto view list of commands.\n";
		// The label is lowercased only for the plugin.yml lookup, so the mixed-case "IMessage"
		// still reaches the plug-in as typed.
		assertEquals(pointer + pointer, run("", "/im", "/IMessage"));
		assertEquals(7, run("", "/imhelp").lines().count());
		Map<String, Object> description = new Yaml().load(IM1Test.class.getResourceAsStream("/plugin.yml"));
		assertTrue(run("", "/iminfo").startsWith("\u00A77\u00A7oRunning \u00A7c" + description.get("name")
				+ " \u00A77\u00A7oversion \u00A7c" + description.get("version") + "\u00A77\u00A7o!\n"));
	}
}

/*
 * Tests the plugin end to end: run feeds console lines to a new Server, captures what it prints to
 * standard output, and each test checks that text and the files left under plugins/LogDrop. The
 * Before method empties that folder, so a test starts with no config and no logs unless it writes
 * them first. Each run loads the plugin again, so a later run sees the files an earlier one left.
 */
package me.prirofen.logdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Each test runs LogDrop from target/classes in the stand-in server, in target/server.
public class LogDropTest {

	/**
	 * A regex for one log line: a bracketed dd/MM/yyyy HH:mm:ss time, then player Steve, item type
	 * 1 and world world; tests join copies of it to require an exact number of lines.
	 */
	static final String LINE = "\\[\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\\] Player: Steve; Item-ID: 1; World: world\n";

	@Before
	public void emptyFolder() {
		File folder = new File("plugins/LogDrop");
		// The folder is created first because listFiles gives null for a folder that does not
		// exist.
		folder.mkdirs();
		for (File file : folder.listFiles()) {
			file.delete();
		}
	}

	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured as UTF-8 so the section sign in ChatColor codes survives decoding.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Server server = new Server();
		server.load(new File("../classes").toURI().toURL());
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		System.setOut(out);
		return printed.toString("UTF-8");
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get("plugins/LogDrop", name)), "UTF-8");
	}

	static void write(String name, String text) throws Exception {
		Files.write(Paths.get("plugins/LogDrop", name), text.getBytes("UTF-8"));
	}

	@Test
	public void enableWritesConfigAndLogsAndMovesOldLog() throws Exception {
		assertTrue(run().contains("[LogDrop] LogDrop v1.0 enabled"));
		assertEquals("log-in-console: false\n", read("config.yml"));
		// read throws if a file is missing, so this also proves that both logs were created empty.
		assertEquals("", read("pickup-log.txt") + read("drop-log.txt"));

		emptyFolder();
		write("config.yml", "log-in-console: true\n");
		write("log.txt", "old line\n");
		run();
		assertEquals("log-in-console: true\n", read("config.yml"));
		assertEquals("old line\n", read("drop-log.txt"));
		assertFalse(new File("plugins/LogDrop/log.txt").exists());

		// drop-log.txt now exists, so this log.txt is neither moved nor merged.
		write("log.txt", "older line\n");
		run();
		assertEquals("old line\n", read("drop-log.txt"));
		assertEquals("older line\n", read("log.txt"));
	}

	@Test
	public void disablePrintsAtStop() throws Exception {
		assertTrue(run("stop").endsWith("[LogDrop] LogDrop disabled\n"));
	}

	@Test
	public void dropAndPickUpGoToTheirOwnLog() throws Exception {
		String printed = run("Steve drop 1", "Steve pickup 1", "Steve drop 1");
		assertTrue(read("drop-log.txt").matches(LINE + LINE));
		assertTrue(read("pickup-log.txt").matches(LINE));
		assertFalse(printed.contains("Player:"));
	}

	@Test
	public void logInConsolePrintsTheLine() throws Exception {
		write("config.yml", "log-in-console: true\n");
		// (?s) lets .* cross newlines, so the log line may follow other output but must start a
		// line.
		assertTrue(run("Steve pickup 1").matches("(?s).*\n" + LINE + ".*"));
	}

	@Test
	public void infoGivesVersionAndAuthorWithoutUsage() throws Exception {
		String info = "[Steve] " + ChatColor.DARK_GRAY + "LogDrop" + ChatColor.GOLD + " v1.0" + ChatColor.DARK_GRAY + " by" + ChatColor.GOLD + " ExampleDev\n";
		String printed = run("op Steve", "Steve /ld info", "Steve /logdrop info");
		assertTrue(printed.contains(info + info));
		assertFalse(printed.contains("<info, clear>"));
	}

	@Test
	public void clearEmptiesBothLogs() throws Exception {
		run("op Steve", "Steve drop 1", "Steve pickup 1", "Steve /ld clear");
		assertEquals("", read("pickup-log.txt") + read("drop-log.txt"));
	}

	@Test
	public void refusals() throws Exception {
		String usage = "[Steve] " + ChatColor.DARK_GRAY + "Usage:" + ChatColor.GOLD + " /logdrop <info, clear>\n";
		// Alex is not op, so he gets only the permission line. Steve's bare /ld and his unknown
		// sub-command each get the usage. The last line names no player, so it runs as a console
		// command and is refused.
		String printed = run("Alex /ld info", "op Steve", "Steve /ld", "Steve /ld what", "ld info");
		assertTrue(printed.contains("[Alex] " + ChatColor.DARK_RED + "You don't have permission to do that\n" + usage + usage
				+ "[LogDrop] This command has to be executed by a players\n"));
	}
}

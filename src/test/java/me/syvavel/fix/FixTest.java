/*
 * Drives the built plugin through Server.main and checks its printed output and saved config.yml.
 * Each test passes run a starting config, players as "name" or "name:permission", and script lines
 * "name /command args", or "/command" for the console.
 */
package me.syvavel.fix;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Test;

public class FixTest {
	/**
	 * JavaPlugin.load puts config.yml in a folder named by plugin.yml beside target/classes, so
	 * this path must follow that name.
	 */
	static final Path CONFIG = Path.of("target/PlayerFixCommand/config.yml");

	// The stand-in server's output on the built classes, colours removed, then its config.yml.
	static String run(String config, String players, String lines) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, config);
		var printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		Server.main(("target/classes " + players).split(" "));
		String saved = Files.readString(CONFIG);
		// Deleting it makes every run start from only its config argument.
		Files.delete(CONFIG);
		// Stripping § and the next character removes colour codes, so expected strings are plain
		// text.
		return printed.toString("UTF-8").replaceAll("§.", "") + saved;
	}

	@Test
	public void enableAndDisable() throws Exception {
		String on = "PlayerFixCommand v1.0 has been successfully ";
		assertEquals(on + "enabled!\n" + on + "disabled!\n# Change permission to 'none' to\n# disable permission requirement\n"
				+ "delay: 7\npermission.fix_self: none\npermission.fix_others: playerfixcommand.fixothers\n", run("delay: 7", "alice", ""));
	}

	@Test
	public void fix() throws Exception {
		assertTrue(run("", "alice bob carol", "alice /fix").contains("enabled!\n[bob] alice hidden\n[bob] alice shown\n"
				+ "[carol] alice hidden\n[carol] alice shown\n[alice] Server has attempted to de-ghost you!\n"));
		// alice lacks fix.self and is refused; bob holds it and fixes himself.
		assertTrue(run("permission.fix_self: fix.self", "alice bob:fix.self", "alice /fix\nbob /fix")
				.contains("[alice] You don't have permission to do that!\n[alice] bob hidden\n"));
	}

	@Test
	public void fixName() throws Exception {
		// Names match ignoring case, so bob's "CAROL" finds carol.
		assertTrue(run("", "alice bob:playerfixcommand.fixothers carol", "alice /fix bob\nbob /fix CAROL").contains("enabled!\n"
				+ "[alice] You don't have permission to do that!\n[bob] carol hidden\n[bob] carol shown\n[bob] Server has"));
		// With fix_others at none, others may be fixed, but not oneself or an unknown name.
		assertTrue(run("permission.fix_others: none", "alice bob carol", "alice /fix BOB\nbob /fix bob\ncarol /fix x")
				.contains("[alice] bob hidden\n[alice] bob shown\n[alice] Server has attempted to de-ghost bob!\n"
						+ "[bob] You cannot fix yourself!\n[carol] That player could not be found!\n"));
	}

	@Test
	public void cooldown() throws Exception {
		// The default 5 second cooldown stops an immediate second /fix; delay 0 lets it through.
		assertTrue(run("", "alice", "alice /fix\nalice /fix").contains("you!\n[alice] Please wait at least [5] Seconds"));
		assertTrue(run("delay: 0", "alice", "alice /fix\nalice /fix").contains("you!\n[alice] Server has attempted"));
	}

	@Test
	public void usageAndConsole() throws Exception {
		// Two arguments print usage; the bare "/fix" line comes from the console and is refused.
		assertTrue(run("", "alice", "alice /fix a b\n/fix").contains("[alice] Usage: /fix (username)\n"
				+ "Only players may use this command!\n"));
	}
}

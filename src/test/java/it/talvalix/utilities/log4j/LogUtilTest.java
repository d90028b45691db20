/*
 * Tests LogUtil against the two log files under LOG_PATH. They sit first in the working directory,
 * then in the workspace root once the "wsCreated" configuration preference is set. Unannotated
 * tests get JUnit's default order value, so the test marked Integer.MAX_VALUE runs after all of
 * them.
 */
package it.talvalix.utilities.log4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class LogUtilTest {

	/**
	 * The working directory, where the log files are expected before the move to the workspace.
	 */
	private static final String WORKING_DIR = System.getProperty("user.dir");

	private static String read(String dir, String name) throws IOException {
		return Files.readString(Path.of(dir, LogUtil.LOG_PATH, name));
	}

	@BeforeEach
	void infoLevel() {
		// Resets the level, because changeLogLevelTakesOnlyTheFiveNames leaves the root logger at
		// FATAL.
		LogUtil.changeLogLevel("INFO");
	}

	@Test
	void logWritesBothFilesFilteredByRootLevel() throws IOException {
		// The nanoTime suffix makes the line unique, so text left in the log file by an earlier
		// run cannot satisfy the check.
		String info = "messaggio info " + System.nanoTime();
		LogUtil.log(this, LogUtil.INFO, info);
		// DEBUG is below the root level INFO, so this line must reach neither file.
		LogUtil.log(this, LogUtil.DEBUG, "messaggio debug");
		for (String name : new String[] { LogUtil.LOG_NAME, LogUtil.SESSION_LOG_NAME }) {
			String log = read(WORKING_DIR, name);
			// The level is padded to five characters and followed by a space, then the logger
			// name, which here is this test's class name.
			assertTrue(log.contains(" INFO  " + LogUtilTest.class.getName() + " - " + info), log);
			assertFalse(log.contains("messaggio debug"), log);
		}
	}

	@Test
	void unknownLevelIsReportedOnLogUtilLogger() throws IOException {
		// Level 9 matches none of the known constants. The test expects an error under LogUtil's
		// own logger, and the message itself is not written.
		LogUtil.log("altro.logger", 9, "messaggio perso");
		String log = read(WORKING_DIR, LogUtil.SESSION_LOG_NAME);
		assertTrue(log.contains(" ERROR " + LogUtil.class.getName() + " - Il livello di log deve"), log);
		assertFalse(log.contains("messaggio perso"), log);
	}

	@Test
	void changeLogLevelTakesOnlyTheFiveNames() {
		for (String level : new String[] { "DEBUG", "INFO", "WARN", "ERROR", "FATAL" }) {
			assertTrue(LogUtil.changeLogLevel(level));
			assertEquals(Level.toLevel(level), Logger.getRootLogger().getLevel());
		}
		for (String level : new String[] { "WARNING", "debug", null }) {
			assertFalse(LogUtil.changeLogLevel(level));
			// The last valid call left FATAL. The menu label "WARNING", a lower-case name and null
			// must each return false and leave it unchanged.
			assertEquals(Level.FATAL, Logger.getRootLogger().getLevel());
		}
	}

	// l'ultimo: dopo lo spostamento i log restano nel workspace
	@Test
	@Order(Integer.MAX_VALUE)
	void wsCreatedMovesTheLogsToTheWorkspace() throws IOException {
		IEclipsePreferences node = ConfigurationScope.INSTANCE.getNode("it.talvalix.utilities.log4j/log");
		String message = "messaggio nel workspace " + System.nanoTime();
		// The flag is set only for this one call and removed in finally, so no other test or run
		// sees it.
		node.put("wsCreated", "true");
		try {
			LogUtil.log(this, LogUtil.WARN, message);
		} finally {
			node.remove("wsCreated");
		}
		String workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		assertTrue(read(workspace, LogUtil.LOG_NAME).contains(message));
		assertTrue(read(workspace, LogUtil.SESSION_LOG_NAME).contains(message));
		// After the move, the message is written only to the workspace copy.
		assertFalse(read(WORKING_DIR, LogUtil.LOG_NAME).contains(message));
	}
}

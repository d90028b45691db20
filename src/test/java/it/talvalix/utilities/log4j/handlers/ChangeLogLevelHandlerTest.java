/*
 * Runs the changeLogLevel command through the workbench handler service, the way a Log menu item
 * would. It then checks the root logger level, the command's radio state and the line printed on
 * the RCP console. An unknown label must fail without changing the level.
 */
package it.talvalix.utilities.log4j.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.talvalix.utilities.log4j.ConsoleUtilTest;
import it.talvalix.utilities.log4j.LogUtil;

import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.handlers.RadioState;
import org.junit.jupiter.api.Test;

public class ChangeLogLevelHandlerTest {

	/**
	 * Looked up for each test instance, so it needs a running workbench.
	 */
	private final Command command = PlatformUI.getWorkbench().getService(ICommandService.class)
			.getCommand("it.talvalix.utilities.log4j.changeLogLevel");

	// come una voce del menu Log: l'etichetta in entrambi i parametri
	private void runMenuItem(String label) throws Exception {
		ParameterizedCommand item = ParameterizedCommand.generateCommand(command,
				Map.of("it.talvalix.utilities.log4j.param.level", label, RadioState.PARAMETER_ID, label));
		// A null trigger event is passed. When the handler fails, executeCommand throws
		// ExecutionException, which the second test relies on.
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(item, null);
	}

	@Test
	void warningItemSetsLevelRadioStateAndConsole() throws Exception {
		LogUtil.changeLogLevel("INFO");
		runMenuItem("WARNING");
		// The menu label "WARNING" becomes log4j's WARN, matching the pair in
		// LogLevelParameterValues.
		assertEquals(Level.WARN, Logger.getRootLogger().getLevel());
		// The radio state keeps the label as given, not the log4j level name.
		assertEquals("WARNING", command.getState(RadioState.STATE_ID).getValue());
		String text = ConsoleUtilTest.consoleText("livello di log impostato a:WARNING\n");
		assertTrue(text.contains("livello di log impostato a:WARNING\n"), text);
	}

	@Test
	void unknownLevelFailsAndKeepsTheLevel() {
		LogUtil.changeLogLevel("ERROR");
		// The ERROR level set just before must survive the failed command.
		assertThrows(ExecutionException.class, () -> runMenuItem("VERBOSE"));
		assertEquals(Level.ERROR, Logger.getRootLogger().getLevel());
	}
}

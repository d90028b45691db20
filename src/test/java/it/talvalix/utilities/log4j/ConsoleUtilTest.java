/*
 * Checks that messages from LogUtil and from ConsoleUtil, including an exception's stack trace,
 * all reach a single console named "RCP". consoleText is also used by ChangeLogLevelHandlerTest.
 * It must run on the SWT UI thread, because it pumps the event loop while polling the console
 * text.
 */
package it.talvalix.utilities.log4j;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.junit.jupiter.api.Test;

public class ConsoleUtilTest {

	/** Testo della sola console "RCP", atteso finché contiene expected (la scrittura è asincrona). */
	public static String consoleText(String expected) throws Exception {
		IConsole[] rcp = Arrays.stream(ConsolePlugin.getDefault().getConsoleManager().getConsoles())
				.filter(c -> "RCP".equals(c.getName())).toArray(IConsole[]::new);
		// Exactly one match means the two logging paths share the console and did not each create
		// their own.
		assertEquals(1, rcp.length);
		// IDocument (org.eclipse.text) non è visibile al bundle: get() per riflessione
		Object document = ((MessageConsole) rcp[0]).getDocument();
		Method get = document.getClass().getMethod("get");
		// The loop ends when the text appears or after 10 seconds. The final read happens either
		// way, so a failing caller prints the text as it stood.
		long end = System.currentTimeMillis() + 10000;
		while (!((String) get.invoke(document)).contains(expected) && System.currentTimeMillis() < end)
			if (!Display.getCurrent().readAndDispatch())
				Thread.sleep(20);
		return (String) get.invoke(document);
	}

	@Test
	void messagesAndTraceGoToOneRcpConsole() throws Exception {
		LogUtil.log(this, LogUtil.INFO, "primo messaggio", true);
		ConsoleUtil.logToConsole("secondo messaggio", ConsoleUtil.ERROR, new Exception());
		// The exception is created inside this test method, so the first frame of its trace names
		// this class and method, right after the message line.
		String text = consoleText("secondo messaggio\n" + ConsoleUtilTest.class.getName());
		assertTrue(text.contains("primo messaggio\n"), text);
		assertTrue(text.contains("secondo messaggio\n" + ConsoleUtilTest.class.getName() + ".messagesAndTraceGoToOneRcpConsole("), text);
		// Frames after the first start on a new line with a tab.
		assertTrue(text.contains(")\n\t"), text);
	}
}

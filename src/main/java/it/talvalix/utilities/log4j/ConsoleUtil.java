package it.talvalix.utilities.log4j;

import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Writes messages to an Eclipse console named "RCP" with a colour chosen by level. The level
 * values match LogUtil's constants, so LogUtil can pass its level straight through.
 */
public class ConsoleUtil {

	public static final int DEBUG = 1;
	public static final int INFO = 2;
	public static final int WARN = 3;
	public static final int ERROR = 4;
	public static final int FATAL = 5;

	/**
	 * Colours are fetched from the default Display when the class loads. They are system colours
	 * owned by the display, so they are never disposed here.
	 */
	private static final Color BLUE = Display.getDefault().getSystemColor(SWT.COLOR_BLUE);
	private static final Color RED = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	private static final Color DARK_YELLOW = Display.getDefault().getSystemColor(SWT.COLOR_DARK_YELLOW);
	private static final Color BLACK = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	public static final String VIEWID = "org.eclipse.ui.console.ConsoleView";

	private static final String CONSOLE_NAME = "RCP";

	/**
	 * Returns the first console with this name, or creates and registers a new one. A console with
	 * this name that is not a MessageConsole would fail the cast.
	 */
	private static MessageConsole findConsole(String name){
		ConsolePlugin plugin = ConsolePlugin.getDefault();
		IConsoleManager conMan = plugin.getConsoleManager();
		IConsole[] existing = conMan.getConsoles();
		for (int i = 0; i < existing.length; i++)
			if(name.equals(existing[i].getName()))
				return (MessageConsole)existing[i];

		//no console found, so create a new one
		MessageConsole myConsole = new MessageConsole(name, null);
		conMan.addConsoles(new IConsole[]{myConsole});
		return myConsole;
	}

	public static void logToConsole(String message, int level) {
		logToConsole(message, level, null);
	}

	//stampo il messaggio sulla console eclipse
	public static void logToConsole(String message, int level, Throwable ex) {
		// Without a running workbench nothing is printed, so calls from headless code are silently
		// dropped.
		if (PlatformUI.isWorkbenchRunning()) {
			//recupero la console di eclipse o me la creo se non c'è
			MessageConsole myConsole = findConsole(CONSOLE_NAME);
			//recupero lo stream di scrittura
			MessageConsoleStream out = myConsole.newMessageStream();

			//setto il colore del messaggio
			switch (level) {
			case DEBUG:
				out.setColor(BLUE);
				break;
			case INFO:
				out.setColor(BLUE);
				break;
			case WARN:
				out.setColor(DARK_YELLOW);
				break;
			case ERROR:
				out.setColor(RED);
				break;
			case FATAL:
				out.setColor(RED);
				break;
			default:
				out.setColor(BLACK);
				break;
			}
			
			//stampo il messaggio sulla console
			out.print(message+"\n");
			
			//stampo lo stack trace dell'errore se esiste
			if (ex != null) {
				// The stream stays red for the whole trace. The top frame is printed unindented
				// and the rest are tab-indented.
				out.setColor(RED);
				StackTraceElement stackTrace[] = ex.getStackTrace();
				if (stackTrace.length > 0)
					out.print(stackTrace[0].toString() + "\n");
				
				for(int i = 1; i < stackTrace.length; i++)
					out.print("\t" + stackTrace[i].toString() + "\n");
			}

			//chiudo lo stream, che altrimenti resta aperto sulla console
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			//apro la console eclipse
			showConsoleView(myConsole);
		}
	}

	//apro la console di eclipse
	public static void showConsoleView(MessageConsole console) {
		//recupero il plugin di eclipse e il manager della Console
		IConsoleManager console_manager = ConsolePlugin.getDefault().getConsoleManager();
		//mostro
		console_manager.showConsoleView(console);
	}

}

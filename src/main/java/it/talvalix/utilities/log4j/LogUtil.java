/*
 * Routes application messages to cached log4j loggers at five integer levels and, on request,
 * echoes them to the Eclipse console through ConsoleUtil. Class loading points the file appenders
 * A1 and A2 at a logs folder under the working directory and configures log4j from
 * PropertiesLog4j's shared properties. The first logging call after the configuration-scope
 * preference wsCreated reads true moves both files into the workspace and reconfigures once.
 * changeLogLevel rewrites the root logger entry in those same properties and reconfigures, so
 * every change goes through that one Properties object.
 */
package it.talvalix.utilities.log4j;

import it.talvalix.rcp.ui.preferences.entities.PreferenceBean;
import it.talvalix.rcp.ui.preferences.entities.ScopeEnum;
import it.talvalix.rcp.ui.preferences.util.PreferencesUtilRCP;

import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.core.resources.ResourcesPlugin;

public class LogUtil {
	public static final int DEBUG = 1;
	public static final int INFO = 2;
	public static final int WARN = 3;
	public static final int ERROR = 4;
	public static final int FATAL = 5;

	/**
	 * Textual level used as the default of the preference page combo; it is not applied to log4j
	 * here.
	 */
	public static String defaultLevel = "INFO";

	/**
	 * Cache of loggers by name; changeLogLevel replaces it with an empty table.
	 */
	private static Hashtable<String,Logger> loggers;

	// se il workspace esiste vuol dire che i log saranno scritti
	// all'interno di esso
	public static final String LOG_PATH = "logs/";
	public static final String LOG_NAME = "rcp.log";
	public static final String SESSION_LOG_NAME = "sessionrcp.log";
	/**
	 * Both flags are public; workspaceLogSet is overwritten from the preference on every logger
	 * lookup, while workspaceLogPathSet stops the relocation from repeating.
	 */
	public static boolean workspaceLogSet = false;
	public static boolean workspaceLogPathSet = false;

	private static String completelogPath;

	// inizializzazione del logger
	static {
		workspaceLogPathSet = false;
		loggers = new Hashtable<String,Logger>();
		// With user.dir /opt/app the files become /opt/app/logs/rcp.log and
		// /opt/app/logs/sessionrcp.log.
		completelogPath = System.getProperty("user.dir") + '/' + LOG_PATH;
		PropertiesLog4j.setString("log4j.appender.A1.File", completelogPath
				+ LOG_NAME);
		PropertiesLog4j.setString("log4j.appender.A2.File", completelogPath + SESSION_LOG_NAME);
		// Configuration must follow both setString calls so that log4j opens the appenders at
		// these paths.
		PropertyConfigurator.configure(PropertiesLog4j.getProps());
	}

	/**
	 * verifica se l'istallazione sia stata fatta su di un workspace, se si
	 * imposta il log all'interno
	 * 
	 */
	private static void initWorkspaceLog() {
		// Boolean(String) is true only for "true" ignoring case, so an absent preference leaves
		// the logs in the working directory.
		workspaceLogSet = new Boolean(PreferencesUtilRCP
				.getPreferenceValue(new PreferenceBean(
						"it.talvalix.utilities.log4j", "log", "wsCreated"),
						ScopeEnum.CONFIGURATION)).booleanValue();
		if (workspaceLogSet && !workspaceLogPathSet) {
			// The trailing separator lets LOG_PATH be appended directly, e.g. a workspace at
			// /home/u/ws gives /home/u/ws/logs/rcp.log.
			String workspacePath = ResourcesPlugin.getWorkspace().getRoot()
					.getLocation().makeAbsolute().addTrailingSeparator()
					.toOSString();
			completelogPath = workspacePath + LOG_PATH;
			PropertiesLog4j
					.setString("log4j.appender.A1.File", completelogPath
							+ LOG_NAME);
			PropertiesLog4j.setString("log4j.appender.A2.File", completelogPath + SESSION_LOG_NAME);
			PropertyConfigurator.configure(PropertiesLog4j.getProps());
			workspaceLogSet = true;
			workspaceLogPathSet = true;
		}
		
	}

	private static Logger getLogger(String loggerName){
		// Called on every lookup, so the workspace preference is read again each time until the
		// relocation has happened.
		initWorkspaceLog();
		Logger log4jLogger = null;
		if(loggers.containsKey(loggerName))
			log4jLogger = loggers.get(loggerName);
		else{
			log4jLogger = Logger.getLogger(loggerName);
			loggers.put(loggerName, log4jLogger);
		}
		return log4jLogger;
	}

	/**
	 * scrive il messaggio sul logger indicato al livello richiesto
	 * 
	 * @param loggerName
	 * @param level
	 * @param message
	 * @param logToConsole
	 */
	
	public static void log(String loggerName, int level, String message, boolean logToConsole) {
		Logger log4jLogger = getLogger(loggerName);
		//se richiesto, tento di recuperare la console di eclipse e stampo il messaggio
		switch (level) {
		// Levels map one to one onto log4j methods; whether the message is written still depends
		// on the root level set by changeLogLevel.
		case DEBUG:
			log4jLogger.debug(message);
			break;
		case INFO:
			log4jLogger.info(message);
			break;
		case WARN:
			log4jLogger.warn(message);
			break;
		case ERROR:
			log4jLogger.error(message);
			break;
		case FATAL:
			log4jLogger.fatal(message);
			break;
		default:
			// An unknown level writes only this complaint, not the caller's message.
			Logger.getLogger(LogUtil.class).error("Il livello di log deve essere scelto tra quelli esposti dagli attributi statici di questa classe");
			break;
		}
		// The console echo happens even for an unknown level, where ConsoleUtil prints the message
		// in black.
		if(logToConsole)
			ConsoleUtil.logToConsole(message, level);
	}

	public static void log(String loggerName, int level, String message) {
		log(loggerName, level, message, false);
	}

	public static void log(Object loggerInvoker, int level, String message) {
		// The runtime class name is used, so a subclass instance logs under the subclass's logger.
		String loggerName = loggerInvoker.getClass().getName();
		log(loggerName, level, message);
	}

	public static void log(Object loggerInvoker, int level, String message, boolean logToConsole) {
		String loggerName = loggerInvoker.getClass().getName();
		log(loggerName, level, message, logToConsole);
	}
	
	public static void log(String loggerName, int level, String message, Throwable exception, boolean logToConsole) {
		Logger log4jLogger = getLogger(loggerName);
		switch (level) {
		case DEBUG:
			log4jLogger.debug(message,exception);
			break;
		case INFO:
			log4jLogger.info(message,exception);
			break;
		case WARN:
			log4jLogger.warn(message,exception);
			break;
		case ERROR:
			log4jLogger.error(message,exception);
			break;
		case FATAL:
			log4jLogger.fatal(message,exception);
			break;
		default:
			Logger.getLogger(LogUtil.class).error("Il livello di log deve essere scelto tra quelli esposti dagli attributi statici di questa classe");
			break;
		}
		if(logToConsole)
			ConsoleUtil.logToConsole(message, level, exception);
	}
	
	public static void log(String loggerName, int level, String message, Throwable exception) {
		log(loggerName, level, message, exception, false);
	}

	public static void log(Object loggerInvoker, int level, String message, Throwable exception) {
		String loggerName = loggerInvoker.getClass().getName();
		// Console echo is off in this overload.
		log(loggerName, level, message, exception, false);
	}

	public static void log(Object loggerInvoker, int level, String message, Throwable exception, boolean logToConsole) {
		String loggerName = loggerInvoker.getClass().getName();
		log(loggerName, level, message, exception, logToConsole);
	}
	
	public static boolean changeLogLevel(String newlevel){
		// Only the five exact upper-case names are accepted; "WARNING" or "info" returns false and
		// leaves the configuration untouched.
		if("DEBUG".equals(newlevel) || "INFO".equals(newlevel) || "WARN".equals(newlevel) || "ERROR".equals(newlevel) || "FATAL".equals(newlevel)){
			loggers = new Hashtable<String,Logger>();
			// E.g. "DEBUG" sets rootLogger to "DEBUG, A1, A2", keeping both file appenders
			// attached.
			PropertiesLog4j.setString("log4j.rootLogger", newlevel + ", A1, A2");
			PropertyConfigurator.configure(PropertiesLog4j.getProps());
			return true;
		}else
			return false;
	}
}

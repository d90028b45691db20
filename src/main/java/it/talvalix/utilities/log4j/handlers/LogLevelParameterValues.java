package it.talvalix.utilities.log4j.handlers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.IParameterValues;

/**
 * Mappa l'etichetta passata dal menu (come nella pagina delle preferenze) sul livello accettato da
 * LogUtil.changeLogLevel.
 */
public class LogLevelParameterValues implements IParameterValues {

	@Override
	public Map<String, String> getParameterValues() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("DEBUG", "DEBUG");
		values.put("INFO", "INFO");
		values.put("WARNING", "WARN");
		values.put("ERROR", "ERROR");
		values.put("FATAL", "FATAL");
		return values;
	}
}

/*
 * Command handler that switches the log level from a command parameter, echoes the change to the
 * console and keeps the command's radio state in step. The parameter is translated through
 * LogLevelParameterValues; an unmapped value raises ExecutionException before any radio update.
 */
package it.talvalix.utilities.log4j.handlers;

import it.talvalix.utilities.log4j.LogUtil;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.handlers.RadioState;

public class ChangeLogLevelHandler extends AbstractHandler  {

	private static String LEVEL = "it.talvalix.utilities.log4j.param.level";
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		//recupero il livello dal parametro del comando
		String param = event.getParameter(LEVEL);
		
		//recupero la mappatura sui livelli di log
		LogLevelParameterValues paramValues = new LogLevelParameterValues();
		// A null or unknown parameter yields null here.
		String level = paramValues.getParameterValues().get(param);
		
		//modifico e printo il messaggio
		if(level != null){
			LogUtil.changeLogLevel(level);
			// Logs the raw parameter, not the mapped level name.
			LogUtil.log(this, LogUtil.INFO, "livello di log impostato a:"+param, true);
		}else
			throw new ExecutionException("livello di log non ammesso");
		
		String currentState = event.getParameter(RadioState.PARAMETER_ID);
		if (currentState != null){
        	// Selecting the entry that is already checked leaves the radio state as it is.
        	if(HandlerUtil.matchesRadioState(event))
        		return null;
            HandlerUtil.updateRadioState(event.getCommand(), currentState);
		}
		return null;
	}

}

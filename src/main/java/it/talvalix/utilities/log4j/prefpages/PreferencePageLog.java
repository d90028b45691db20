/*
 * Preference page with a single combo for the log level, stored in instance scope, that applies
 * the chosen level when the page finishes. The combo defaults to LogUtil.defaultLevel and offers
 * the five levels; performFinish compares the saved choice with the root logger's current level
 * and calls LogUtil.changeLogLevel only when they differ, then echoes the change to the console.
 */
package it.talvalix.utilities.log4j.prefpages;

import it.talvalix.rcp.ui.preferences.entities.PreferenceBean;
import it.talvalix.rcp.ui.preferences.entities.PreferenceComboFieldBean;
import it.talvalix.rcp.ui.preferences.entities.PreferenceFieldBean;
import it.talvalix.rcp.ui.preferences.entities.ScopeEnum;
import it.talvalix.rcp.ui.preferences.util.AbstractPreferencePage;
import it.talvalix.rcp.ui.preferences.util.PreferencesUtilRCP;
import it.talvalix.utilities.log4j.LogUtil;

import org.apache.log4j.Logger;

public class PreferencePageLog extends AbstractPreferencePage {
	
	/**
	 * Holds the root logger level read at the last finish.
	 */
	private String logLevel;
	/** Identificativo da assegnare alla PageBook di questa pagina */
	public static final String ID = "it.talvalix.utilities.log4j.preferencePageLog"; //$NON-NLS-1$
	
	@Override
	public ScopeEnum getScope() {
		return ScopeEnum.INSTANCE;
	}
	
	@Override
	public PreferenceFieldBean[] getPreferenceFields() {
		PreferenceFieldBean[] fields = new PreferenceFieldBean[1];
		PreferenceComboFieldBean combo = new PreferenceComboFieldBean();
		combo.setFieldType(PreferenceFieldBean.FieldTypeEnum.COMBO);
		combo.setFieldDefaultValue(LogUtil.defaultLevel);
		combo.setFieldId("level"); //$NON-NLS-1$
		combo.setFieldLabel("Livello di log"); //$NON-NLS-1$
		// Each pair is label then value; the warning entry is shown as WARNING but stores WARN,
		// the name changeLogLevel accepts.
		combo.setRadioLabelAndValues(new String[][] {{"DEBUG", "DEBUG"},{"INFO","INFO"},{"WARNING","WARN"},{"ERROR","ERROR"},{"FATAL","FATAL"}});
		fields[0] = combo;
		return fields;	
	}

	@Override
	public String getPageTitle() {
		return "Log"; //$NON-NLS-1$
	}

	@Override
	public String getPageName() {
		return "Log"; //$NON-NLS-1$
	}

	@Override
	public String getDescription() {
		return "Imposta il livello di log dell'applicazione"; //$NON-NLS-1$
	}
	
	@Override
	public void performFinish() {
		String newLogLevel = PreferencesUtilRCP
			.getPreferencePageFieldValue(new PreferenceBean(
						"it.talvalix.utilities.log4j",
						ID,
						"level"), true); //$NON-NLS-1$
		// Only a level other than the one in use is applied and logged.
		this.logLevel = Logger.getRootLogger().getLevel().toString();
		// log4j level names print in upper case, e.g. INFO, matching the stored combo values, so
		// choosing INFO while the root is already at INFO does nothing.
		if(!this.logLevel.equals(newLogLevel)){
			LogUtil.changeLogLevel(newLogLevel);
			LogUtil.log(this,LogUtil.INFO,"il livello di log è stato impostato a:"+newLogLevel, true); //$NON-NLS-1$
		}
	}
}

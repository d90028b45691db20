// Stand-in for the maker's preference framework (it.talvalix.rcp.ui.preferences), which can't be had.
package it.talvalix.rcp.ui.preferences.util;

import it.talvalix.rcp.ui.preferences.entities.PreferenceComboFieldBean;
import it.talvalix.rcp.ui.preferences.entities.PreferenceFieldBean;
import it.talvalix.rcp.ui.preferences.entities.ScopeEnum;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.service.prefs.BackingStoreException;

/**
 * A workbench preference page with one labelled combo per field. On OK each field's value is
 * stored in getScope() under node pluginId/pageId, key field id, then performFinish() runs.
 * The plug-in id and page id come from the plugin.xml element that creates the page.
 */
public abstract class AbstractPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IExecutableExtension {

	private String pluginId;
	private String pageId;
	private PreferenceComboFieldBean[] fields;
	private Combo[] combos;

	public abstract ScopeEnum getScope();

	public abstract PreferenceFieldBean[] getPreferenceFields();

	public abstract String getPageTitle();

	/** The preference tree shows the name that plugin.xml gives. */
	public abstract String getPageName();

	public abstract void performFinish();

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		pluginId = config.getContributor().getName();
		pageId = config.getAttribute("id");
	}

	@Override
	public void init(IWorkbench workbench) {
		setTitle(getPageTitle());
	}

	private IEclipsePreferences getNode() {
		return getScope().getContext().getNode(pluginId + '/' + pageId);
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		PreferenceFieldBean[] beans = getPreferenceFields();
		fields = new PreferenceComboFieldBean[beans.length];
		combos = new Combo[beans.length];
		for (int i = 0; i < beans.length; i++) {
			fields[i] = (PreferenceComboFieldBean) beans[i];
			new Label(composite, SWT.NONE).setText(fields[i].getFieldLabel());
			combos[i] = new Combo(composite, SWT.READ_ONLY);
			for (String[] labelAndValue : fields[i].getRadioLabelAndValues())
				combos[i].add(labelAndValue[0]);
			select(i, getNode().get(fields[i].getFieldId(), fields[i].getFieldDefaultValue()));
		}
		return composite;
	}

	private void select(int field, String value) {
		String[][] labelAndValues = fields[field].getRadioLabelAndValues();
		for (int j = 0; j < labelAndValues.length; j++)
			if (labelAndValues[j][1].equals(value))
				combos[field].select(j);
	}

	@Override
	protected void performDefaults() {
		for (int i = 0; i < fields.length; i++)
			select(i, fields[i].getFieldDefaultValue());
		super.performDefaults();
	}

	@Override
	public boolean performOk() {
		IEclipsePreferences node = getNode();
		for (int i = 0; i < fields.length; i++)
			if (combos[i].getSelectionIndex() >= 0)
				node.put(fields[i].getFieldId(), fields[i].getRadioLabelAndValues()[combos[i].getSelectionIndex()][1]);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			setErrorMessage(e.getMessage());
			return false;
		}
		performFinish();
		return true;
	}
}

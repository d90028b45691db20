/*
 * Opens the log preference page in a non-blocking dialog and changes its combo from INFO to
 * WARNING. It then presses OK by firing the button's selection event. Finally it checks that the
 * root logger and the stored instance-scope preference both hold WARN.
 */
package it.talvalix.utilities.log4j.prefpages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.talvalix.utilities.log4j.LogUtil;

import java.util.function.Predicate;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

public class PreferencePageLogTest {

	/**
	 * Depth-first, parent before children. It returns the first control that matches, or null if
	 * none does.
	 */
	private static Control find(Control control, Predicate<Control> match) {
		if (match.test(control))
			return control;
		if (control instanceof Composite composite)
			for (Control child : composite.getChildren()) {
				Control found = find(child, match);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	void okStoresAndAppliesTheChosenLevel() {
		LogUtil.changeLogLevel("INFO");
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, PreferencePageLog.ID, null, null);
		// Without blocking, open returns at once, so the test can drive the widgets itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Combo combo = (Combo) find(dialog.getShell(), c -> c instanceof Combo);
		// The page shows the label for the current level.
		assertEquals("INFO", combo.getText());
		// SWT sends no Selection event for a programmatic select, so only OK makes the page act.
		combo.select(combo.indexOf("WARNING"));
		// JFace dialogs store each button's id as its data, which identifies the OK button. The
		// Selection event runs the same path as a click.
		find(dialog.getShell(), c -> c instanceof Button && c.getData() instanceof Integer id && id == IDialogConstants.OK_ID)
				.notifyListeners(SWT.Selection, new Event());
		assertEquals(Level.WARN, Logger.getRootLogger().getLevel());
		// The combo shows "WARNING", but the preference stores the log4j name "WARN".
		assertEquals("WARN", InstanceScope.INSTANCE.getNode("it.talvalix.utilities.log4j/" + PreferencePageLog.ID).get("level", null));
	}
}

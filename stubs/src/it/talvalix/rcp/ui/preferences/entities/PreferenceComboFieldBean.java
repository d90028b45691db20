// Stand-in for the maker's preference framework (it.talvalix.rcp.ui.preferences), which can't be had.
package it.talvalix.rcp.ui.preferences.entities;

/**
 * A combo field: each pair is the label shown and the value stored.
 */
public class PreferenceComboFieldBean extends PreferenceFieldBean {

	private String[][] radioLabelAndValues;

	public String[][] getRadioLabelAndValues() {
		return radioLabelAndValues;
	}

	public void setRadioLabelAndValues(String[][] radioLabelAndValues) {
		this.radioLabelAndValues = radioLabelAndValues;
	}
}

// Stand-in for the maker's preference framework (it.talvalix.rcp.ui.preferences), which can't be had.
package it.talvalix.rcp.ui.preferences.entities;

/**
 * One field of a preference page, stored under its id.
 */
public class PreferenceFieldBean {

	public enum FieldTypeEnum {
		COMBO
	}

	private FieldTypeEnum fieldType;
	private String fieldDefaultValue;
	private String fieldId;
	private String fieldLabel;

	public void setFieldType(FieldTypeEnum fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldDefaultValue() {
		return fieldDefaultValue;
	}

	public void setFieldDefaultValue(String fieldDefaultValue) {
		this.fieldDefaultValue = fieldDefaultValue;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public void setFieldLabel(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}
}

// Stand-in for the maker's preference framework (it.talvalix.rcp.ui.preferences), which can't be had.
package it.talvalix.rcp.ui.preferences.util;

import it.talvalix.rcp.ui.preferences.entities.PreferenceBean;
import it.talvalix.rcp.ui.preferences.entities.ScopeEnum;

public class PreferencesUtilRCP {

	/**
	 * The value of the bean's key in node pluginId/node of that scope, null when absent.
	 */
	public static String getPreferenceValue(PreferenceBean bean, ScopeEnum scope) {
		return scope.getContext().getNode(bean.getPath()).get(bean.getKey(), null);
	}

	/**
	 * What a page stored for a field (node pluginId/pageId, key field id); instanceScope true reads
	 * the instance scope, false the configuration scope.
	 */
	public static String getPreferencePageFieldValue(PreferenceBean bean, boolean instanceScope) {
		return getPreferenceValue(bean, instanceScope ? ScopeEnum.INSTANCE : ScopeEnum.CONFIGURATION);
	}
}

// Stand-in for the maker's preference framework (it.talvalix.rcp.ui.preferences), which can't be had.
package it.talvalix.rcp.ui.preferences.entities;

/**
 * One preference: key of node pluginId/node.
 */
public class PreferenceBean {

	private final String pluginId;
	private final String node;
	private final String key;

	public PreferenceBean(String pluginId, String node, String key) {
		this.pluginId = pluginId;
		this.node = node;
		this.key = key;
	}

	public String getPath() {
		return pluginId + '/' + node;
	}

	public String getKey() {
		return key;
	}
}

// Stand-in for the maker's preference framework (it.talvalix.rcp.ui.preferences), which can't be had.
package it.talvalix.rcp.ui.preferences.entities;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

public enum ScopeEnum {
	INSTANCE(InstanceScope.INSTANCE), CONFIGURATION(ConfigurationScope.INSTANCE);

	private final IScopeContext context;

	ScopeEnum(IScopeContext context) {
		this.context = context;
	}

	public IScopeContext getContext() {
		return context;
	}
}

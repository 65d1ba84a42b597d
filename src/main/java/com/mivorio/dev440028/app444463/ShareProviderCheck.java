/*
 * Makes the share action visible only when the provider has an availability check and that check
 * returns true. With no check set, the action stays hidden.
 */
package com.mivorio.dev440028.app444463;

final class ShareProviderCheck implements ActionProviderVisibility {
	final ShareActionProvider provider;
	
	private ShareProviderCheck(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareProviderCheck(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public boolean isVisible() {
		if(provider.shareAvailability != null) {
			return provider.shareAvailability.isAvailable();
		}
		return false;
	}
}

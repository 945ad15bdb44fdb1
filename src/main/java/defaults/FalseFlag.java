package defaults;

import flags.FlagProvider;

public final class FalseFlag implements FlagProvider {
	
	public static final FlagProvider instance = new FalseFlag();

	@Override
	public final Object getFlag() {
		// Reading the field makes sure FlagDefaults is initialized.
		Object defaults = FlagDefaults.instance;
		// Always FALSE; the read above only forces FlagDefaults initialization.
		return Boolean.FALSE;
	}
	
}

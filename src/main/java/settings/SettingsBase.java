/*
 * Abstract settings base that adds nothing to ConfigBase.
 */
package settings;

import config.ConfigBase;

public abstract class SettingsBase extends ConfigBase {
}

package app.consent;

import com.ailot.cats_wallpaper.R;

/**
 * The app's launcher: asks for ads consent through the policy index, on a layout whose one
 * button revokes it.
 */
public class LauncherConsentActivity extends ConsentActivity
{
	public LauncherConsentActivity()
	{
		consentRequired = false;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.consent_activity_layout;
	}

	@Override
	public int getRevokeButtonId()
	{
		return R.id.revokeConsentButton;
	}
}

package app.consent;

import android.content.Context;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import loading.LoadCallback;
import result.ConsentResult;
import result.ResultListener;

/**
 * The ads' consent settings. requestType is the kind of ad request they allow: 0 until a refresh
 * has answered, 2 for non-personalized ads.
 */
public class ConsentSettings
{
	public int requestType = 0;

	/**
	 * Asks the consent SDK for the consent state; SettingsFetchCallback then continues the refresh
	 * with these arguments.
	 */
	public void refresh(Context context, boolean showDialog, boolean useGoogleConsent)
	{
		ResultListener callback = new SettingsFetchCallback(this, context, showDialog, useGoogleConsent);
		callback.onResult(new ConsentResult(ConsentInformation.getInstance(context).getConsentStatus()));
	}

	/**
	 * With Google's consent in use, the consent SDK is told that ads are requested non-personalized.
	 */
	public void continueRefresh(Context context, boolean showDialog, boolean useGoogleConsent)
	{
		if (useGoogleConsent && requestType == 2)
		{
			ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
		}
	}

	/**
	 * Loads the settings from the user: shows the consent form.
	 */
	public void load(Context context, LoadCallback callback)
	{
		ConsentManager.getInstance().showConsentForm(context);
	}
}

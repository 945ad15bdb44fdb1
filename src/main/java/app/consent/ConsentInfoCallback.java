package app.consent;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

/**
 * Once the consent information has come, the manager is initialized and the form is shown.
 */
public final class ConsentInfoCallback implements ConsentInfoUpdateListener
{
	public final ConsentManager consentManager;
	public final Context context;

	public ConsentInfoCallback(ConsentManager consentManager, Context context)
	{
		this.consentManager = consentManager;
		this.context = context;
	}

	@Override
	public final void onConsentInfoUpdated(ConsentStatus status)
	{
		consentManager.initialized = true;
		consentManager.showConsentForm(context);
	}
}

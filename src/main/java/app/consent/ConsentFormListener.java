package app.consent;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;

/**
 * Shows the form once it has loaded. When the user's choice closes it, consent counts as given,
 * the revoke button is allowed and the listener is told.
 */
public final class ConsentFormListener implements com.google.ads.consent.ConsentFormListener
{
	public final ConsentManager consentManager;
	public final Context context;

	public ConsentFormListener(ConsentManager consentManager, Context context)
	{
		this.consentManager = consentManager;
		this.context = context;
	}

	@Override
	public final void onConsentFormLoaded()
	{
		consentManager.consentForm.show();
	}

	@Override
	public final void onConsentFormClosed(ConsentStatus status, boolean userPrefersAdFree)
	{
		consentManager.consentGiven = true;
		consentManager.saveRevokeFlag(context, true);
		consentManager.listener.onConsentChanged();
	}
}

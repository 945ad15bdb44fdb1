/*
 * Receives the policy fetch result, stores a fetched policy or falls back to defaultPolicy when it
 * is null, and in both cases passes the policy on to requestConsentInfo.
 */
package app.consent;

import android.content.Context;

public final class ConsentFetchCallback implements PolicyFetchTask.PolicyCallback
{
	public final ConsentManager consentManager;
	public final Context context;

	public ConsentFetchCallback(ConsentManager consentManager, Context context)
	{
		this.consentManager = consentManager;
		this.context = context;
	}

	@Override
    public final void onPolicyFetched(PolicyInfo info)
	{
		// The default policy is not saved, so stored values stay those of the last successful
		// fetch.
		if (info != null)
		{
			// Сохранение полученной политики
			
			consentManager.savePolicy(context, info);
		}
		else
		{
			// Если политика не получена, используем данные по умолчанию
			
			info = consentManager.defaultPolicy(context);
		}

	    // Запрашиваем согласие
	    
		consentManager.requestConsentInfo(context, info);
	}
}

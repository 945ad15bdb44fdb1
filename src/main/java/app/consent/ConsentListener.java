package app.consent;

/**
 * Told when the user's consent has changed.
 */
public interface ConsentListener
{
	void onConsentChanged();
}

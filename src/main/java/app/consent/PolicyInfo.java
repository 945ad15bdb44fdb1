package app.consent;

/**
 * The consent policy of the app: where its privacy policy is, whether Google's consent is used,
 * the form options (a ConsentFormOptions value) and the publisher ids.
 */
public class PolicyInfo
{
	public String policyUrl;
	public boolean useGoogleConsent;
	public int consentOptions;
	public String[] publisherIds;
}

/*
 * Refreshes the activity's revoke button when consent changes; any exception from the refresh is
 * swallowed so it never reaches the caller.
 */
package app.consent;

public final class RevokeRefreshCallback implements ConsentListener
{
	public final ConsentActivity activity;
	
	public RevokeRefreshCallback(ConsentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onConsentChanged()
	{
		// При обновлении обновляем кнопку
		
		try
		{
			activity.updateRevokeButton();
		}
		catch (Exception e)
		{
			// Ошибки игнорируются
		}
	}
}

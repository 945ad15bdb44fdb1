/*
 * Result listener that, whatever ConsentResult arrives, sets the settings' requestType to 2 and
 * resumes the refresh with the showDialog and useGoogleConsent values captured at construction.
 */
package app.consent;

import android.content.Context;

import result.ConsentResult;
import result.ResultListener;

public final class SettingsFetchCallback implements ResultListener
{		
	public final ConsentSettings settings;
	public final Context context;
	public final boolean showDialog;
	public final boolean useGoogleConsent;
	
	public SettingsFetchCallback(ConsentSettings settings, Context context, boolean showDialog, boolean useGoogleConsent)
	{
			this.settings = settings;
			this.context = context;
			this.showDialog = showDialog;
			this.useGoogleConsent = useGoogleConsent;
			
	}

	/**
	 * The result itself is not read; only its arrival matters.
	 */
	@Override
	public final void onResult(ConsentResult result)
	{
			 
		// Устанавливаем тип запроса
		
		settings.requestType = 2;
		
		// Продолжаем загрузку настроек
		
		settings.continueRefresh(context, showDialog, useGoogleConsent);
	}
}

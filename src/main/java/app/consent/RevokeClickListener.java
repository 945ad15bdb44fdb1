package app.consent;

import android.view.View;

import com.ailot.cats_wallpaper.R;

/**
 * Each click starts a fresh fetch of the policy index, and ConsentFetchCallback receives the
 * result.
 */
public final class RevokeClickListener implements View.OnClickListener
{
	public final ConsentActivity activity;
	
	public RevokeClickListener(ConsentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Создаём задачу для загрузки данных о политике
		
		new PolicyFetchTask(activity.getPackageName(), activity.getString(R.string.policies_index_url), new ConsentFetchCallback(ConsentManager.getInstance(), activity)).execute();
	}
}

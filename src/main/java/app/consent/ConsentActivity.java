/*
 * Base screen that inflates the subclass's layout, starts a consent request through the shared
 * ConsentManager when created, and shows or hides a revoke button from a stored preference each
 * time it resumes. The RevokeRefreshCallback passed at creation lets the manager re-run
 * updateRevokeButton when consent changes.
 */
package app.consent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import compat.CompatActivity;

public abstract class ConsentActivity extends CompatActivity
{
	public static final int DEFAULT_FLAG = 0;
	
	public boolean consentRequired = true;
	
	public abstract int getLayoutId();
	public abstract int getRevokeButtonId();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		
		// Запрашиваем согласие
		
		ConsentManager manager = ConsentManager.getInstance();
		// consentRequired is passed as showNonPersonalized with showDialog false, so while it
		// stays true the request only clears the revoke flag and refreshes settings, without
		// loading them.
		manager.requestConsent(ConsentActivity.this, false, consentRequired, null, new RevokeRefreshCallback(ConsentActivity.this));
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// При возобновлении программы проверяем кнопку 
		
		updateRevokeButton();
	}
	
	public final void updateRevokeButton()
	{
		View button = findViewById(getRevokeButtonId());
		SharedPreferences pref = getSharedPreferences(ConsentManager.POLICY_PREF_NAME, MODE_PRIVATE);
	    if (pref.getBoolean(ConsentManager.SHOW_REVOKE_BUTTON_KEY, false))
		{
	    	// Если разрешён показ кнопки отзыва согласия,
	    	// то показываем её
	    	
	    	button.setVisibility(View.VISIBLE);
	    	button.setOnClickListener(new RevokeClickListener(ConsentActivity.this));
	    }
	    else
		{
	    	button.setVisibility(View.GONE);
	    }
	}
}

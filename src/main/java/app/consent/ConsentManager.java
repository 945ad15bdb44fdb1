/*
 * Coordinates ad consent around a single shared manager. requestConsent either clears the revoke
 * flag and refreshes ConsentSettings, or, before initialization, fetches the policy index through
 * PolicyFetchTask, whose ConsentFetchCallback saves or defaults the policy and calls
 * requestConsentInfo to query the consent SDK. Policy fields and the revoke-button flag live in
 * one private SharedPreferences file, written here and read back by showConsentForm and by
 * ConsentActivity. showConsentForm builds and loads the SDK consent form from those stored values.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ailot.cats_wallpaper.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import loading.LoadCallback;
import mediation.ConsentFormOptions;

public class ConsentManager
{
	public ConsentForm consentForm;
	public ConsentSettings settings;
	
	public ConsentListener listener;
	
	public boolean consentGiven = false;
		
	/**
	 * Read with consentGiven by requestConsent: while false, each request that does not take the
	 * non-personalized path starts a new policy fetch.
	 */
	public boolean initialized = false;
	
	public static ConsentManager instance;
	
	public ConsentManager()
	{				
		settings = new ConsentSettings();
	}
	
	/**
	 * Writes the flag that ConsentActivity.updateRevokeButton reads; apply updates the in-memory
	 * preferences at once and writes to disk later. value is unboxed for putBoolean, so it must
	 * not be null.
	 */
	public final void saveRevokeFlag(Context context, Boolean value)
	{
    	SharedPreferences pref = context.getSharedPreferences(POLICY_PREF_NAME, Context.MODE_PRIVATE);        	
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(SHOW_REVOKE_BUTTON_KEY, value);
        editor.apply();
    }
 	
	public static ConsentManager getInstance()
	{
		if (instance == null)
		{
			instance = new ConsentManager();
		}
		
		return instance;
	}
	
    /**
     * Package-visible so ConsentActivity can read the revoke flag from the same preferences file.
     */
    final static String SHOW_REVOKE_BUTTON_KEY = "show_revoke_button";
    
	final static String POLICY_PREF_NAME = "policy_prefferences";
	
    final static String POLICY_URL_KEY = "policy_url";
    final static String USE_GOOGLE_CONSENT_KEY = "use_google_consent";
    final static String CONSENT_OPTIONS_KEY = "consent_options";
    final static String PUBLISHER_IDS_KEY = "publisher_ids";
    
    /**
     * Fallback policy built from app resources, used when a fetch returns nothing or no policy URL
     * is stored.
     */
    public final PolicyInfo defaultPolicy(Context context)
    {
    	PolicyInfo info = new PolicyInfo();
		info.policyUrl = context.getString(R.string.policy_url);
		info.useGoogleConsent = true;
		info.consentOptions = 3;
        info.publisherIds = context.getResources().getStringArray(R.array.publisher_ids);
        
        return info;
    }
	
    public final void savePolicy(Context context, PolicyInfo info)
	{
    	// Сохраняем информацию о политике приложения
    	
    	SharedPreferences pref = context.getSharedPreferences(POLICY_PREF_NAME, Context.MODE_PRIVATE);        	
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(POLICY_URL_KEY, info.policyUrl);
        editor.putBoolean(USE_GOOGLE_CONSENT_KEY, info.useGoogleConsent);
        // An options value of 0 is stored as null, which SharedPreferences treats as removing the
        // key, so showConsentForm later reads null and uses 3; any other value is stored as its
        // upper-cased name and parsed back with valueOf.
        editor.putString(CONSENT_OPTIONS_KEY, info.consentOptions == 0 ? null : ConsentFormOptions.toName(info.consentOptions).toUpperCase());

        String s;
        
        // Ids are joined with semicolons to match the split in showConsentForm: {"a","b","c"}
        // becomes "a;b;c", a single id is stored as is, and a null or empty array becomes an empty
        // string.
        if (info.publisherIds != null && info.publisherIds.length != 0)
        {
        	StringBuilder builder = new StringBuilder(info.publisherIds[0]);
            if (info.publisherIds.length > 1)
            {
            	for (int i = 1; i < info.publisherIds.length; i++)
            	{
            		builder.append(";");
            		builder.append(info.publisherIds[i]);
            	}
            } 
           	s = builder.toString();    
        }
        else
        {
        	s = "";
        }
        
        editor.putString(PUBLISHER_IDS_KEY, s);
        
        editor.apply();
    }
	
    /**
     * Starts the SDK's consent info update for the policy's publisher ids against the fixed
     * pubvendors endpoint, with ConsentInfoCallback receiving the result. info.publisherIds must
     * be non-null, since Arrays.asList cannot wrap a null array.
     */
    public final void requestConsentInfo(Context context, PolicyInfo info)				
	{
    	// Запрашиваем информацию о согласии
    	
		ConsentInformation consentInformation = ConsentInformation.getInstance(context);
		String[] publisherIds = info.publisherIds;
		ConsentInfoCallback infoCallback = new ConsentInfoCallback(this, context);
		ConsentInformation.ConsentInfoUpdateTask consentInfoUpdateTask = new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInformation, Arrays.asList(publisherIds), infoCallback);
		Log.i("ConsentInformation", consentInformation.isTestDevice() ? "This request is sent from a test device." : "Use ConsentInformation.getInstance(context).addTestDevice(\"" + consentInformation.getDeviceId() + "\") to get test ads on this device.");
		consentInfoUpdateTask.execute();
	}
	
	/**
	 * Rebuilds the policy from preferences, falling back to defaultPolicy when no URL was saved,
	 * then loads a form whose choices follow the stored consent options.
	 */
	public final void showConsentForm(Context context)
	{
    	// Выводим форму согласия
    	
		boolean success = true; 
		 
	    PolicyInfo info = new PolicyInfo();
	    SharedPreferences pref = context.getSharedPreferences(POLICY_PREF_NAME, Context.MODE_PRIVATE);
        
        String value = pref.getString(POLICY_URL_KEY, null);
        if (value == null)
		{
        	success = false;
        	info = null;
        }
        else
		{
        	info.policyUrl = value;
        	
        	info.useGoogleConsent = pref.getBoolean(USE_GOOGLE_CONSENT_KEY, true);

            value = pref.getString(CONSENT_OPTIONS_KEY, null);
            // A missing options key means 3, the same value defaultPolicy uses.
            info.consentOptions = value == null ? 3 : ConsentFormOptions.valueOf(value.toUpperCase());

            value = pref.getString(PUBLISHER_IDS_KEY, null);
            if (value == null)
    		{
            	info.publisherIds = context.getResources().getStringArray(R.array.publisher_ids);
            }
            else
    		{
            	// A stored string is split back on semicolons, so "a;b" gives {"a","b"}.
            	info.publisherIds = value.split(";");
            }
        }

        if (!success)
		{
        	info = defaultPolicy(context);
        }
		
    	URL privacyUrl = null;
		try
		{
        	privacyUrl = new URL(info.policyUrl);
    	}
		catch (MalformedURLException e)
		{
        	e.printStackTrace();
        	// With a malformed URL no form is built and consentForm keeps its previous value.
        	return;
    	}
		
    	ConsentForm.Builder formBuilder = new ConsentForm.Builder(context, privacyUrl);
    	formBuilder.withListener(new ConsentFormListener(this, context));
    	
    	// Набор вариантов формы зависит от порядкового номера настройки
    	
    	switch (ConsentFormOptions.ordinal(info.consentOptions))
		{
        	case 5:
            	formBuilder.withPersonalizedAdsOption();
            	formBuilder.withNonPersonalizedAdsOption(); 
            	formBuilder.withAdFreeOption(); 
            	break;
        	
        	case 3:
            	formBuilder.withPersonalizedAdsOption(); 
            	formBuilder.withAdFreeOption(); 
            	break;
        	
        	case 2:
            	formBuilder.withPersonalizedAdsOption();
            	formBuilder.withNonPersonalizedAdsOption();
            	break;
        	
        	case 4:
            	formBuilder.withNonPersonalizedAdsOption();
            	formBuilder.withAdFreeOption();
            	break;
        	
        	case 1:
            	formBuilder.withNonPersonalizedAdsOption();
            	break;
        	
        	case 0:
            	formBuilder.withPersonalizedAdsOption();
        }
    	
    	// Построение формы для ознакомления и загрузки
    	
    	consentForm = new ConsentForm(formBuilder, null);
    	// Kept in a field so the form outlives this call while it loads; the ConsentFormListener
    	// set above receives its events.
    	consentForm.load();
    }

    /**
     * The listener is replaced on every call, whichever path follows. showNonPersonalized takes
     * precedence over all state. Otherwise an uninitialized manager fetches the policy index,
     * while an initialized one shows the form if consentGiven, or else loads settings only when
     * showDialog is true.
     */
    public void requestConsent(Context context, boolean showDialog, boolean showNonPersonalized, LoadCallback callback, ConsentListener listener)
	{    	
    	// Сохраняем слушатель
    	
    	this.listener = listener;
    	
    	if (showNonPersonalized)
		{    		    		
    		// Сбрасываем флаг показа кнопки отзыва согласия
    		
            saveRevokeFlag(context, false);
            
            // И перезагружаем настройки
            
            settings.refresh(context, true, true);
            
            // При необходимости загружаем настройки
            
            if (showDialog)
			{
            	settings.load(context, callback);
            }
            return;
        }
    	
    	if (initialized)
		{
        	// Если менеджер уже инициализирован
    		
    		if (consentGiven)
			{
    			// Если установлен флаг согласия, выводим форму
    			
    			showConsentForm(context);
			}
			else if (showDialog)
			{
				// В противном случае, вызываем изначальную загрузку
				
				settings.load(context, callback);
			}
    	}
		else
		{
    		// Создаём задачу для загрузки данных о политике
    		
    		new PolicyFetchTask(context.getPackageName(), context.getString(R.string.policies_index_url), new ConsentFetchCallback(this, context)).execute();
        }
    }        
}

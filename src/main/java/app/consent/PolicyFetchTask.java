package app.consent;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import mediation.ConsentFormOptions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Downloads the policy index XML and returns the policy for the first app element whose first
 * attribute equals packageName. The result is null on any failure or when nothing matches.
 */
public class PolicyFetchTask extends AsyncTask<Void, Void, PolicyInfo>
{
	public final String packageName;
	public final String policyUrl;
	public final PolicyCallback callback;
					
	public PolicyFetchTask(String packageName, String policyUrl, PolicyCallback callback)
	{
		this.packageName = packageName;
		this.policyUrl = policyUrl;
		this.callback = callback;
	}
	
	@Override
    public void onPreExecute()
	{
    }
	
    @Override
    public PolicyInfo doInBackground(Void... params)
	{
		XmlPullParser parser;
		PolicyInfo info = null;
		boolean matched = false;
		InputStream stream = null;
		
		try
		{
			// Инициализируем парсер
			
			URL url = new URL(policyUrl);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            parser = factory.newPullParser();

            try
			{
				// Открываем поток к индексу политик
				
				stream = url.openConnection().getInputStream();
			}
			catch (IOException e)
			{
				// An unreachable index leaves the stream null, so parsing is skipped and the
				// result is null.
				stream = null;
			}
			
            if (stream != null)
			{
				// Передаём поток парсеру
				
				parser.setInput(stream, "UTF-8");

                int eventType = parser.getEventType();
                // The loop also stops once info is set, so only the first policy element after a
                // matching app is used.
                while(eventType != XmlPullParser.END_DOCUMENT && info == null)
				{
					if (eventType == XmlPullParser.START_TAG)
					{
						if (parser.getName().equals("app"))
						{
							// Reaching a second app element after a match means the matched app
							// had no policy element, so info is still null here.
							if (matched)
							{
								// Если необходимое приложение уже было найдено, то прерываем парсинг
								
								return info;
							}
							
							// Если тэг находится на уровне приложений, то проверяем имя пакета
							
							matched = packageName.equals(parser.getAttributeValue(0));
						}
						else if (parser.getName().equals("policy") && matched)
						{
							// Если тэг находится на уровне политики, то генерируем новые данные
							
							info = new PolicyInfo();
							// Attributes are read by position, not by name: 0 is the URL, 1 is the
							// Google consent flag, 2 is the form options name, and 3 is the
							// publisher ids separated by ";".
							info.policyUrl = parser.getAttributeValue(0);
							info.useGoogleConsent = Boolean.parseBoolean(parser.getAttributeValue(1));

							String value = parser.getAttributeValue(2);
							// An absent options attribute maps to 0. Names are upper-cased first,
							// so "both" and "BOTH" match alike.
							info.consentOptions = value == null ? 0 : ConsentFormOptions.valueOf(value.toUpperCase());
							
							// A policy element without a fourth attribute makes split throw, and
							// the whole fetch then yields null.
							info.publisherIds = parser.getAttributeValue(3).split(";");
						}
					}
					
					eventType = parser.next();
                }
            }
		}
		catch (Exception e)
		{
			// Any parse or network error yields null, and ConsentFetchCallback then falls back to
			// the default policy.
			info = null;
		}
		finally
		{
			// Closing the stream also releases its connection, on every path out of the parse.
			try
			{
				if (stream != null) stream.close();
			}
			catch (IOException e)
			{
			}
		}
		
		return info;
	}

    @Override
    public void onPostExecute(PolicyInfo result)
	{
		// Вызываем обратный вызов
		
		callback.onPolicyFetched(result);
	}
	
	public interface PolicyCallback
	{
		void onPolicyFetched(PolicyInfo info);
	}
}

/*
 * Each test starts from a cleared ConsentManager singleton, with AsyncTasks run on the calling
 * thread. The index fetch therefore completes inside start or requestConsent, and idling the main
 * looper delivers what it posted. The server records every request URI, which lets tests count
 * fetches, and serves whatever index holds at that moment. Tests then check the policy
 * preferences, the consent SDK's status, the revoke button and the latest AlertDialog, whose
 * positive, neutral and negative buttons are the personalized, non-personalized and ad-free
 * choices.
 */
package app.consent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ailot.cats_wallpaper.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The launcher's consent flow. The index URL of the resources is kept: the JVM's proxy selector
 * routes its requests to a server of this test, which answers with {@link #index} (null: 404).
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest
{
	/**
	 * Restored in tearDown; the selector is JVM-wide and would otherwise keep pointing at a
	 * stopped server.
	 */
	private final ProxySelector defaultSelector = ProxySelector.getDefault();
	/**
	 * Through a proxy each request carries the full URL, so entries compare with the index URL
	 * resource.
	 */
	private final List<String> requested = new ArrayList<>();
	private HttpServer server;
	private String index;
	private ConsentActivity activity;
	private SharedPreferences pref;

	@Before
	public void setUp() throws IOException
	{
		// No manager state carries over from an earlier test.
		ConsentManager.instance = null;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 takes any free loopback port.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requested.add(exchange.getRequestURI().toString());
			byte[] body = index == null ? new byte[0] : index.getBytes(StandardCharsets.UTF_8);
			// A length of -1 means no body follows.
			exchange.sendResponseHeaders(index == null ? 404 : 200, index == null ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		ProxySelector.setDefault(ProxySelector.of(server.getAddress()));
	}

	@After
	public void tearDown()
	{
		ProxySelector.setDefault(defaultSelector);
		server.stop(0);
	}

	private void start()
	{
		activity = Robolectric.buildActivity(LauncherConsentActivity.class).setup().get();
		// The store that the manager writes the fetched policy into.
		pref = activity.getSharedPreferences(ConsentManager.POLICY_PREF_NAME, Context.MODE_PRIVATE);
	}

	private static void idle()
	{
		shadowOf(getMainLooper()).idle();
	}

	private static AlertDialog latestDialog()
	{
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Which of the personalized, non-personalized and ad-free buttons the dialog shows. */
	private static String buttons(AlertDialog dialog)
	{
		// Order is positive, neutral, negative; ++- shows personalized and non-personalized
		// without ad-free.
		String shown = "";
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE})
		{
			shown += dialog.getButton(which).getVisibility() == View.VISIBLE ? "+" : "-";
		}
		return shown;
	}

	@Test
	public void launcherStartShowsFormStoresChoiceAndRevokeAsksAgain() throws IOException
	{
		index = Files.readString(Path.of("stubs/policies/policies.xml"));
		start();
		idle();

		// Exactly one fetch, of the index URL resource.
		assertEquals(List.of(activity.getString(R.string.policies_index_url)), requested);
		assertEquals("http://localhost:8765/privacy.html", pref.getString(ConsentManager.POLICY_URL_KEY, null));
		assertEquals("pub-0000000000000000;pub-2222222222222222", pref.getString(ConsentManager.PUBLISHER_IDS_KEY, null));
		View button = activity.findViewById(R.id.revokeConsentButton);
		// Hidden until a choice has been made.
		assertEquals(View.GONE, button.getVisibility());
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("+++", buttons(dialog));

		// Choosing personalized sets that status, stores the revoke flag and shows the button.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
		assertTrue(pref.getBoolean(ConsentManager.SHOW_REVOKE_BUTTON_KEY, false));
		assertEquals(View.VISIBLE, button.getVisibility());

		// Revoking fetches the index again and shows a new form.
		button.performClick();
		idle();
		assertEquals(2, requested.size());
		assertNotSame(dialog, latestDialog());
		assertTrue(latestDialog().isShowing());
	}

	@Test
	public void nonPersonalizedRequestClearsRevokeFlagAndRefreshesSettings()
	{
		// index stays null, so the fetch gets 404 and the default form shows.
		start();
		idle();
		// commit writes at once, so the flag is set before the request.
		pref.edit().putBoolean(ConsentManager.SHOW_REVOKE_BUTTON_KEY, true).commit();
		AlertDialog form = latestDialog();
		ConsentManager manager = ConsentManager.getInstance();
		// Checked below: the revoke flag is cleared and the request type is 2, which
		// continueRefresh turns into NON_PERSONALIZED; there is no further fetch and no new form.
		manager.requestConsent(activity, false, true, null, manager.listener);
		idle();

		assertFalse(pref.getBoolean(ConsentManager.SHOW_REVOKE_BUTTON_KEY, true));
		assertEquals(2, manager.settings.requestType);
		assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
		assertEquals(1, requested.size());
		assertSame(form, latestDialog());
	}

	@Test
	public void unreachableMalformedOrUnmatchedIndexUsesDefaultPolicy()
	{
		start();
		// A 404, cut-off XML, and an app named by a package attribute instead of p.
		for (String body : new String[] {null, "<policies><app package=",
				"<policies><app package='other'><policy u='http://localhost/o' g='true' o='ALL' p='x'/></app></policies>"})
		{
			index = body;
			// A manager outside the singleton, with no listener.
			new ConsentManager().requestConsent(activity, false, false, null, null);
			idle();

			assertEquals(activity.getString(R.string.policy_url), shadowOf(latestDialog()).getMessage().toString());
			assertEquals("++-", buttons(latestDialog()));
			assertFalse(pref.contains(ConsentManager.POLICY_URL_KEY));
		}
		// The launcher's fetch at start plus one per body.
		assertEquals(4, requested.size());
	}

	@Test
	public void malformedStoredUrlShowsNoForm()
	{
		// The URL is stored as given; the form cannot be built from it, so consentForm stays null
		// and no dialog exists.
		index = "<policies><app p='com.ailot.cats_wallpaper'><policy u='no url' g='true' o='ALL' p='x'/></app></policies>";
		start();
		idle();
		ConsentManager manager = ConsentManager.getInstance();

		assertEquals("no url", pref.getString(ConsentManager.POLICY_URL_KEY, null));
		assertNull(manager.consentForm);
		assertNull(latestDialog());
	}

	@Test
	public void savedPolicyIsReadBackForTheForm()
	{
		start();
		ConsentManager manager = ConsentManager.getInstance();
		PolicyInfo info = new PolicyInfo();
		info.policyUrl = "http://localhost/policy";
		// 5 is NON_PERSONALIZED_AD_FREE in ConsentFormOptions, so only the personalized button is
		// hidden.
		info.consentOptions = 5;
		info.publisherIds = new String[] {"pub-a", "pub-b"};
		manager.savePolicy(activity, info);
		// The form is built from what savePolicy stored, with publisher ids joined by semicolons.
		manager.showConsentForm(activity);

		assertEquals("http://localhost/policy", shadowOf(latestDialog()).getMessage().toString());
		assertEquals("-++", buttons(latestDialog()));
		assertEquals("pub-a;pub-b", pref.getString(ConsentManager.PUBLISHER_IDS_KEY, null));

		// Options 0 are stored as none and read back as 3.
		info.consentOptions = 0;
		manager.savePolicy(activity, info);
		manager.showConsentForm(activity);
		// 3 is BOTH: personalized and non-personalized, with no ad-free.
		assertEquals("++-", buttons(latestDialog()));
	}
}

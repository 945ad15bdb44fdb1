/*
 * Writes each index to a temporary file and calls the fetch task's doInBackground directly for
 * package pkg, with a null third argument. The tests show the rules. The first app whose p
 * attribute matches decides. Its policy's u, g, o and i become the URL, the Google flag, the
 * options and the publisher ids split on semicolons. A missing policy or attribute gives null.
 */
package app.consent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The index parsing rules, read from a file URL. */
@RunWith(RobolectricTestRunner.class)
public class PolicyFetchTaskTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PolicyInfo parse(String apps) throws IOException
	{
		File file = folder.newFile();
		Files.writeString(file.toPath(), "<?xml version='1.0'?><policies>" + apps + "</policies>");
		// A file URL lets the task's URL reading run without a server.
		return new PolicyFetchTask("pkg", file.toURI().toString(), null).doInBackground();
	}

	@Test
	public void takesPolicyOfFirstMatchingApp() throws IOException
	{
		PolicyInfo info = parse("<app p='other'><policy u='http://o' g='true' o='ALL' i='o'/></app>"
				+ "<app p='pkg'><policy u='http://a' g='false' o='non_personalized' i='a;b'/></app>"
				+ "<app p='pkg'><policy u='http://b' g='true' o='ALL' i='b'/></app>");

		assertEquals("http://a", info.policyUrl);
		assertFalse(info.useGoogleConsent);
		// non_personalized gives 2, the same value ConsentFormOptions gives NON_PERSONALIZED.
		assertEquals(2, info.consentOptions);
		assertArrayEquals(new String[] {"a", "b"}, info.publisherIds);
	}

	@Test
	public void matchedAppWithoutCompletePolicyGivesNull() throws IOException
	{
		// The later complete app is not used once the first match fails.
		assertNull(parse("<app p='pkg'/><app p='pkg'><policy u='http://b' g='true' o='ALL' i='b'/></app>"));
		assertNull(parse("<app p='pkg'><policy u='http://b' g='true' o='ALL'/></app>"));
	}

	@Test
	public void optionNamesMatchInEitherCase() throws IOException
	{
		assertEquals(3, parse("<app p='pkg'><policy u='http://a' g='true' o='both' i='a'/></app>").consentOptions);
		assertEquals(3, parse("<app p='pkg'><policy u='http://a' g='true' o='BOTH' i='a'/></app>").consentOptions);
	}
}

package xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An open XML asset: the parser reads from inputStream until the owner closes it and drops both.
 */
public class XmlAsset {

    public XmlPullParser parser;
    public InputStream inputStream;
    public final String filename;
    public boolean closed;

    public XmlAsset(XmlPullParser parser, InputStream inputStream, String filename, boolean closed)
            throws XmlPullParserException {
        this.parser = parser;
        this.inputStream = inputStream;
        this.filename = filename;
        this.closed = closed;
        parser.setInput(inputStream, null);
    }
}

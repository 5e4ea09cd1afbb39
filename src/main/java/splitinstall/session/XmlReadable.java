/*
 * Contract for reading XML, failing with I/O or parse errors.
 */
package splitinstall.session;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

interface XmlReadable {

    void readXml() throws IOException, XmlPullParserException;
}

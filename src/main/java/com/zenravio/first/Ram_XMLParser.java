package com.zenravio.first;

import android.util.Log;

import com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp.HttpManager;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Fetches the XML feed and reads element texts from it.
 */
public class Ram_XMLParser {

	/** The feed's text, or null when it could not be fetched. */
	public String getXmlFromUrl(String url) {
		try {
			return new HttpManager().retrieveFeeds(url);
		} catch (Exception e) {
			Log.e("Ram_XMLParser", "Error for URL " + url, e);
			return null;
		}
	}

	/** The parsed document; an empty one when xml is null or not well formed. */
	public Document getDomElement(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The builder is made outside this try so a failed parse, including a null xml, can
			// still return an empty document from it.
			try {
				return builder.parse(new InputSource(new StringReader(xml)));
			} catch (Exception e) {
				Log.e("Ram_XMLParser", e.toString());
				return builder.newDocument();
			}
		} catch (ParserConfigurationException e) {
			// A factory that cannot make a default builder is a setup fault rather than bad input,
			// so it is thrown instead of becoming an empty document.
			throw new IllegalStateException(e);
		}
	}

	/** The text of an element, "" for null or an element without text. */
	public final String getElementValue(Node elem) {
		if (elem == null) {
			return "";
		}
		// getTextContent joins the text of all descendants, so nested elements contribute their
		// text too.
		return elem.getTextContent().trim();
	}

	/** The text of the first child element named str. */
	public String getValue(Element item, String str) {
		// getElementsByTagName searches descendants at any depth in document order. item(0) is
		// null when nothing matches, and that gives "".
		return getElementValue(item.getElementsByTagName(str).item(0));
	}
}

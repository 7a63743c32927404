package Common;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads XML documents and finds their elements.
 */
public final class XMLUtil {
	private XMLUtil() {
	}

	/**
	 * Parses the stream as a document in the given encoding.
	 */
	public static Document loadXMLDocument(InputStream is, String encoding, boolean validating)
			throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(validating);
		InputSource source = new InputSource(is);
		source.setEncoding(encoding);
		return factory.newDocumentBuilder().parse(source);
	}

	/**
	 * The first element the XPath selects from element, or null.
	 */
	public static Element selectSingleElement(Element element, String xpath) {
		try {
			return (Element) XPathFactory.newInstance().newXPath().evaluate(xpath, element,
					XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException(xpath, e);
		}
	}

	/**
	 * The child elements, in document order.
	 */
	public static List<Element> getChildElement(Element element) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) node);
			}
		}
		return list;
	}
}

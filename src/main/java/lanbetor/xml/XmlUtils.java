package lanbetor.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlUtils {

	/**
	 * Parses the file.
	 * 
	 * @throws org.xml.sax.SAXParseException
	 *             with the line, where the file is not well-formed XML
	 */
	public static void validate(File file) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory.newInstance().newSAXParser().parse(file, new DefaultHandler());
	}

}

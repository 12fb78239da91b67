// Stand-in for the compiler from flow files to code, which would outgrow its one caller many times:
// it only checks that the file is XML whose root element is "flow".
package lanbetor.flow;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class FlowCompiler {

	/**
	 * Checks the flow file; the second argument is not used by this stand-in.
	 * 
	 * @throws FlowCompilerException
	 *             with the line, where the file is not XML or its root element is not flow
	 */
	public static void compile(File file, boolean flag) throws FlowCompilerException {
		DefaultHandler rootCheck = new DefaultHandler() {
			private Locator locator;

			@Override
			public void setDocumentLocator(Locator locator) {
				this.locator = locator;
			}

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
				if (locator != null && !qName.equals("flow"))
					throw new SAXParseException("The root element is " + qName + ", not flow", locator);
				locator = null;
			}
		};
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(file, rootCheck);
		} catch (SAXParseException e) {
			throw new FlowCompilerException(e.getMessage(), e.getLineNumber());
		} catch (Exception e) {
			throw new FlowCompilerException(e.getMessage(), 1);
		}
	}

}

/*
 * Text resource that is validated as XML; a name containing "flow" in any case switches the
 * template type to "flow".
 */
package lanbetor.furhat.skill;

import lanbetor.xml.XmlUtils;

import java.io.File;

import org.xml.sax.SAXParseException;

public class XmlResource extends TextFileResource {
	
	public XmlResource(Skill skill, String name, File file) {
		super(skill, name, file);
		// Runs after the superclass has put "text", so this put overwrites it.
		if (name.toLowerCase().contains("flow"))
			webData.put("type", "flow");
	}

	@Override
	public String getFormat() {
		return "xml";
	}

	@Override
	public void compile() throws ResourceException {
		try {
			XmlUtils.validate(getFile());
		} catch (SAXParseException e) {
			throw new ResourceException(e.getMessage(), e.getLineNumber());
		} catch (Exception e) {
			throw new ResourceException(e.getMessage());
		}
	}
	
}

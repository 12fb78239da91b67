/*
 * Treats a flow file as XML: compile first runs the inherited XML validation, then the flow
 * compiler, and reports compiler errors with their line number.
 */
package lanbetor.furhat.skill;

import lanbetor.flow.FlowCompiler;
import lanbetor.flow.FlowCompilerException;

import java.io.File;

public class FlowResource extends XmlResource {

	public FlowResource(Skill skill, String name, File file) {
		super(skill, name, file);
	}

	@Override
	public void compile() throws ResourceException {
		super.compile();
		try {
			FlowCompiler.compile(getFile(), true);
		} catch (FlowCompilerException e) {
			throw new ResourceException(e.getMessage(), e.getLineNumber());
		}
	}
	
}

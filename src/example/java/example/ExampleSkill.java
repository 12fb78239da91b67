// An example skill for the example SkillServer: a small flow and one resource of each kind.
package example;

import lanbetor.flow.Flow;
import lanbetor.flow.Initial;
import lanbetor.flow.State;
import lanbetor.furhat.skill.FileResource;
import lanbetor.furhat.skill.FlowResource;
import lanbetor.furhat.skill.FormFileResource;
import lanbetor.furhat.skill.Skill;
import lanbetor.furhat.skill.TextFileResource;
import lanbetor.furhat.skill.XmlResource;
import lanbetor.util.Language;

/**
 * When init runs, it wires one flow and five resources into a skill; these resources' pages are
 * what SkillServer mounts.
 */
public class ExampleSkill extends Skill {

	/**
	 * Static, so it can be created without an ExampleSkill; Flow.getState finds its states among
	 * its public inner State classes.
	 */
	public static class ExampleFlow extends Flow {

		/**
		 * As the only Initial state, Greeting is where the flow may be entered.
		 */
		public class Greeting extends State implements Initial {
		}

		public class Chat extends State {
		}

	}

	@Override
	public void init() throws Exception {
		ExampleFlow flow = new ExampleFlow();
		// The lambda returns the one flow built above every time it is called.
		addEntriesFromFlow(ExampleFlow.class, () -> flow);
		getRequirements().setLanguage(new Language("en-US"));
		addResource(new TextFileResource(this, "notes", getPackageFile("src/example/files/notes.txt")));
		addResource(new XmlResource(this, "data", getPackageFile("src/example/files/data.xml")));
		addResource(new FlowResource(this, "flow", getSrcFile("ExampleFlow.xml")));
		addResource(new FormFileResource(this, "form", getPackageFile("src/example/files/form.txt")));
		// An anonymous subclass that names live/FileResource.ftl as the folder's editor page.
		addResource(new FileResource(this, "files", getPackageFile("src/example/files")) {
			@Override
			public String getEditorPage() {
				return "live/FileResource.ftl";
			}
		});
	}

}

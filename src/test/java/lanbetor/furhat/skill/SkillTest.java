/*
 * Unit tests of Skill without a server: entries taken from a flow's states, files located from the
 * package root, language requirements, and compile checks of XML and flow resources. JUnit makes a
 * fresh FlowSkill with an empty init for each test, and the rule gives each test its own temporary
 * folder.
 */
package lanbetor.furhat.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import lanbetor.flow.Flow;
import lanbetor.flow.Initial;
import lanbetor.flow.State;
import lanbetor.util.Language;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SkillTest {

	static class FlowSkill extends Skill {
		@Override
		public void init() {
		}
	}

	public static class TestFlow extends Flow {
		public class Start extends State implements Initial {
		}

		public class Talk extends State {
		}

		/**
		 * Not public, so no entry is made for it, as the count of two below shows.
		 */
		class Hidden extends State {
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final FlowSkill skill = new FlowSkill();

	@Test
	public void entriesComeFromTheFlowsPublicStates() {
		TestFlow flow = new TestFlow();
		// Start, the Initial state, gives the entry with the skill's own id; Talk gets that id
		// with .Talk appended.
		skill.addEntriesFromFlow(TestFlow.class, () -> flow);
		List<SkillEntry> entries = skill.getEntryPoints();
		assertEquals(2, entries.size());
		assertEquals(skill.getId(), entries.get(0).getId());
		assertTrue(entries.get(0).getInitialState() instanceof TestFlow.Start);
		assertEquals(skill.getId() + ".Talk", entries.get(1).getId());
		assertTrue(entries.get(1).getInitialState() instanceof TestFlow.Talk);

		// entries is the list read earlier and it shows the added entry, so getEntryPoints hands
		// out the live list.
		skill.addMainEntryFromFlow(TestFlow.Talk.class, () -> flow);
		assertEquals(skill.getName(), entries.get(2).getName());
		assertTrue(entries.get(2).getInitialState() instanceof TestFlow.Talk);
		// A null first argument is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> skill.addEntry(null, "id", "name"));
	}

	@Test
	public void filesAreFoundInThePackage() {
		// Relies on the tests running inside the package whose root holds pom.xml.
		assertTrue(skill.getPackageFile("pom.xml").isFile());
		assertEquals("Skill.java", skill.getSrcFile("Skill.java").getName());
		// An unknown source file gives null, while an empty name throws.
		assertNull(skill.getSrcFile("NoSuchFile.java"));
		assertThrows(IllegalArgumentException.class, () -> skill.getPackageFile(""));
		assertThrows(IllegalArgumentException.class, () -> skill.getSrcFile(""));
	}

	@Test
	public void requirements() {
		SkillRequirements requirements = new SkillRequirements();
		// With no languages set, any language is supported.
		assertTrue(requirements.supportsLanguage(new Language("fr-FR")));
		requirements.setLanguage(new Language("en-US"), new Language("sv-SE"));
		requirements.setSpeechGrammar(true);
		assertTrue(requirements.supportsLanguage(new Language("sv-SE")));
		assertFalse(requirements.supportsLanguage(new Language("fr-FR")));
		// Several languages are joined with or, and the speech-grammar need follows after and.
		assertEquals("en-US or sv-SE and Speech Grammar", requirements.toString());
		assertThrows(IllegalArgumentException.class, () -> requirements.setLanguage(new Language("en-US"), null));
		assertThrows(IllegalArgumentException.class, () -> requirements.setDisplay(null));
	}

	@Test
	public void compileChecksXmlAndFlow() throws Exception {
		File broken = write("broken.xml", "<a>\n<b>\n</a>");
		ResourceException e = assertThrows(ResourceException.class, () -> new XmlResource(skill, "xml", broken).compile());
		assertEquals(3, e.getLineNumber());
		File notFlow = write("state.xml", "<state/>");
		// Well-formed XML still fails as a flow when its root element is not flow.
		assertThrows(ResourceException.class, () -> new FlowResource(skill, "flow", notFlow).compile());
		// The flow compiler checks only the root element, so the nested state element passes.
		File flow = write("flow.xml", "<flow><state/></flow>");
		new XmlResource(skill, "xml", flow).compile();
		new FlowResource(skill, "flow", flow).compile();
	}

	private File write(String name, String text) throws IOException {
		File file = folder.newFile(name);
		Files.writeString(file.toPath(), text);
		return file;
	}

}

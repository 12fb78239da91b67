/*
 * Runs SkillServer on a free loopback port with a test skill whose four resources live in a
 * temporary folder, then drives their pages over HTTP. The server builds the skill by reflection,
 * so the skill's folder and its init count are static fields, and start sets the folder before the
 * server exists. Tests send GET, form and multipart requests through send, then check both the
 * answers and the files on disk.
 */
package lanbetor.furhat.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.SkillServer;
import lanbetor.furhat.server.IdleSkill;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourcePagesTest {

	/**
	 * Public with a no-argument constructor, because SkillServer builds it from its class name.
	 */
	public static class TestSkill extends Skill {
		static File folder;
		/**
		 * Counts init calls, so a test can see how often the skill was rebuilt.
		 */
		static int inits;

		@Override
		public void init() {
			inits++;
			addResource(new TextFileResource(this, "text", new File(folder, "text.txt")));
			addResource(new XmlResource(this, "xml", new File(folder, "data.xml")));
			addResource(new FormFileResource(this, "form", new File(folder, "form.txt")));
			addResource(new FileResource(this, "files", new File(folder, "files")) {
				@Override
				public String getEditorPage() {
					return "live/FileResource.ftl";
				}
			});
		}
	}

	@ClassRule
	public static TemporaryFolder temp = new TemporaryFolder();

	private static SkillServer server;

	@BeforeClass
	public static void start() throws Exception {
		TestSkill.folder = temp.getRoot();
		// The folder resource's files folder exists before the skill is loaded.
		temp.newFolder("files");
		Files.writeString(new File(TestSkill.folder, "text.txt").toPath(), "Hello <robot>");
		Files.writeString(new File(TestSkill.folder, "form.txt").toPath(), "name: form");
		// Port 0 lets the system pick a free port, which getPort reads back.
		server = new SkillServer(0, IdleSkill.class.getName(), TestSkill.class.getName());
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	@Test
	public void textFilePage() throws Exception {
		// The page escapes the file's text, so <robot> shows as &lt;robot&gt; inside the textarea.
		assertTrue(send("text/", null, null).contains(">Hello &lt;robot&gt;</textarea>"));
		assertEquals("{\"status\":\"Saved\"}", post("text/save", "Saved text"));
		assertEquals("Saved text", Files.readString(new File(TestSkill.folder, "text.txt").toPath()));
		// Read here so the check below does not depend on how many inits came before.
		int inits = TestSkill.inits;
		assertEquals("{\"status\":\"Compiled\"}", post("text/compile", "Compiled"));
		assertEquals("{\"status\":\"Compiled and running\"}", post("text/compileAndRun", "Run"));
		// compile and compileAndRun each rebuilt the skill once.
		assertEquals(inits + 2, TestSkill.inits);
		assertEquals("{\"status\":\"Running\"}", send("text/run", null, null));
		assertEquals("{\"status\":\"Stopped\"}", send("text/stop", null, null));
		String answer = post("xml/compile", "<a>\n<b>\n</a>");
		assertTrue(answer, answer.startsWith("{\"status\":\"error\"") && answer.endsWith("\"line\":3}"));
	}

	@Test
	public void formFilePage() throws Exception {
		assertTrue(send("form/", null, null).contains(">name: form</textarea>"));
	}

	@Test
	public void fileFolderPage() throws Exception {
		// A hand-built multipart body with boundary b0und and one field named file, holding
		// up.txt.
		String body = "--b0und\r\nContent-Disposition: form-data; name=\"file\"; filename=\"up.txt\"\r\n\r\nuploaded\r\n--b0und--\r\n";
		assertEquals("ok", send("files/upload", "multipart/form-data; boundary=b0und", body));
		assertTrue(send("files/", null, null).contains("<a href=\"file?name=up.txt\">up.txt</a>"));
		assertEquals("uploaded", send("files/file?name=up.txt", null, null));
		assertEquals("ok", send("files/delete", "application/x-www-form-urlencoded", "images=up.txt"));
		assertFalse(new File(TestSkill.folder, "files/up.txt").exists());
		// Uploads, reads and deletes whose names lead out of the files folder must neither change
		// nor reveal anything outside it.
		send("files/upload", "multipart/form-data; boundary=b0und", body.replace("up.txt", "../up.txt"));
		assertFalse(new File(TestSkill.folder, "up.txt").exists());
		assertFalse(send("files/file?name=../form.txt", null, null).contains("name: form"));
		send("files/delete", "application/x-www-form-urlencoded", "images=../form.txt");
		assertTrue(new File(TestSkill.folder, "form.txt").exists());
	}

	private static String post(String path, String text) throws Exception {
		// The text goes in one URL-encoded form field, e.g. a newline becomes %0A and < becomes
		// %3C.
		return send(path, "application/x-www-form-urlencoded", "text=" + URLEncoder.encode(text, StandardCharsets.UTF_8));
	}

	private static String send(String path, String type, String body) throws Exception {
		// Every page is under /TestSkill/, the prefix the server mounts for this skill.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + server.getPort() + "/TestSkill/" + path));
		// Without a body the builder keeps its default GET.
		if (body != null)
			request.header("Content-Type", type).POST(HttpRequest.BodyPublishers.ofString(body));
		return HttpClient.newHttpClient().send(request.build(), BodyHandlers.ofString()).body();
	}

}

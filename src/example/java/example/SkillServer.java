// Stand-in for the robot's skill server: loads skills, mounts their resources' pages and runs skills by id.
// The robot's own services (speech, gestures, display, modules) are not part of this example.
package example;

import lanbetor.flow.State;
import lanbetor.furhat.server.Display;
import lanbetor.furhat.server.IdleSkill;
import lanbetor.furhat.skill.Skill;
import lanbetor.furhat.skill.SkillHandler;
import lanbetor.furhat.skill.SkillResource;
import lanbetor.situated.SystemAgentFlow;
import lanbetor.speech.Context;
import lanbetor.speech.RecognizerFactory;
import lanbetor.system.EventFilter;
import lanbetor.system.IrisModule;
import lanbetor.util.Language;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;

/**
 * Each loaded skill is kept by its id, and each of its resources gets a Jetty context at /skill
 * name/resource name. runSkill only prints the entry state, and the robot-service methods do
 * nothing or return null or 0.
 */
public class SkillServer implements SkillHandler {

	/**
	 * Keyed by the id given to load, the skill's class name; loading the same id again replaces
	 * the entry.
	 */
	private final Map<String, Skill> skills = new HashMap<String, Skill>();
	/**
	 * Holds one ContextHandler per resource; as the server's handler, it picks the context whose
	 * path prefixes the request.
	 */
	private final ContextHandlerCollection contexts = new ContextHandlerCollection();
	private final Server server;

	/**
	 * Loads the skills of those ids (class names), mounts their resources' pages at
	 * /skill name/resource name and starts serving them on the loopback port (0 for a free one).
	 */
	public SkillServer(int port, String... ids) throws Exception {
		// Bound to the loopback address, so only this machine can reach the pages.
		server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		server.setHandler(contexts);
		for (String id : ids) {
			// load runs the skill's init before its resources are read, and all contexts are added
			// before the server starts.
			for (SkillResource resource : load(id).getResources())
				registerWebHandler(resource.getWebHandler(), "/" + resource.getSkill().getName() + "/" + resource.getName());
		}
		server.start();
		// Prints one URL per mounted context, using the port actually bound.
		for (Handler context : contexts.getHandlers())
			System.out.println("http://localhost:" + getPort() + ((ContextHandler) context).getContextPath() + "/");
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		// join keeps the main thread waiting until the server stops.
		new SkillServer(port, IdleSkill.class.getName(), ExampleSkill.class.getName()).server.join();
	}

	public int getPort() {
		// The local port of the single connector built in the constructor; with port 0, this is
		// the free port the system picked.
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public void stop() throws Exception {
		server.stop();
	}

	private Skill load(String id) throws Exception {
		// The class named by id needs a public no-argument constructor and must extend Skill, or
		// this throws.
		Skill skill = (Skill) Class.forName(id).getDeclaredConstructor().newInstance();
		skill.setSkillHandler(this);
		skill.init();
		// Stored only after init returns, so a failing init leaves the map as it was.
		skills.put(id, skill);
		return skill;
	}

	@Override
	public void registerWebHandler(Handler handler, String path) {
		// A path such as /TestSkill/text makes this context answer /TestSkill/text/ and every path
		// below it.
		ContextHandler context = new ContextHandler(path);
		context.setHandler(handler);
		contexts.addHandler(context);
	}

	@Override
	public void runSkill(String id) throws Exception {
		Skill skill = skills.get(id);
		if (skill == null)
			throw new IllegalArgumentException("No skill " + id + " is loaded");
		// Only the first entry point counts; a skill with none prints just its id.
		State state = skill.getEntryPoints().isEmpty() ? null : skill.getEntryPoints().get(0).getInitialState();
		System.out.println("Running " + id + (state == null ? "" : " from " + state.getClass().getName()));
	}

	@Override
	public void reloadSkill(String id) {
		try {
			// The old instance is stopped before a new one is loaded; an unknown id gives a
			// NullPointerException here, which is wrapped as well.
			skills.get(id).stop();
			load(id);
		} catch (Exception e) {
			throw new IllegalStateException("Can't reload " + id, e);
		}
	}

	@Override
	public void loadContext(String contextID, Context context) {
	}

	@Override
	public void addModule(IrisModule module) {
	}

	@Override
	public void addEventFilter(EventFilter filter) {
	}

	@Override
	public int registerPort(String label) {
		return 0;
	}

	@Override
	public void loadGestures(File file) {
	}

	@Override
	public void loadWizardScript(File file) {
	}

	@Override
	public void setDefaultContext(String context) {
	}

	@Override
	public RecognizerFactory getRecognizerFactory() {
		return null;
	}

	@Override
	public Display getDisplay(String id) {
		return null;
	}

	@Override
	public Language getPreferredLanguage() {
		return null;
	}

	@Override
	public SystemAgentFlow getSystemAgentFlow() {
		return null;
	}

}

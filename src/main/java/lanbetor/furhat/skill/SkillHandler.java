package lanbetor.furhat.skill;

import lanbetor.furhat.server.Display;
import lanbetor.situated.SystemAgentFlow;
import lanbetor.speech.Context;
import lanbetor.speech.RecognizerException;
import lanbetor.speech.RecognizerFactory;
import lanbetor.system.EventFilter;
import lanbetor.system.InitializationException;
import lanbetor.system.IrisModule;
import lanbetor.util.Language;

import java.io.File;

import org.eclipse.jetty.server.Handler;

/**
 * This interface should provide functionality for the injection of various environmental variables inside a skill.
 * 
 */
public interface SkillHandler {

	/**
	 * Load a context.
	 * 
	 * @param contextID
	 *            An ID for the context
	 * @param context
	 *            The context object
	 * @throws RecognizerException
	 *             if the context can not be loaded
	 */
	public void loadContext(String contextID, Context context) throws RecognizerException;

	/**
	 * Register jetty web handler.
	 * 
	 * @param handler
	 *            The jetty ressource handler
	 * @param path
	 *            the URL mapping where the resource could be found
	 */
	public void registerWebHandler(Handler handler, String path);

	/**
	 * Add a module to the agent.
	 * 
	 * @param module
	 *            The module to be added
	 * @throws InitializationException
	 */
	public void addModule(IrisModule module) throws InitializationException;

	/**
	 * Filter events
	 * 
	 * @param filter
	 *            an eventfilter
	 */
	public void addEventFilter(EventFilter filter);

	/**
	 * Ports are used to connect modules but should be reserved centrally. Use this to reserve a port, or get an already
	 * registered port
	 * 
	 * @param label
	 *            a label for the port
	 * @return the port number to be used
	 */
	public int registerPort(String label);

	/**
	 * Start a skill via the skill handler.
	 * 
	 * @param id
	 *            The id of the skill to be executed.
	 * @throws Exception
	 */
	public void runSkill(String id) throws Exception;

	/**
	 * Reloads a skill
	 * 
	 * @param id
	 *            The id of the skill to reload
	 */
	public void reloadSkill(String id);

	/**
	 * Loads gestures
	 * 
	 * @param file
	 *            The file specifying the gestures
	 */
	public void loadGestures(File file);

	/**
	 * Loads a wizard script
	 * 
	 * @param file
	 *            The file specifying the wizard script
	 */
	public void loadWizardScript(File file);

	/**
	 * Set the default speech recognition context.
	 */
	public void setDefaultContext(String context);

	/**
	 * Get the handlers recognizer factory
	 * 
	 * @return the recognizer factory
	 */
	public RecognizerFactory getRecognizerFactory();

	/**
	 * Get the handlers Display
	 * 
	 * @return the display service
	 */
	public Display getDisplay(String id);

	/**
	 * Get the preferred language.
	 * @return the preferred language
	 */
	public Language getPreferredLanguage();

	/**
	 * Get the connected system agent flow.
	 * @return the so-called system agent
	 */
	public SystemAgentFlow getSystemAgentFlow();
}

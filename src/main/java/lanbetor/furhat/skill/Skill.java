package lanbetor.furhat.skill;

import lanbetor.flow.Flow;
import lanbetor.flow.FlowReturner;
import lanbetor.flow.Initial;
import lanbetor.flow.State;
import lanbetor.project.Project;
import lanbetor.system.IrisUtils;
import lanbetor.util.FileFinder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * A skill provides functionality and is managed by a {@link SkillHandler}.
 */
public abstract class Skill {

	private static Logger logger = IrisUtils.getLogger(Skill.class);

	private final List<SkillResource> resources = new ArrayList<SkillResource>();
	private final SkillRequirements requirements = new SkillRequirements();
	private List<SkillEntry> entries = new ArrayList<SkillEntry>();

	private SkillHandler skillHandler;

	/**
	 * Adds an initialized skill entry to this Skill
	 * 
	 * @param entry
	 *            SkillEntry
	 * @param id
	 *            unique id
	 * @param name
	 *            The name of the SkillEntry
	 */
	protected void addEntry(SkillEntry entry, String id, String name) {
		if (entry == null)
			throw new IllegalArgumentException("Skill Entry can't be null");
		if (id == null)
			throw new IllegalArgumentException("id can't be null");
		if (name == null)
			throw new IllegalArgumentException("name can't be null");
		entry.skill = this;
		entry.id = id;
		entry.name = name;
		entries.add(entry);
	}

	protected void addMainEntryFromFlow(Class<? extends State> stateClass, FlowReturner flowReturner) {
		addEntry(new SkillEntry() {
			@Override
			public State getInitialState() {
				return flowReturner.getFlow().getState(stateClass.getSimpleName());
			}
		}, getId(), getName());
	}

	protected void addEntriesFromFlow(Class<? extends Flow> flowClass, FlowReturner flowReturner) {
		for (Class<?> inner : flowClass.getDeclaredClasses()) {
			if (State.class.isAssignableFrom(inner) && Modifier.isPublic(inner.getModifiers()) && Initial.class.isAssignableFrom(inner)) {
				addEntry(new SkillEntry() {
					@Override
					public State getInitialState() {
						return flowReturner.getFlow().getState(inner.getSimpleName());
					}
				}, getId(), getName());
			}
		}
		for (Class<?> inner : flowClass.getDeclaredClasses()) {
			if (State.class.isAssignableFrom(inner) && Modifier.isPublic(inner.getModifiers()) && !Initial.class.isAssignableFrom(inner)) {
				addEntry(new SkillEntry() {
					@Override
					public State getInitialState() {
						return flowReturner.getFlow().getState(inner.getSimpleName());
					}
				}, getId() + "." + inner.getSimpleName(), inner.getSimpleName());
			}
		}	
	}
	
	protected File getPackageFile(String fileName) {
		if (fileName == null || fileName.equals(""))
			throw new IllegalArgumentException("File name can't be null or empty");
		lanbetor.project.Package pack = Project.main.getPackage(this.getClass());
		if (pack == null) {
			logger.error("Package " + fileName + " not found");
			return null;
		}
		return pack.getPath(fileName);
	}
	
	protected File getSrcFile(String fileName) {
		if (fileName == null || fileName.equals(""))
			throw new IllegalArgumentException("Invalid File name: " + fileName);
		File src = getPackageFile("src");
		String filePath = src == null ? null : FileFinder.findFirst(src.getAbsolutePath(), fileName);
		if (filePath != null)
			return new File(filePath);
		else
			return null;
	}

	/**
	 * Adds an skill resource to this Skill (e.g. an initialized FileResource).
	 * 
	 * @param resource
	 *            The resource to be added
	 */
	protected void addResource(SkillResource resource) {
		if (resource == null)
			throw new IllegalArgumentException("SkillResource can't be null");
		resources.add(resource);
	}

	/**
	 * Returns the skill's SkillRequirements
	 * 
	 * @return the {@link SkillRequirements}
	 */
	public final SkillRequirements getRequirements() {
		return requirements;
	}

	/**
	 * Returns {@link SkillEntry}s of the skill.
	 * 
	 * @return A list of {@link SkillEntry}s of the skill.
	 */
	public List<SkillEntry> getEntryPoints() {
		return entries;
	}

	/**
	 * Returns {@link SkillResource}s of the skill
	 * 
	 * @return A list of {@link SkillResource}s
	 */
	public final List<SkillResource> getResources() {
		return resources;
	}

	/**
	 * Initializes the skill. In this method, resources can be loaded and
	 * parsed and modules can be added to the agent.
	 * 
	 * @throws Exception
	 * 
	 */
	public abstract void init() throws Exception;

	/**
	 * Stops the skill. Does nothing by default.
	 * 
	 * @throws Exception
	 * 
	 */
	public void stop() throws Exception {
	}

	/**
	 * Sets the skill handler for this skill.
	 * 
	 * @param skillHandler
	 *            The SkillHandler
	 */
	public void setSkillHandler(SkillHandler skillHandler) {
		if (skillHandler == null)
			throw new IllegalArgumentException("SkillHandler can't be null");
		this.skillHandler = skillHandler;
	}

	/**
	 * Returns the {@link SkillHandler}
	 * 
	 * @return the skillHandler
	 */
	public SkillHandler getSkillHandler() {
		return skillHandler;
	}

	/**
	 * The name of the skill. Defaults to the class name. Override for a custom
	 * name.
	 * 
	 * @return name of the skill.
	 */
	public String getName() {
		return getClass().getSimpleName();
	}

	/**
	 * The id of the skill. Defaults to the fully qualified class name. Override for a custom
	 * id.
	 * 
	 * @return id of the skill.
	 */
	public String getId() {
		return getClass().getName();
	}
	
	/**
	 * The description of the skill. Defaults to null. Override for a custom
	 * description.
	 * 
	 * @return description of the skill.
	 */
	public String getDescription() {
		return null;
	}

}

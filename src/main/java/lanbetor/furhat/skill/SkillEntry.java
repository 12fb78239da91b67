package lanbetor.furhat.skill;

import lanbetor.flow.State;

/**
 * An entry point of a {@link Skill}; its fields are set by {@link Skill#addEntry}.
 */
public abstract class SkillEntry {

	Skill skill;
	String id;
	String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the state where the skill starts from this entry.
	 * 
	 * @return the initial state
	 */
	public abstract State getInitialState();

}

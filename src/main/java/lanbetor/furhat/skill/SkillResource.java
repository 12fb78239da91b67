package lanbetor.furhat.skill;

import java.io.IOException;

import org.eclipse.jetty.server.Handler;

/**
 * A resource of a {@link Skill}, with a web handler whose pages let a person work on it.
 */
public abstract class SkillResource {

	private final Skill skill;
	private final String name;

	public SkillResource(Skill skill, String name) {
		this.skill = skill;
		this.name = name;
	}

	public Skill getSkill() {
		return skill;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the handler of this resource's web pages.
	 * 
	 * @return the jetty handler
	 * @throws IOException
	 */
	public abstract Handler getWebHandler() throws IOException;

}

package lanbetor.furhat.server;

import lanbetor.furhat.skill.Skill;

/**
 * The skill that runs when no other does.
 */
public class IdleSkill extends Skill {

	@Override
	public void init() {
	}

}

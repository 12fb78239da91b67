// Stand-in for the robot platform's EventFilter, which only SkillHandler's signatures name.
package lanbetor.system;

public interface EventFilter {
}

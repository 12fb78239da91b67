// Stand-in for the robot platform's Context, which only SkillHandler's signatures name.
package lanbetor.speech;

public class Context {
}

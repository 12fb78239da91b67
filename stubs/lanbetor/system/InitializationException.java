// Stand-in for the robot platform's InitializationException, which only SkillHandler's signatures name.
package lanbetor.system;

@SuppressWarnings("serial")
public class InitializationException extends Exception {
}

// Stand-in for the robot platform's RecognizerFactory, which only SkillHandler's signatures name.
package lanbetor.speech;

public interface RecognizerFactory {
}

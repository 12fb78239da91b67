// Stand-in for the robot platform's RecognizerException, which only SkillHandler's signatures name.
package lanbetor.speech;

@SuppressWarnings("serial")
public class RecognizerException extends Exception {
}

// Stand-in for the robot platform's Display, which only SkillHandler's signatures name.
package lanbetor.furhat.server;

public class Display {
}

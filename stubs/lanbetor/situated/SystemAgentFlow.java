// Stand-in for the robot platform's SystemAgentFlow, which only SkillHandler's signatures name.
package lanbetor.situated;

public class SystemAgentFlow {
}

// Stand-in for the robot platform's IrisModule, which only SkillHandler's signatures name.
package lanbetor.system;

public interface IrisModule {
}

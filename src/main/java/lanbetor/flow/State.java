package lanbetor.flow;

/**
 * A state of a {@link Flow}.
 */
public abstract class State {
}

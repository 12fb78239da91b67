package lanbetor.flow;

/**
 * Marks a {@link State} where a flow may be entered.
 */
public interface Initial {
}

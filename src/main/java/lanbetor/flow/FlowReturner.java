package lanbetor.flow;

/**
 * Hands over a {@link Flow} when it is needed.
 */
public interface FlowReturner {

	Flow getFlow();

}

package lanbetor.flow;

import java.lang.reflect.Modifier;

/**
 * A dialog flow: its states are its public inner {@link State} classes.
 */
public abstract class Flow {

	/**
	 * Returns a new instance of this flow's public inner State class of that simple name, or null.
	 */
	public State getState(String name) {
		for (Class<?> c : getClass().getClasses()) {
			if (State.class.isAssignableFrom(c) && c.getSimpleName().equals(name)) {
				try {
					if (Modifier.isStatic(c.getModifiers()))
						return (State) c.getDeclaredConstructor().newInstance();
					return (State) c.getDeclaredConstructor(c.getEnclosingClass()).newInstance(this);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Can't create state " + name, e);
				}
			}
		}
		return null;
	}

}

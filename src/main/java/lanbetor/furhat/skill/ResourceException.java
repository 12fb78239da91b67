/*
 * Checked error for failures when saving or compiling a resource, carrying a line number.
 */
package lanbetor.furhat.skill;

@SuppressWarnings("serial")
public class ResourceException extends Exception {

	private int lineNumber;
	
	public ResourceException(String message, int lineNumber) {
		super(message);
		this.lineNumber = lineNumber;
	}

	/**
	 * The line defaults to 1 when no position is known.
	 */
	public ResourceException(String message) {
		this(message, 1);
	}
	
	public int getLineNumber() {
		return lineNumber;
	}

}

/*
 * Checked exception for a failed flow-file check that keeps the line where it failed, set to 1
 * when no position is known.
 */
package lanbetor.flow;

@SuppressWarnings("serial")
public class FlowCompilerException extends Exception {

	private final int lineNumber;

	public FlowCompilerException(String message, int lineNumber) {
		super(message);
		this.lineNumber = lineNumber;
	}

	public int getLineNumber() {
		return lineNumber;
	}

}

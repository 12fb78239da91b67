package lanbetor.util;

/**
 * A language, by its code such as "en-US".
 */
public class Language {

	private final String code;

	public Language(String code) {
		this.code = code;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Language && ((Language) other).code.equals(code);
	}

	@Override
	public int hashCode() {
		return code.hashCode();
	}

	@Override
	public String toString() {
		return code;
	}

}

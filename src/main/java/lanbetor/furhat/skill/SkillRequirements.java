package lanbetor.furhat.skill;

import lanbetor.util.Language;
import lanbetor.util.StringUtils;

import java.util.Arrays;

/**
 * A way to make skills explicitly communicate their requirements towards the environment.
 */
public class SkillRequirements {

	private boolean openVocabulary = false;
	private boolean speechGrammar = false;
	private Language[] languages = new Language[0];
	private String display;

	public SkillRequirements() {
	}

	/**
	 * Set the languages that this skill supports.
	 * 
	 * @param languages
	 */
	public void setLanguage(Language... languages) {
		if (Arrays.asList(languages).contains(null))
			throw new IllegalArgumentException("no input language may be null");
		this.languages = languages;
	}

	/**
	 * Sets whether a speech grammar is required
	 * 
	 * @param b
	 */
	public void setSpeechGrammar(boolean b) {
		speechGrammar = b;
	}

	/**
	 * Sets whether open vocabulary speech recognition is required
	 * 
	 * @param b
	 */
	public void setOpenVocabulary(boolean b) {
		openVocabulary = b;
	}
	
	/**
	 * Returns the languages that this skill supports
	 * 
	 * @return languages
	 */
	public Language[] getLanguages() {
		return languages;
	}

	/**
	 * Returns true if a speech grammar is required.
	 * 
	 * @return boolean
	 */
	public boolean getSpeechGrammar() {
		return speechGrammar;
	}

	/**
	 * Returns true if open vocabulary speech recognition is required.
	 * 
	 * @return boolean
	 */
	public boolean getOpenVocabulary() {
		return openVocabulary;
	}

	@Override
	public String toString() {
		return StringUtils.enumerate("and", StringUtils.enumerate("or",languages), speechGrammar ? "Speech Grammar":null, openVocabulary ? "Open Vocabulary":null);
	}

	public boolean supportsLanguage(Language lang) {
		if (languages.length == 0) {
			return true; // no language set means any supported
		}
		for (Language l : languages) {
			if (l.equals(lang)) {
				return true;
			}
		}
		return false;
	}

	public void setDisplay(String type) {
		if (type == null)
			throw new IllegalArgumentException("type may not be null");
		this.display = type;
	}

	public String getDisplay() {
		return this.display;
	}

	public static void main(String[] args) {
		SkillRequirements test = new SkillRequirements();
		test.setLanguage(null,null, null);
	}
}

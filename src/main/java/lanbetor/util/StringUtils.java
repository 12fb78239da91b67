package lanbetor.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

	/**
	 * Lists the items that are not null or empty, as "a", "a and b" or "a, b and c".
	 * 
	 * @param conjunction
	 *            The word before the last item, e.g. "and"
	 * @param items
	 *            The items
	 * @return the enumeration, "" when there are no items
	 */
	public static String enumerate(String conjunction, Object... items) {
		List<String> words = new ArrayList<String>();
		for (Object item : items) {
			if (item != null && !item.toString().isEmpty())
				words.add(item.toString());
		}
		if (words.size() < 2)
			return String.join("", words);
		int last = words.size() - 1;
		return String.join(", ", words.subList(0, last)) + " " + conjunction + " " + words.get(last);
	}

}

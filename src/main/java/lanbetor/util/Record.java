package lanbetor.util;

import java.util.LinkedHashMap;

/**
 * A map of names to values, given as key, value pairs.
 */
@SuppressWarnings("serial")
public class Record extends LinkedHashMap<String, Object> {

	public Record(Object... keyValues) {
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			put((String) keyValues[i], keyValues[i + 1]);
	}

	public String getString(String key, String defaultValue) {
		Object value = get(key);
		return value == null ? defaultValue : value.toString();
	}

}

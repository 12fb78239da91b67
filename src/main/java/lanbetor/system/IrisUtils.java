/*
 * Hands out the SLF4J logger named after a class.
 */
package lanbetor.system;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IrisUtils {

	public static Logger getLogger(Class<?> c) {
		return LoggerFactory.getLogger(c);
	}

}

/*
 * Whole-file helpers over java.nio Files: text is read and written as UTF-8, and a stream is
 * copied to a file, overwriting it.
 */
package lanbetor.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Utils {

	public static String readTextFile(File file) throws IOException {
		return Files.readString(file.toPath());
	}

	public static void writeTextFile(File file, String text) throws IOException {
		Files.writeString(file.toPath(), text);
	}

	public static void writeStreamToFile(InputStream in, File file) throws IOException {
		// try (in) closes the stream even when the copy fails.
		try (in) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

}

package lanbetor.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

public class FileFinder {

	/**
	 * Returns the path of the first file of that name anywhere under the folder, or null
	 * (also where the folder can't be read).
	 */
	public static String findFirst(String folder, String fileName) {
		try (Stream<Path> paths = Files.walk(Paths.get(folder))) {
			return paths.filter(p -> Files.isRegularFile(p) && p.getFileName().toString().equals(fileName))
					.map(Path::toString).findFirst().orElse(null);
		} catch (IOException e) {
			return null;
		}
	}

}

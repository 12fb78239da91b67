package lanbetor.project;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The program's packages: each is the folder that holds a {@code src} folder.
 */
public class Project {

	public static final Project main = new Project();

	/**
	 * Returns the package whose root folder holds the compiled code of the class, or null.
	 */
	public Package getPackage(Class<?> c) {
		try {
			File folder = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
			while (folder != null && !new File(folder, "src").isDirectory())
				folder = folder.getParentFile();
			return folder == null ? null : new Package(folder);
		} catch (URISyntaxException e) {
			return null;
		}
	}

}

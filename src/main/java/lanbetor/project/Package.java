package lanbetor.project;

import java.io.File;

/**
 * A package of the program, by its root folder.
 */
public class Package {

	private final File root;

	public Package(File root) {
		this.root = root;
	}

	public File getPath(String name) {
		return new File(root, name);
	}

}

/*
 * Exposes a directory of files to a web editor: getFiles lists the plain files that acceptFile
 * admits, and the handler from getWebHandler serves the editor page, single files, uploads and
 * deletions. Every name that arrives over HTTP passes through getFile, which resolves it against
 * the directory and yields null when the result lies outside it. webData hands this resource to
 * the Freemarker templates under the key "resource". Subclasses supply the editor page and may
 * narrow acceptFile.
 */
package lanbetor.furhat.skill;

import lanbetor.furhat.server.FreemarkerHandler;
import lanbetor.furhat.server.WebServer;
import lanbetor.project.Project;
import lanbetor.util.Pair;
import lanbetor.util.Record;
import lanbetor.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;

public abstract class FileResource extends SkillResource {

	private File filePath;
	private Record webData = new Record();

	public FileResource(Skill skill, String name, File filePath) {
		super(skill, name);
		this.filePath = filePath;
		webData.put("resource", this);
	}

	public File getFilePath() {
		return filePath;
	}

	/**
	 * Returns an empty list when the path is missing or is not a directory, and skips
	 * subdirectories.
	 */
	public List<File> getFiles() {
		List<File> files = new ArrayList<File>();
		if (filePath.exists() && filePath.isDirectory()) {
			for (File file : filePath.listFiles()) {
				if (file.isFile() && acceptFile(file.getName())) {
					files.add(file);
				}
			}
			return files;
		} else {
			return files;
		}
	}

	public boolean acceptFile(String name) {
		return true;
	}

	/**
	 * Returns the named file in the file path, or null if the name leads out of it.
	 */
	private File getFile(String name) throws IOException {
		File file = new File(filePath, name);
		// Canonical paths resolve ".." and links before the prefix test, so a name such as "../x"
		// yields null while "a/b.png" inside the directory yields the file.
		return file.getCanonicalFile().toPath().startsWith(filePath.getCanonicalFile().toPath()) ? file : null;
	}

	private class FileHandler extends FreemarkerHandler {

		public FileHandler() throws IOException {
			super(webData, Project.main.getPackage(TextFileResource.class).getPath("webserver"));
		}
		
		@Override
		public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {
			if (target.equals("/")) {
				serveTemplate(getEditorPage(), baseRequest, response);
			} else if (target.equals("/file")) {
				WebServer.serveFile(getFile(request.getParameter("name")), baseRequest, response);
			} else if (target.equals("/upload")) {
				// The upload is written only if its name stays inside the directory and passes
				// acceptFile, but the reply is "ok" in every case.
				Pair<String, Part> upload = WebServer.getUpload("file", request, baseRequest);
				String filename = upload.getFirst();
				Part part = upload.getSecond();
				File file = getFile(filename);
				if (file != null && acceptFile(filename)) {
					Utils.writeStreamToFile(part.getInputStream(), file);
				}
				WebServer.serveString("ok", baseRequest, response);
			} else if (target.equals("/delete")) {
				// Expects a comma-separated list of names in the "images" parameter; any name that
				// resolves outside the directory or does not exist is skipped.
				String[] names = request.getParameter("images").split(",");
				for (String name : names) {
					File file = getFile(name);
					if (file != null && file.exists()) {
						file.delete();
					}
				}
				WebServer.serveString("ok", baseRequest, response);
			} else
				super.handle(target, baseRequest, request, response);
		}
	}

	@Override
	public Handler getWebHandler() throws IOException {
		return new FileHandler();
	}

	public abstract String getEditorPage();

}

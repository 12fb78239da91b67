/*
 * Serves a folder over Jetty in two ways: handle sends any file under the folder as it is, while
 * serveTemplate renders a FreeMarker template from the folder with the one record as its data.
 * Templates are read as UTF-8, and their output is HTML-escaped.
 */
package lanbetor.furhat.server;

import lanbetor.util.Record;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

import freemarker.core.HTMLOutputFormat;
import freemarker.template.Configuration;
import freemarker.template.TemplateException;

/**
 * Serves the FreeMarker templates of a folder, with a record as their data, and the folder's other files.
 */
public class FreemarkerHandler extends AbstractHandler {

	private final Record data;
	private final File folder;
	private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_34);

	public FreemarkerHandler(Record data, File folder) throws IOException {
		this.data = data;
		this.folder = folder;
		// Template names given to serveTemplate are resolved relative to the folder.
		configuration.setDirectoryForTemplateLoading(folder);
		configuration.setDefaultEncoding("UTF-8");
		configuration.setOutputFormat(HTMLOutputFormat.INSTANCE);
	}

	/**
	 * Renders the template of that name as text/html.
	 */
	public void serveTemplate(String name, Request baseRequest, HttpServletResponse response) throws IOException {
		// Marked handled first, so Jetty passes the request to no other handler even when
		// rendering fails.
		baseRequest.setHandled(true);
		response.setContentType("text/html;charset=utf-8");
		try {
			configuration.getTemplate(name).process(data, response.getWriter());
		} catch (TemplateException e) {
			// Wrapped so that callers only deal with IOException.
			throw new IOException(e);
		}
	}

	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// Inside a context the target is the path below it, so /style.css becomes
		// folder/style.css; a missing file gets 404.
		WebServer.serveFile(new File(folder, target), baseRequest, response);
	}

}

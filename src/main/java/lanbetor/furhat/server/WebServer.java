/*
 * Every answer goes through serve, which marks the request handled, sets the content type and
 * writes the bytes. Strings go as UTF-8 text, records as JSON, and files with a type guessed from
 * the file. getUpload reads one field of a multipart request.
 */
package lanbetor.furhat.server;

import lanbetor.util.Pair;
import lanbetor.util.Record;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.eclipse.jetty.server.Request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Answers to the web pages' requests. Each serve method marks the request handled.
 */
public class WebServer {

	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	public static void serveString(String text, Request baseRequest, HttpServletResponse response) throws IOException {
		serve(text.getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8", baseRequest, response);
	}

	public static void serveRecord(Record record, Request baseRequest, HttpServletResponse response) throws IOException {
		// A Record is a LinkedHashMap, so its keys come out in insertion order, e.g.
		// {"status":"Saved"}.
		serve(gson.toJson(record).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8", baseRequest, response);
	}

	public static void serveFile(File file, Request baseRequest, HttpServletResponse response) throws IOException {
		// A null, missing or non-regular file, such as a folder, answers 404.
		if (file == null || !file.isFile()) {
			baseRequest.setHandled(true);
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String type = Files.probeContentType(file.toPath());
		// probeContentType may return null, and then the bytes are sent as
		// application/octet-stream.
		serve(Files.readAllBytes(file.toPath()), type == null ? "application/octet-stream" : type, baseRequest, response);
	}

	private static void serve(byte[] data, String type, Request baseRequest, HttpServletResponse response) throws IOException {
		baseRequest.setHandled(true);
		response.setContentType(type);
		response.getOutputStream().write(data);
	}

	/**
	 * Returns the submitted file name and the part of a multipart request's field.
	 */
	public static Pair<String, Part> getUpload(String field, HttpServletRequest request, Request baseRequest)
			throws IOException, ServletException {
		// Jetty parses multipart bodies only when this config is on the request, so it must be set
		// before getPart; parts are spooled under the system temp folder.
		baseRequest.setAttribute(Request.MULTIPART_CONFIG_ELEMENT,
				new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
		Part part = request.getPart(field);
		// The file name is passed on exactly as the client sent it.
		return new Pair<String, Part>(part.getSubmittedFileName(), part);
	}

}

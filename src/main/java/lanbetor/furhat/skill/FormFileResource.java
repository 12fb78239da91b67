/*
 * Backs a web form editor for one text file: the handler's routes save posted text, compile it,
 * reload or start the owning skill, or switch to the idle skill. Each action builds a Record whose
 * "status" is a success message, or "error" with a "message", and WebServer.serveRecord sends it
 * back. Unknown targets fall through to the Freemarker handler, which renders templates from the
 * webserver path of the package that contains TextFileResource.
 */
package lanbetor.furhat.skill;

import lanbetor.furhat.server.FreemarkerHandler;
import lanbetor.furhat.server.IdleSkill;
import lanbetor.furhat.server.WebServer;
import lanbetor.project.Project;
import lanbetor.util.Record;
import lanbetor.util.Utils;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;

public class FormFileResource extends SkillResource {

	private File file;
	private Record webData = new Record();

	public FormFileResource(Skill skill, String name, File file) {
		super(skill, name);
		this.file = file;
		webData.put("resource", this);
	}

	public File getFile() {
		return file;
	}

	public String getFormat() {
		return "text";
	}

	public String getText() throws IOException {
		return Utils.readTextFile(file);
	}

	/**
	 * Does nothing here, so /compile only saves the text and reloads the skill.
	 */
	public void compile() throws ResourceException {
	}

	public void save(String text) throws ResourceException {
		try {
			Utils.writeTextFile(getFile(), text);
		} catch (Exception e) {
			throw new ResourceException(e.getMessage());
		}
	}

	/**
	 * The order matters: the file is saved before compile reads it, and the skill is reloaded only
	 * after compile succeeds. Any ResourceException stops the sequence, and its line number goes
	 * into the reply.
	 */
	private Record compileResource(HttpServletRequest request) {
		String text = request.getParameter("text");
		try {
			save(text);
			compile();
			getSkill().getSkillHandler().reloadSkill(getSkill().getClass().getName());
			return new Record("status", "Compiled");
		} catch (ResourceException e) {
			return new Record("status", "error", "message", e.getMessage(), "line", e.getLineNumber());
		}
	}

	private Record saveResource(HttpServletRequest request) {
		try {
			String text = request.getParameter("text");
			save(text);
			return new Record("status", "Saved");
		} catch (ResourceException e) {
			return new Record("status", "error", "message", e.getMessage(), "line", e.getLineNumber());
		}
	}

	/**
	 * Any exception from the skill handler becomes an error record, so the HTTP reply is still
	 * sent.
	 */
	private Record runSkill(String skillName, String successMsg) {
		try {
			getSkill().getSkillHandler().runSkill(skillName);
			return new Record("status", successMsg);
		} catch (Exception e) {
			return new Record("status", "error", "message", e.getMessage());
		}
	}

	private class FormFileHandler extends FreemarkerHandler {

		public FormFileHandler() throws IOException {
			super(webData, Project.main.getPackage(TextFileResource.class).getPath("webserver"));
		}

		@Override
		public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {
			switch (target) {
			case "/":
				serveTemplate("live/FormResource.ftl", baseRequest, response);
				return;
			case "/compile":
				WebServer.serveRecord(compileResource(request), baseRequest, response);
				return;
			case "/save":
				WebServer.serveRecord(saveResource(request), baseRequest, response);
				return;
			case "/compileAndRun":
				Record result = compileResource(request);
				// A failed compile is returned unchanged and the skill is not started.
				if (result.getString("status", "").equals("error")) {
					WebServer.serveRecord(result, baseRequest, response);
					return;
				}
				WebServer.serveRecord(runSkill(getSkill().getClass().getName(), "Compiled and running"), baseRequest, response);
				return;
			case "/run":
				WebServer.serveRecord(runSkill(getSkill().getClass().getName(), "Running"), baseRequest, response);
				return;	
			case "/stop":
				// /stop runs IdleSkill in place of this skill and reports "Stopped" on success.
				WebServer.serveRecord(runSkill(IdleSkill.class.getName(), "Stopped"), baseRequest, response);
				return;
			default:
				super.handle(target, baseRequest, request, response);
				break;
			}

		}

	}

	@Override
	public Handler getWebHandler() throws IOException {
		return new FormFileHandler();
	}

}

/*
 * Starts a command with ProcessBuilder and reads all of its stdout and then all of its stderr as
 * UTF-8. It logs failures and returns the stdout in one of two ways: split by ResponseParser into
 * a status line and a body, or whole as the body with an empty status line.
 */
package com.ca.apm.microservices.docker;

import com.google.common.base.Throwables;
import com.google.common.io.CharStreams;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs a command on this host and hands back what it printed. Asked to, it reads the output as an
 * HTTP answer (curl -i): the first line is the status line, the body follows the first empty line.
 */
public class UnixProcessExecutor {
	private static final Module kModule = new Module("UnixProcessExecutor");

	public ResponseParser.ResponseInfo execute(String[] command, boolean parseHttpResponse) {
		IModuleFeedbackChannel logger = DockerMonitor.getLogger();
		String output = "";
		try {
			Process process = new ProcessBuilder(command).start();
			output = CharStreams.toString(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
			String errors = CharStreams.toString(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8));
			// A non-zero exit or any stderr text is logged together with the joined command line,
			// but the output read is still returned. waitFor is called only after both streams
			// have ended.
			if (process.waitFor() != 0 || !errors.isEmpty()) {
				logger.error(kModule, String.join(" ", command) + " : " + errors.trim());
			}
		} catch (IOException | InterruptedException e) {
			logger.error(kModule, Throwables.getStackTraceAsString(e));
		}
		// After an exception, output holds whatever stdout was read, or "" if the process never
		// started, so callers always get a ResponseInfo.
		return parseHttpResponse ? ResponseParser.parse(output) : new ResponseParser.ResponseInfo("", output);
	}

	public static class ResponseParser {

		static ResponseInfo parse(String output) {
			// For "HTTP/1.1 200 OK\r\nX: y\r\n\r\n{}" the status line is "HTTP/1.1 200 OK" and the
			// body is "{}". Output with no empty line gets body "". Both splits use limit 2, so
			// blank lines inside the body are kept.
			String statusLine = output.split("\r?\n", 2)[0];
			String[] headAndBody = output.split("\r?\n\r?\n", 2);
			return new ResponseInfo(statusLine, headAndBody.length == 2 ? headAndBody[1] : "");
		}

		public static class ResponseInfo {
			private final String statusLine;
			private final String responseBody;

			ResponseInfo(String statusLine, String responseBody) {
				this.statusLine = statusLine;
				this.responseBody = responseBody;
			}

			public String getStatusLine() {
				return statusLine;
			}

			public String getResponseBody() {
				return responseBody;
			}
		}
	}
}

/*
 * Stand-in for the maker's server, which is not to be had. A small local HTTP server (the JDK's
 * com.sun.net.httpserver) serving what the app asks of it:
 *   GET  /more?installed=a;b   the more-games page for the given installed packages
 *   POST /recommend            body "installed=a;b": answers key=value lines (package, title,
 *                              desc, icon) for a game of its list not named, or nothing
 *   GET  /icon/<package>.png   a small PNG made in memory
 *   POST /track                takes a tracking report (key=value lines) and keeps it
 * Run alone: java stubs/server/stub/MakerServer.java <port>
 * then start the app with -Dmelverio.server=http://127.0.0.1:<port>
 * Tests start it in-process with port 0 (any free port).
 */
package stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MakerServer {

	/** The server's games: package, title, description. */
	static final String[][] GAMES = {
		{ "com.melverio.game.skyjump", "Sky Jump", "Jump from cloud to cloud." },
		{ "com.melverio.game.riverboat", "River Boat", "Steer the boat down the river." },
	};

	/** The tracking reports taken, each its body. */
	public final List<String> tracks = Collections.synchronizedList(new ArrayList<String>());

	private final HttpServer _server;

	public MakerServer(int port) throws IOException {
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext("/more", this::more);
		_server.createContext("/recommend", this::recommend);
		_server.createContext("/icon/", this::icon);
		_server.createContext("/track", this::track);
		_server.start();
	}

	public String getAddress() {
		return "http://127.0.0.1:" + _server.getAddress().getPort();
	}

	public void stop() {
		_server.stop(0);
	}

	private void more(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		List<String> installed = list(query == null ? "" : URLDecoder.decode(
				query.replaceFirst("^installed=", ""), StandardCharsets.UTF_8));
		StringBuilder page = new StringBuilder("<html><body><h1>More games</h1><ul>");
		for (String[] game : GAMES) {
			page.append("<li>").append(game[1]).append(" - ").append(game[2])
					.append(installed.contains(game[0]) ? " (installed)"
							: " <a href=\"market://details?id=" + game[0] + "\">Get it</a>")
					.append("</li>");
		}
		page.append("</ul></body></html>");
		send(ex, 200, "text/html; charset=UTF-8", page.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void recommend(HttpExchange ex) throws IOException {
		List<String> installed = list(value(body(ex), "installed"));
		StringBuilder answer = new StringBuilder();
		for (String[] game : GAMES) {
			if (!installed.contains(game[0])) {
				answer.append("package=").append(game[0]).append('\n')
						.append("title=").append(game[1]).append('\n')
						.append("desc=").append(game[2]).append('\n')
						.append("icon=http://").append(ex.getRequestHeaders().getFirst("Host"))
						.append("/icon/").append(game[0]).append(".png\n");
				break;
			}
		}
		System.out.println("recommend: installed " + installed + " -> " + answer.toString().replace('\n', ' '));
		send(ex, 200, "text/plain; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void icon(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/icon/".length());
		for (String[] game : GAMES) {
			if (name.equals(game[0] + ".png")) {
				send(ex, 200, "image/png", png(new Color(game[0].hashCode() & 0xffffff)));
				return;
			}
		}
		send(ex, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
	}

	private void track(HttpExchange ex) throws IOException {
		String body = body(ex);
		tracks.add(body);
		System.out.println("track: " + body.replace('\n', ' '));
		send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
	}

	private static String body(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The value of a key in key=value lines, or "". */
	private static String value(String lines, String key) {
		for (String line : lines.split("\n")) {
			if (line.startsWith(key + "=")) {
				return line.substring(key.length() + 1).trim();
			}
		}
		return "";
	}

	private static List<String> list(String joined) {
		return Arrays.asList(joined.split(";"));
	}

	private static byte[] png(Color color) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 48; y++) {
			for (int x = 0; x < 48; x++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		MakerServer server = new MakerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Maker's server stand-in at " + server.getAddress());
	}
}

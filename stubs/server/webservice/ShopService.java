// Stand-in for the shop's web service. POST /marashiservice.asmx/GetAndroid runs the posted Query
// on an embedded H2 database seeded from stubs/server/seed.sql and answers the rows as a JSON
// array of objects keyed by column name, or "No Result" when there are none (as for a statement
// that returns no rows); /img/<name> serves stubs/server/img.
// HTTPS on localhost, with the keystore that the build makes (system properties stub.keystore
// and stub.pass).
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopService {
	private static int databases;

	/** Starts the service on localhost at port (0: any free port); its address is host:port. */
	public static HttpsServer start(int port) throws Exception {
		char[] pass = System.getProperty("stub.pass").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		String address = "localhost:" + server.getAddress().getPort();
		Connection db = DriverManager.getConnection("jdbc:h2:mem:shop" + (++databases) + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
		try (Statement st = db.createStatement()) {
			for (String sql : new String(Files.readAllBytes(Paths.get("stubs/server/seed.sql")), StandardCharsets.UTF_8).replace("{address}", address).split(";\\s*\n"))
				if (!sql.isBlank())
					st.execute(sql);
		}
		server.createContext("/marashiservice.asmx/GetAndroid", ex -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			synchronized (db) {
				try (Statement st = db.createStatement()) {
					ResultSet rs = st.execute(form.get("Query")) ? st.getResultSet() : null;
					JSONArray rows = new JSONArray();
					while (rs != null && rs.next()) {
						ResultSetMetaData md = rs.getMetaData();
						JSONObject row = new JSONObject();
						for (int c = 1; c <= md.getColumnCount(); c++)
							row.put(md.getColumnLabel(c), rs.getObject(c) == null ? JSONObject.NULL : rs.getObject(c));
						rows.put(row);
					}
					reply(ex, 200, rows.length() == 0 ? "No Result" : rows.toString());
				} catch (Exception e) {
					reply(ex, 500, e.toString());
				}
			}
		});
		server.createContext("/img/", ex -> {
			Path file = Paths.get("stubs/server/img").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
			if (Files.isRegularFile(file))
				reply(ex, 200, Files.readAllBytes(file));
			else
				reply(ex, 404, "Not found");
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		reply(ex, status, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}

/*
 * Zips a small boilerplate release in memory and serves it, with a tag list, from a local HTTP
 * server that the github.url and github.api.url properties point to. The New Project action for
 * the HTML5 Boilerplate template then downloads the archive and unpacks it into a temporary
 * directory. The finally block clears both properties and stops the server whether or not the
 * assertions pass.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The JavaScript project templates from the New Project wizard, against a release archive served on this machine. */
public class ProjectTemplatesTest {
  @Test
  public void boilerplateReleaseIsDownloadedAndUnpacked() throws Exception {
    Path release = Paths.get(ProjectTemplatesTest.class.getResource("/js/boilerplate").toURI());
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream out = new ZipOutputStream(zip)) {
      for (String file : new String[]{"index.html", "css/main.css"}) {
        // Every entry sits under one top-level folder, as a downloaded release archive does; the
        // unpacked project must not keep that folder.
        out.putNextEntry(new ZipEntry("h5bp-html5-boilerplate-1a2b3c/" + file));
        out.write(Files.readAllBytes(release.resolve(file)));
      }
    }
    // Port 0 lets the system choose a free port, which is read back for the address below.
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // The tag list names v4.0.1 first, and that is the only zipball served; any other path gets
      // no body.
      byte[] body = path.equals("/repos/h5bp/html5-boilerplate/tags") ? "[{\"name\": \"v4.0.1\"}, {\"name\": \"v4.0.0\"}]".getBytes(StandardCharsets.UTF_8)
                    : path.equals("/h5bp/html5-boilerplate/zipball/v4.0.1") ? zip.toByteArray() : null;
      // A length of -1 sends the 404 with no response body.
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    String address = "http://localhost:" + server.getAddress().getPort();
    System.setProperty("github.url", address);
    System.setProperty("github.api.url", address);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Host host = new Host(new PrintStream(out, true, "UTF-8"));
      host.loadPlugins(ProjectTemplatesTest.class.getClassLoader());
      Path project = Files.createTempDirectory("boilerplate");
      assertTrue(Actions.perform(host, "NewProject=HTML5 Boilerplate", project.toString()));
      String shown = out.toString("UTF-8");
      // The wizard lists the static web templates in this order.
      assertTrue(shown, shown.contains("Static Web: HTML5 Boilerplate\nStatic Web: Foundation\nStatic Web: Twitter Bootstrap\n"));
      // The output ends with the unpacked paths, sorted and relative to the project, without the
      // archive's top folder.
      assertTrue(shown, shown.endsWith("\ncss/main.css\nindex.html\n"));
      assertEquals("body { margin: 0; }\n", new String(Files.readAllBytes(project.resolve("css/main.css")), StandardCharsets.UTF_8));
    }
    finally {
      System.clearProperty("github.url");
      System.clearProperty("github.api.url");
      server.stop(0);
    }
  }
}

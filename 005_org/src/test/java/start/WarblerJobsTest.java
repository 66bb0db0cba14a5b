/*
 * Runs the Warbler action on a fresh copy of rails/depot under target/warbler, using the JRuby
 * executable at a fixed system path; without it the whole class is skipped. One host serves both
 * tests, and each reads only the output written since it started. Afterwards the JRuby SDK that
 * the project added is removed from the process-wide SDK table.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Warbler action on a copy of the JRuby example application rails/depot (its project's SDK table gives Debian's
 * JRuby, in whose user gems .ci/run installs the warbler and rails stand-ins): OK saves config/warble.rb and runs warble.
 */
public class WarblerJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Path depot;
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // Assume rather than assert, so machines without that executable skip the class instead of
    // failing it.
    Assume.assumeTrue("Debian's jruby is not installed", new File("/usr/share/jruby/bin/jruby").canExecute());
    // a copy: OK rewrites the application's config/warble.rb, and warble writes the war beside it
    depot = Paths.get("target/warbler/depot").toAbsolutePath();
    // A copy left by an earlier run is deleted first. Reverse order puts each path before its
    // parent folder, so every folder is already empty when its turn comes.
    if (Files.exists(depot)) {
      try (Stream<Path> paths = Files.walk(depot)) {
        paths.sorted(Collections.reverseOrder()).forEach(path -> path.toFile().delete());
      }
    }
    Files.createDirectories(depot.getParent());
    Path source = Paths.get("005_org/src/test/resources/rails/depot");
    try (Stream<Path> paths = Files.walk(source)) {
      // walk lists each folder before its contents, so copying a folder entry creates the empty
      // folder before its files arrive.
      for (Path path : (Iterable<Path>)paths::iterator) Files.copy(path, depot.resolve(source.relativize(path).toString()));
    }
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(depot);
    host.loadPlugins(WarblerJobsTest.class.getClassLoader());
  }

  /** The project's JRuby SDK leaves the SDK table, where the next test classes of this process take their SDK from. */
  @AfterClass
  public static void removeTheProjectsSdk() {
    Sdk sdk = ProjectJdkTable.getInstance().findJdk("jruby-9.3.9.0");
    // The SDK may not be there, for example when the assumption skipped the class, hence the null
    // check.
    if (sdk != null) ProjectJdkTable.getInstance().removeJdk(sdk);
  }

  @Test
  public void okSavesTheConfigurationAndWarbleWritesTheWarOfTheApplicationsFiles() throws Exception {
    // The buffer is never reset, so only text after this offset belongs to this test, whichever
    // order the tests run in.
    int from = OUT.size();
    // The text after = is what gets typed into the dialog as the output file name before OK.
    assertTrue(Actions.perform(host, "JRuby.Warbler=shop", depot.resolve("config/routes.rb").toString()));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("dialog Warbler\nOutput file name:\n"));
    assertTrue(out, out.contains("-- typed 'shop'\n-- run Create a war file of the Rails application with Warbler\nCreating shop.war\n"));
    assertTrue(out, out.contains("Wrote shop.war: 13 entries\n-- exit code 0\n"));
    assertTrue(new String(Files.readAllBytes(depot.resolve("config/warble.rb")), "UTF-8").contains("config.war_name = \"shop\""));
    List<String> entries = new ArrayList<String>();
    // Entry names are collected so the test can check that application files sit under WEB-INF and
    // public files at the root.
    try (ZipFile war = new ZipFile(depot.resolve("shop.war").toFile())) {
      war.stream().forEach(entry -> entries.add(entry.getName()));
    }
    assertTrue(entries.toString(), entries.contains("WEB-INF/app/models/product.rb") && entries.contains("WEB-INF/config.ru")
                                    && entries.contains("index.html") && entries.contains("WEB-INF/web.xml"));
    // warble.rb's excludes
    assertFalse(entries.toString(), entries.contains("WEB-INF/lib/tasks/stock.rake"));
  }

  @Test
  public void aFileNameTheValidatorRefusesIsTheDialogsError() throws Exception {
    int from = OUT.size();
    // The asterisk makes the name invalid: the dialog prints its error, yet perform still reports
    // the action as done.
    assertTrue(Actions.perform(host, "JRuby.Warbler=shop*", depot.resolve("config/routes.rb").toString()));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("-- typed 'shop*'\n-- error The output file name is not valid\n"));
  }
}

/*
 * Tests drive the start end to end through a Host that writes into an in-memory buffer. Each test
 * builds a host, optionally on a project folder from the test resources, loads plug-ins from the
 * test class path, runs one feature and checks the printed text. One test instead launches the
 * start as a separate JVM, to check that it exits after printing.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.dupLocator.CssDuplocateSettings;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The start's forms, each through a part that uses it. */
public class FormsTest {
  /**
   * JUnit creates a new instance for each test, so this buffer never carries output from one test
   * into another.
   */
  private final ByteArrayOutputStream myOut = new ByteArrayOutputStream();

  private Host host(String projectDir) throws Exception {
    // Auto-flushing and UTF-8, so out() decodes exactly the bytes the host has written so far.
    Host host = new Host(new PrintStream(myOut, true, "UTF-8"));
    // The project folder is given to the host before loadPlugins runs.
    if (projectDir != null) host.setProjectDir(new File(resource(projectDir)).toPath());
    host.loadPlugins(FormsTest.class.getClassLoader());
    return host;
  }

  private static String resource(String name) throws Exception {
    // Resources are turned into file paths through their URI, so they must lie on disk and not
    // inside a jar.
    return new File(FormsTest.class.getResource(name).toURI()).getPath();
  }

  private String out() {
    return new String(myOut.toByteArray(), StandardCharsets.UTF_8);
  }

  @Test
  public void onlyThePluginVerificationKeepsAComponentFromStarting() throws Exception {
    // Every failure the host records must be the unverified plug-in one; with no failures at all,
    // the loop passes.
    for (String failure : host(null).getFailures()) assertTrue(failure, failure.contains("the plug-in is not verified"));
  }

  @Test
  public void projectFilesResolveAcrossFilesAndItsSettingsAreLoaded() throws Exception {
    try {
      Host host = host("/cssproject");
      host.runJobs("index.html", new String(java.nio.file.Files.readAllBytes(new File(resource("/cssproject/index.html")).toPath()), StandardCharsets.UTF_8));
      assertTrue(out(), out().contains("'banner' -> site.css (0,7)"));
      // The duplicates lower bound is application-wide state, here 2 as read from the project's
      // settings, so finally sets it back to 5 for the tests that follow.
      assertEquals(2, CssDuplocateSettings.getInstance().LOWER_BOUND);
    }
    finally {
      CssDuplocateSettings.getInstance().LOWER_BOUND = 5;
    }
  }

  @Test
  public void aRailsApplicationProjectGetsItsFacet() throws Exception {
    host("/rails/blog");
    assertTrue(out(), out().contains("framework detected: Ruby on Rails"));
  }

  @Test
  public void editorActionShowsTheStructureAndAnUnknownIdIsSaid() throws Exception {
    Host host = host(null);
    assertTrue(Actions.perform(host, "FileStructurePopup", resource("/ruby/jobs/shapes.rb")));
    assertTrue(out(), out().contains("shapes.rb\n  Shapes\n    Circle\n      initialize(radius)\n"));
    assertEquals(false, Actions.perform(host, "NoSuchAction", null));
    assertTrue(out().contains("NoSuchAction: no such action"));
  }

  @Test
  public void settingsPageIsResetAndApplied() throws Exception {
    assertEquals(1, Settings.show(host(null), "Ruby SDK and Gems"));
    assertTrue(out(), out().contains("label 'Language level:'\n  choice 'Ruby 1.9'"));
    assertTrue(out(), out().contains("applied"));
  }

  @Test
  public void aPagesChildPagesAreShownAsPagesOfTheirOwn() throws Exception {
    assertEquals(1, Settings.show(host("/gems/shelf"), "Load Path"));
    // The expected list entry is built from the resource folder, so the page must show the
    // module's lib folder as an absolute path.
    assertTrue(out(), out().contains("== settings page Load Path (org.jetbrains.plugins.ruby.settings.RubyLoadPathConfigurable)\n  list of 1: "
                                     + resource("/gems/shelf/lib") + "\nmodified: false\napplied\n"));
  }

  @Test
  public void debugHandsTheConfigurationToTheDebugRunner() throws Exception {
    Debug.debug(host(null), resource("/ruby/examples/hello.rb"));
    assertTrue(out(), out().contains("-- debug with RubyDebugRunner"));
  }

  @Test
  public void aProjectsRakeTemplateGoesFirstOnlyForARakeFile() throws Exception {
    host("/gems/shelf").run(resource("/gems/shelf/lib/shelf.rb"));
    assertTrue(out(), out().contains("-- run Ruby: shelf.rb\n"));
  }

  @Test
  public void aRakeFileInASubfolderRunsTheTemplatesTaskInTheModulesRakeHome() throws Exception {
    host("/gems/shelf").run(resource("/gems/shelf/lib/tasks/hello.rake"));
    assertTrue(out(), out().contains("-- run Rake: hello.rake\nbooks: 2\n"));
  }

  @Test
  public void theStartEndsWhenItsJobHasPrintedThoughTheProjectsSshSessionsStayOpen() throws Exception {
    File output = File.createTempFile("start", ".txt");
    output.deleteOnExit();
    // Output goes to a file rather than a pipe, so a child that prints a lot can't stall on a full
    // pipe while this test waits.
    Process start = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                                       "start.Main", "--project", resource("/remote/project"), "--settings", "Ruby SDK and Gems")
      .redirectErrorStream(true).redirectOutput(output).start();
    boolean ended = start.waitFor(60, TimeUnit.SECONDS);
    // The forced destroy runs whether or not the child ended, so no process is left running after
    // the test.
    start.destroyForcibly();
    String printed = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
    // The child must both end within the minute and have printed an applied settings page.
    assertTrue(printed, ended && printed.contains("\napplied\n"));
  }

  @Test
  public void diagramOfTheClassAtTheCaret() throws Exception {
    // The number after the colon places the caret, which must land within the Circle class for the
    // expected diagram.
    assertTrue(Diagrams.show(host(null), "Ruby", resource("/ruby/jobs/shapes.rb") + ":50"));
    assertTrue(out(), out().contains("== diagram Ruby of Circle\nnode Circle"));
  }
}

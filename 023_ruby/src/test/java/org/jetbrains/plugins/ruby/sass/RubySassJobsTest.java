/*
 * Runs the host's jobs on a small Rails application, loaded from test resources, to check three
 * things: Sass functions defined in Ruby, imports resolved through the asset path, and the
 * suppression of background tasks. A single Host, created once before all tests, prints to one
 * shared buffer. Each test resets the buffer before it runs jobs and then searches what was
 * printed, so it reads only its own output. Expected reference lines give the element's text
 * range, its text and the file it resolves to.
 */
package org.jetbrains.plugins.ruby.sass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.plugins.bgtask.config.BackgroundTaskSuppressor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Host;

/** Sass functions defined in Ruby and the Rails asset pipeline's imports, in the small Rails application opened as a project. */
public class RubySassJobsTest {
  /**
   * Shared by all tests; the PrintStream writes UTF-8 and flushes itself, and the tests read the
   * buffer back as UTF-8.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static File app;

  @BeforeClass
  public static void openProject() throws Exception {
    // The resource must be a folder on disk, because new File(URI) accepts only file URIs.
    app = new File(RubySassJobsTest.class.getResource("/rails/blog").toURI());
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(app.toPath());
    host.loadPlugins(RubySassJobsTest.class.getClassLoader());
  }

  private static String stylesheet() throws Exception {
    return new String(Files.readAllBytes(new File(app, "app/assets/stylesheets/application.css.scss").toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void rubyDefinedFunctionIsCompletedAndResolvedAndImportsFollowTheAssetPath() throws Exception {
    String text = stylesheet();
    OUT.reset();
    // The caret lands three characters into the first "double", as in "dou|ble", so completion
    // should offer the full name.
    host.runJobs("application.css.scss", text, text.indexOf("double") + 3);
    String out = OUT.toString("UTF-8");
    // The heading repeats the same offset; if "double" starts at 40, both the caret and the
    // heading use 43.
    assertTrue(out, out.contains("-- completion at " + (text.indexOf("double") + 3) + "\ndouble\n"));
    // The range (35,46) spans 11 characters, the length of 'double(4px)'; 'triple(1px)' at (59,70)
    // also spans 11.
    assertTrue(out, out.contains("RubySassFunctionReference (35,46) 'double(4px)' -> sass_functions.rb"));
    assertTrue(out, out.contains("RubySassFunctionReference (59,70) 'triple(1px)' -> unresolved"));
    assertTrue(out, out.contains("Cannot find function 'triple'"));
    assertFalse(out, out.contains("Cannot find function 'double'"));
    // The range (9,13) covers the 4 characters of 'base', which resolves to base.css.scss.
    assertTrue(out, out.contains("RubySassScssImportReference (9,13) 'base' -> base.css.scss"));
  }

  @Test
  public void importOfAGemsStylesheetResolvesAlongTheGemsAssetsFolders() throws Exception {
    // bootstrap-sass of the Gemfile.lock, installed in the bundle's path, holds vendor/assets/stylesheets/bootstrap.scss
    File theme = new File(app, "app/assets/stylesheets/theme.css.scss");
    OUT.reset();
    host.runJobs(theme.toPath(), new String(Files.readAllBytes(theme.toPath()), StandardCharsets.UTF_8), -1);
    String out = OUT.toString("UTF-8");
    // The range (9,18) covers the 9 characters of 'bootstrap'.
    assertTrue(out, out.contains("RubySassScssImportReference (9,18) 'bootstrap' -> bootstrap.scss"));
    // the Ruby part loads after the Sass part it depends on: its reference is the import's last, the one the inspection takes
    assertFalse(out, out.contains("Cannot resolve import"));
  }

  @Test
  public void backgroundTasksAreSuppressedInARailsApplicationOnly() throws Exception {
    BackgroundTaskSuppressor suppressor = null;
    // If several suppressors are registered, the last one wins, because each entry overwrites the
    // one before.
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.backgroundTaskSuppressor")) suppressor = (BackgroundTaskSuppressor)entry.instance;
    assertTrue(suppressor.suppressed(host.open(new File(app, "app/models/post.rb").getPath()), null));
    // This second host is given no project folder, so "lone.rb" is not inside any Rails
    // application.
    Host other = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    other.loadPlugins(RubySassJobsTest.class.getClassLoader());
    // runJobs with a name and text returns the file that suppressed is asked about.
    assertFalse(suppressor.suppressed(other.runJobs("lone.rb", "puts 1\n"), null));
  }
}

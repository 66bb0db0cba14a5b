package start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * --debug of a program of the bundled project kept in gems/basket (its Gemfile lists no debugger gem; its Ruby
 * configurations run in the bundle's context): the debugger's gems are preloaded (rb/gems/debug_preloader.rb) before
 * bundler/setup, so the session stops at the workspace's breakpoint and the program runs on in the bundle. 005 finds
 * Bundler as an installed gem (Debian's ruby-bundler, installed by .ci/run).
 */
public class BundledRubyDebugJobsTest {
  @Test
  public void aBundledProgramStopsAtItsBreakpointAndRunsInTheBundle() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The path is relative to the working directory, so the test must run from the directory that
    // holds 005_org; toAbsolutePath fixes it before the host uses it.
    Path basket = Paths.get("005_org/src/test/resources/gems/basket").toAbsolutePath();
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    host.setProjectDir(basket);
    host.loadPlugins(BundledRubyDebugJobsTest.class.getClassLoader());
    // Drives the whole session: the run, the stop at the breakpoint, the variable view, the resume
    // and the end, all written to bytes.
    Debug.debug(host, basket.resolve("basket.rb").toString());
    String out = bytes.toString("UTF-8");
    assertTrue(out, out.contains("-- run Ruby: basket.rb\n-- debug with RubyDebugRunner\nsession started\nbreakpoint basket.rb:7\n"));
    assertTrue(out, out.contains("breakpoint reached basket.rb:7\n"));
    // The variable view prints an indented name, its type in braces and its value.
    assertTrue(out, out.contains("\n    total = {Integer} 5\n"));
    assertTrue(out, out.contains("resumed\nconsole: total 5\nconsole: bundle: rake\n"));
  }

  /**
   * A project whose lock names gems that were never installed (gems/stale): the Gemfile's gem is reported as missing in
   * the locked version, and its program, run in the bundle's context, stops at Bundler's own error.
   */
  @Test
  public void aProjectWhoseLockedGemsAreMissingReportsThemAndBundlersError() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Path stale = Paths.get("005_org/src/test/resources/gems/stale").toAbsolutePath();
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    host.setProjectDir(stale);
    host.loadPlugins(BundledRubyDebugJobsTest.class.getClassLoader());
    // Runs the jobs on the Gemfile's text under its full path; the report checked below carries a
    // character range into that text.
    host.runJobs(stale.resolve("Gemfile"), new String(Files.readAllBytes(stale.resolve("Gemfile")), "UTF-8"), -1);
    String out = bytes.toString("UTF-8");
    // The version after "ruby 3." is left open, so the check is split into two contains calls.
    assertTrue(out, out.contains("(31,46): Gem 'test-unit' is installed in the SDK 'ruby 3.") && out.contains(", but not in the required version"));
    // Cleared so the next checks see only the output of running stale.rb.
    bytes.reset();
    host.run(stale.resolve("stale.rb").toString());
    out = bytes.toString("UTF-8");
    assertTrue(out, out.contains("-- run Ruby: stale.rb\n"));
    assertTrue(out, out.contains("Could not find test-unit-3.3.9, power_assert-2.0.3 in any of the sources (Bundler::GemNotFound)"));
    // The output must not contain "not reached", so the run must stop at Bundler's error.
    assertTrue(out, !out.contains("not reached"));
  }
}

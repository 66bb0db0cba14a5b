package start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Assume;
import org.junit.Test;

/**
 * --debug of a program of the bundled project kept in gems/basket (its Gemfile lists no debugger gem; its Ruby
 * configurations run in the bundle's context): the debugger's gems are preloaded (rb/gems/debug_preloader.rb) before
 * bundler/setup, so the session stops at the workspace's breakpoint and the program runs on in the bundle. 005 finds
 * Bundler only as an installed gem (Debian's ruby-bundler), not as Ruby's default gem.
 */
public class BundledRubyDebugJobsTest {
  @Test
  public void aBundledProgramStopsAtItsBreakpointAndRunsInTheBundle() throws Exception {
    Assume.assumeTrue("Debian's ruby-bundler is not installed",
                      new File("/usr/share/rubygems-integration/all/gems").list((dir, name) -> name.startsWith("bundler-")).length > 0);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Path basket = Paths.get("005_org/src/test/resources/gems/basket").toAbsolutePath();
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    host.setProjectDir(basket);
    host.loadPlugins(BundledRubyDebugJobsTest.class.getClassLoader());
    Debug.debug(host, basket.resolve("basket.rb").toString());
    String out = bytes.toString("UTF-8");
    assertTrue(out, out.contains("-- run Ruby: basket.rb\n-- debug with RubyDebugRunner\nsession started\nbreakpoint basket.rb:7\n"));
    assertTrue(out, out.contains("breakpoint reached basket.rb:7\n"));
    assertTrue(out, out.contains("\n    total = {Integer} 5\n"));
    assertTrue(out, out.contains("resumed\nconsole: total 5\nconsole: bundle: rake\n"));
  }
}

/*
 * Builds a throwaway project in a temporary folder, with a Meter class under lib and a main.rb
 * that requires it. It runs main.rb through Coverage.run with its output captured, then checks the
 * script's own output and the per-file coverage summary.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * --coverage of a plain script of a project outside the checkout (a new folder): the Ruby configuration runs in the
 * script's folder, and SimpleCov measures the project's files, its library among them.
 */
public class RubyScriptCoverageJobsTest {
  @Test
  public void aScriptOfAProjectOutsideTheCheckoutGetsItsLibrarysCoverage() throws Exception {
    Path project = Files.createTempDirectory("meter");
    Files.createDirectories(project.resolve("lib"));
    Files.write(project.resolve("lib/meter.rb"), ("class Meter\n  def initialize\n    @total = 0\n  end\n\n  def add(n)\n"
                                                  + "    @total += n\n    self\n  end\n\n  def reset\n    @total = 0\n  end\n\n"
                                                  + "  attr_reader :total\nend\n").getBytes("UTF-8"));
    // main.rb prints 5 (2 plus 3 through the chained add calls) and then its working folder, which
    // shows where the script ran.
    Files.write(project.resolve("main.rb"), "require_relative 'lib/meter'\nputs Meter.new.add(2).add(3).total\nputs Dir.pwd\n".getBytes("UTF-8"));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    host.setProjectDir(project);
    host.loadPlugins(RubyScriptCoverageJobsTest.class.getClassLoader());
    assertEquals(0, Coverage.run(host, project.resolve("main.rb").toString()));
    String out = bytes.toString("UTF-8");
    // its output, in the script's folder (SimpleCov's warning on standard error may come between)
    assertTrue(out, out.contains("-- run Ruby: main.rb\n") && out.contains("\n5\n") && out.contains("\n" + project.toRealPath() + "\n"));
    // reset is never called, so its body is the one missed line of meter.rb: 8 of 9 is 88.9%,
    // printed as 88.
    assertTrue(out, out.contains("-- coverage\nlib/meter.rb: 8 of 9 lines covered (88%)\nmain.rb: 3 of 3 lines covered (100%)\n"));
  }
}

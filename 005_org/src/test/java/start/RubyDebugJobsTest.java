/*
 * Drives one debug session of the ruby/debug project through Host and Debug.debug, printing into a
 * UTF-8 buffer. It then checks the printed stop: three frames, innermost first, then the top-level
 * script.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * --debug of the small project kept in ruby/debug: the stop at the workspace's breakpoint lists the program's frames with
 * their places as RubyStackFrame writes them (a method's name, file and line, its class; the script's file and line), and
 * a string value in its quotes.
 */
public class RubyDebugJobsTest {
  @Test
  public void theFramesOfAStopPrintTheirPlacesAndAStringItsValue() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Path project = Paths.get("005_org/src/test/resources/ruby/debug").toAbsolutePath();
    // Autoflush is on, so each printed line is in the buffer before it is read back.
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    host.setProjectDir(project);
    host.loadPlugins(RubyDebugJobsTest.class.getClassLoader());
    Debug.debug(host, project.resolve("fruit.rb").toString());
    String out = bytes.toString("UTF-8");
    assertTrue(out, out.contains("breakpoint reached fruit.rb:5\n  frame 0: pick [fruit.rb:5] (Basket)\n    name = \"pear\"\n    w = \"Pear\"\n"));
    assertTrue(out, out.contains("\n  frame 1: fill [fruit.rb:11]\n"));
    assertTrue(out, out.contains("\n  frame 2: fruit.rb:14\n"));
    // Frame 2 is the script's top level, so asserting that no frame 3 appears pins the listing at
    // exactly three frames.
    assertFalse(out, out.contains("frame 3"));
  }
}

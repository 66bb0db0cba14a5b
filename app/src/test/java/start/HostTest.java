/*
 * Loads the plug-in descriptors visible to the test class loader once into a Host that prints to a
 * shared buffer. It then checks the load summary and the created count, and that runJobs on an
 * unregistered extension returns null and prints a message naming the file.
 */
package start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;

public class HostTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(HostTest.class.getClassLoader());
  }

  @Test
  public void descriptorsOnTheClassPathAreLoaded() {
    assertTrue(OUT.toString().contains("plug-ins loaded:"));
    assertTrue(host.getCreatedCount() > 0);
  }

  @Test
  public void aFileOfNoRegisteredTypeGetsAClearMessage() throws Exception {
    assertNull(host.runJobs("notes.unknownext", "text"));
    assertTrue(OUT.toString("UTF-8").contains("notes.unknownext: no registered file type for this file"));
  }
}

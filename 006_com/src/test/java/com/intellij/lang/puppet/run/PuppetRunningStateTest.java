/*
 * Runs the real puppet executable on hello.pp, once through PuppetRunningState directly and once
 * through a Host that goes through the registered configuration type. Both tests are skipped
 * rather than failed when no executable named puppet is on the PATH. Each test checks for the
 * notice the manifest prints; the direct test also checks the exit code and the command line.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;

import org.junit.Assume;
import org.junit.Test;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PuppetRunningStateTest {

  private static boolean puppetInstalled() {
    // Checks every PATH directory for an executable file named exactly puppet.
    for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
      if (new File(dir, "puppet").canExecute()) return true;
    }
    return false;
  }

  @Test
  public void appliesAManifestWithPuppet() throws Exception {
    Assume.assumeTrue("Debian's puppet is not installed", puppetInstalled());
    URL manifest = PuppetRunningStateTest.class.getResource("/puppet/hello.pp");
    PuppetRunnerParameters parameters = new PuppetRunnerParameters();
    parameters.setFilePath(new File(manifest.toURI()).getPath());
    OSProcessHandler handler = (OSProcessHandler)new PuppetRunningState(new ExecutionEnvironment(), parameters).startProcess();
    String output;
    // The output is read to its end before waitFor, so the process cannot stall on a full pipe
    // while the test waits.
    try (InputStream in = handler.getProcess().getInputStream()) {
      output = new String(in.readAllBytes(), "UTF-8");
    }
    assertEquals(output, 0, handler.getProcess().waitFor());
    assertTrue(output, output.contains("Notice: hello from puppet"));
    // The --color=false flag keeps colour escape codes out of the captured text that the
    // assertions search.
    assertTrue(handler.getCommandLine(), handler.getCommandLine().startsWith("puppet apply --color=false "));
  }

  @Test
  public void theStartRunsAManifestThroughTheRegisteredConfigurationType() throws Exception {
    Assume.assumeTrue("Debian's puppet is not installed", puppetInstalled());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(PuppetRunningStateTest.class.getClassLoader());
    String manifest = new File(PuppetRunningStateTest.class.getResource("/puppet/hello.pp").toURI()).getPath();
    assertEquals(out.toString("UTF-8"), 0, host.run(manifest));
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("-- run Puppet: hello.pp\n"));
    assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("Notice: hello from puppet"));
  }
}

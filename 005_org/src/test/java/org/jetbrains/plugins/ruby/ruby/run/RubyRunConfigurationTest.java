package org.jetbrains.plugins.ruby.ruby.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Assume;
import org.junit.Test;

import start.Host;

/** A Ruby script run from its run configuration, as the start runs a file: Debian's ruby prints the script's output. */
public class RubyRunConfigurationTest {
  @Test
  public void runsAScriptWithTheRubySdk() throws Exception {
    Assume.assumeTrue("Debian's ruby is not installed", new File("/usr/bin/ruby").canExecute());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(RubyRunConfigurationTest.class.getClassLoader());
    File script = new File(RubyRunConfigurationTest.class.getResource("/ruby/examples/hello.rb").toURI());
    int exitCode = host.run(script.getPath());
    String output = out.toString("UTF-8");
    assertEquals(output, 0, exitCode);
    assertTrue(output, output.contains("-- run Ruby: hello.rb\nHello, world!\nruby "));
  }
}

/*
 * Runs real Ruby scripts through the host and checks their printed output and exit code. Each test
 * is skipped unless an executable ruby exists at /usr/bin/ruby. The first runs a resource script
 * directly. The second writes a temporary project: a Rakefile, a Ruby module file, and a workspace
 * whose default Rake configuration holds the task name and arguments. It then runs the Rakefile,
 * so the run takes that configuration.
 */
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
    // Assume marks the test as skipped, not failed, when the interpreter is missing.
    Assume.assumeTrue("Debian's ruby is not installed", new File("/usr/bin/ruby").canExecute());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(RubyRunConfigurationTest.class.getClassLoader());
    // Going through the URI turns the resource into a file path, which works only when the
    // resources are plain files on disk.
    File script = new File(RubyRunConfigurationTest.class.getResource("/ruby/examples/hello.rb").toURI());
    int exitCode = host.run(script.getPath());
    String output = out.toString("UTF-8");
    assertEquals(output, 0, exitCode);
    // After the host's header comes the script's own line, and the output goes on with a line that
    // starts with "ruby ".
    assertTrue(output, output.contains("-- run Ruby: hello.rb\nHello, world!\nruby "));
  }

  @Test
  public void aRakeTaskGetsEachArgumentAndEachEnvironmentAssignment() throws Exception {
    Assume.assumeTrue("Debian's ruby is not installed", new File("/usr/bin/ruby").canExecute());
    // The temporary project is left in place after the test.
    java.nio.file.Path project = java.nio.file.Files.createTempDirectory("greet");
    java.nio.file.Files.writeString(project.resolve("Rakefile"),
      "task :greet, [:a, :b] do |t, args|\n  puts \"a=#{args[:a]} b=#{args[:b]} x=#{ENV['X']} y=#{ENV['Y']}\"\nend\n");
    java.nio.file.Files.writeString(project.resolve("greet.iml"), "<module type=\"RUBY_MODULE\" version=\"4\"/>\n");
    java.nio.file.Files.createDirectory(project.resolve(".idea"));
    java.nio.file.Files.writeString(project.resolve(".idea/workspace.xml"),
      "<project version=\"4\">\n  <component name=\"RunManager\">\n" +
      "    <configuration default=\"true\" type=\"RakeRunConfigurationType\" factoryName=\"Rake\">\n" +
      "      <RAKE_RUN_CONFIG_SETTINGS_ID NAME=\"RAKE_TASK_NAME\" VALUE=\"greet\" />\n" +
      "      <RAKE_RUN_CONFIG_SETTINGS_ID NAME=\"RAKE_TASK_ARGS\" VALUE=\"1 2 X=3 Y=4\" />\n" +
      "    </configuration>\n  </component>\n</project>\n");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    // Set before the plugins are loaded and before the Rakefile is run, so both work on the
    // temporary project written above.
    host.setProjectDir(project);
    host.loadPlugins(RubyRunConfigurationTest.class.getClassLoader());
    int exitCode = host.run(project.resolve("Rakefile").toString());
    String output = out.toString("UTF-8");
    assertEquals(output, 0, exitCode);
    assertTrue(output, output.contains("-- run Rake: Rakefile\na=1 b=2 x=3 y=4\n"));
  }
}

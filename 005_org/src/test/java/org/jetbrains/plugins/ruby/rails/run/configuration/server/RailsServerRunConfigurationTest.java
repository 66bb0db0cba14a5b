/*
 * Creates a temporary application folder holding script/rails and sets up thin and unicorn run
 * configurations with the same address, port and environment. For each server type it compares the
 * server script path and the parameters that the type's command-line generator produces. One host,
 * loaded once before the test, supplies the project that every configuration is attached to. The
 * parameters are added in a fixed group order, so the expected strings also pin down that order.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server;

import static org.junit.Assert.assertEquals;

import com.intellij.execution.configurations.ParamsGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline.RailsServerRunCommandLineGenerator;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline.RailsServerRunCommandLineGeneratorFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/**
 * The Rails server run configuration of an application (its folder the working directory) starts the application's
 * script/rails with the parameters of the chosen server: the server's name and Rails' options, or Unicorn's own.
 */
public class RailsServerRunConfigurationTest {
  /**
   * Set only in loadPlugins and read by configuration() for its project.
   */
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RailsServerRunConfigurationTest.class.getClassLoader());
  }

  @Test
  public void buildsTheServerCommandLineForTheServerType() throws Exception {
    File app = Files.createTempDirectory("rails_app").toFile();
    File script = new File(app, "script/rails");
    script.getParentFile().mkdirs();
    // This is a real file at script/rails below the working directory, the path that
    // getRailsServerScriptPath is expected to return for both server types.
    Files.write(script.toPath(), "# rails\n".getBytes("UTF-8"));

    RailsServerRunConfiguration thin = configuration(app, "thin");
    assertEquals(script.getPath(), thin.getRailsServerScriptPath());
    // For thin the server name comes first, then Rails' -b, -p and -e flags. For unicorn there is
    // no name: address and port merge into -l host:port, and -E gives the environment.
    assertEquals("thin -b 127.0.0.1 -p 3001 -e test", serverParameters(thin));

    RailsServerRunConfiguration unicorn = configuration(app, "unicorn");
    assertEquals(script.getPath(), unicorn.getRailsServerScriptPath());
    assertEquals("-l 127.0.0.1:3001 -E test", serverParameters(unicorn));
  }

  private static RailsServerRunConfiguration configuration(File app, String serverType) {
    RailsServerRunConfiguration configuration = new RailsServerRunConfiguration(host.getProject(), null, "Rails");
    configuration.setWorkingDirectory(app.getPath());
    configuration.setServerType(serverType);
    configuration.setIPAddr("127.0.0.1");
    configuration.setPort("3001");
    configuration.setRailsEnvironmentType("test");
    return configuration;
  }

  /** The parameters in the order the run state adds them after the script. */
  private static String serverParameters(RailsServerRunConfiguration configuration) {
    RailsServerRunCommandLineGenerator generator = RailsServerRunCommandLineGeneratorFactory.create(configuration);
    ParamsGroup group = new ParamsGroup("server");
    generator.addServerParameter(configuration.getServerType(), group);
    // The configuration keeps the port as a string, so it is parsed here: "3001" gives 3001, and a
    // non-numeric port would throw NumberFormatException.
    generator.addIpAddressAndPortParameters(configuration.getIPAddr(), Integer.parseInt(configuration.getPort()), group);
    generator.addEnvironmentParameter(configuration.getRailsEnvironmentType(), group);
    // The parameters are joined with single spaces, so the expected strings have no leading space
    // even when the generator adds no server name.
    return String.join(" ", group.getParameters());
  }
}

/*
 * Builds the command line for the Unicorn server, which is launched through the unicorn_rails
 * executable from the unicorn gem. Host and port are joined into one listen value after -l, and
 * the environment follows -E. No separate server argument is added. When the executable cannot be
 * found, the base generator's script is used.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.configurations.ParamsGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;

public class UnicornServerRunCommandLineGenerator extends BaseRailsServerRunCommandLineGenerator {

  public static final String UNICORN_EXECUTABLE_GEM = "unicorn_rails";
  public static final String PARAMETER_PREFIX_HOST_AND_PORT = "-l";
  public static final String PARAMETER_PREFIX_ENVIRONMENT = "-E";

  public UnicornServerRunCommandLineGenerator(RailsServerRunConfiguration runConfig) {
    super(runConfig);
  }

  @Override
  public void addIpAddressAndPortParameters(@NotNull String ipAddress,
                                            int port,
                                            @NotNull ParamsGroup paramsGroup) {
    final StringBuilder builder = new StringBuilder();
    builder.append(ipAddress).append(':').append(String.valueOf(port));

    paramsGroup.addParameter(PARAMETER_PREFIX_HOST_AND_PORT);
    paramsGroup.addParameter(builder.toString());
  }

  @Override
  public void addEnvironmentParameter(@NotNull String environment, @NotNull ParamsGroup paramsGroup) {
    paramsGroup.addParameter(PARAMETER_PREFIX_ENVIRONMENT);
    paramsGroup.addParameter(environment);
  }

  @Override
  public void addServerParameter(@NotNull String serverName, @NotNull ParamsGroup paramsGroup) {
    //nothing to do in this case
  }

  @Override
  @Nullable
  public String getServerScript() {
    // Searches the gem named "unicorn" for the unicorn_rails executable; a null result means it
    // was not found and triggers the fallback below.
    String serverScript = GemUtil.getGemExecutableRubyScriptPath(myConfig.getModule(),
                                                                 myConfig.getSdk(),
                                                                 "unicorn",
                                                                 UNICORN_EXECUTABLE_GEM);
    if (serverScript != null) {
      return serverScript;
    }
    return super.getServerScript();
  }
}

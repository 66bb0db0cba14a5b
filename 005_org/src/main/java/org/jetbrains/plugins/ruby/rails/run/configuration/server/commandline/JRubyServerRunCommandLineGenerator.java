/*
 * Builds command lines for a JRuby server run through its gem's own executable. It differs from
 * the base only in the address flag, an empty server-name argument and where the script is looked
 * up.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.configurations.ParamsGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;

/**
 * A JRuby server (Trinidad, GlassFish) started by its gem's executable, named like the server type; it takes the
 * address with "-a", the port with "-p" and the environment with "-e", and needs no server name.
 */
public class JRubyServerRunCommandLineGenerator extends BaseRailsServerRunCommandLineGenerator {
  public JRubyServerRunCommandLineGenerator(@NotNull final RailsServerRunConfiguration config) {
    super(config);
  }

  @Override
  public void addIpAddressAndPortParameters(@NotNull final String ipAddress, final int port, @NotNull final ParamsGroup paramsGroup) {
    // These servers take the address with "-a", where the base uses "-b".
    paramsGroup.addParameter("-a");
    paramsGroup.addParameter(ipAddress);
    paramsGroup.addParameter("-p");
    paramsGroup.addParameter(String.valueOf(port));
  }

  @Override
  public void addServerParameter(@NotNull final String serverName, @NotNull final ParamsGroup paramsGroup) {
    // the executable is the server
  }

  @Override
  @Nullable
  public String getServerScript() {
    // The server type in lower case serves as both the gem name and the executable name.
    final String serverType = myConfig.getServerType().toLowerCase();
    final String script = GemUtil.getGemExecutableRubyScriptPath(myConfig.getModule(), myConfig.getSdk(), serverType, serverType);
    // When the gem executable cannot be found, the application's script/rails or script/server is
    // used instead.
    return script != null ? script : super.getServerScript();
  }
}

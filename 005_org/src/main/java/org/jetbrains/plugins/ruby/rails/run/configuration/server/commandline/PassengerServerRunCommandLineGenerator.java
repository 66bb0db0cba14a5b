/*
 * Builds the Passenger standalone command line. The "start" subcommand takes the place of the
 * server name, the address and port use "-a" and "-p", and the script is the passenger gem's
 * executable.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.configurations.ParamsGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.rails.ExternalRailsSettings;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;

/**
 * Passenger standalone: "passenger start -a address -p port -e environment".
 */
public class PassengerServerRunCommandLineGenerator extends BaseRailsServerRunCommandLineGenerator {
  public PassengerServerRunCommandLineGenerator(@NotNull final RailsServerRunConfiguration config) {
    super(config);
  }

  @Override
  public void addServerParameter(@NotNull final String serverName, @NotNull final ParamsGroup paramsGroup) {
    // "start" is added whatever serverName holds. It fills the slot the base gives to the server
    // name, so it lands wherever the caller puts that call.
    paramsGroup.addParameter("start");
  }

  @Override
  public void addIpAddressAndPortParameters(@NotNull final String ipAddress, final int port, @NotNull final ParamsGroup paramsGroup) {
    paramsGroup.addParameter("-a");
    paramsGroup.addParameter(ipAddress);
    paramsGroup.addParameter("-p");
    paramsGroup.addParameter(String.valueOf(port));
  }

  @Override
  @Nullable
  public String getServerScript() {
    // PASSENGER_SERVER is passed as both the gem name and the executable name. If that lookup
    // yields null, the base search for the application's script is used.
    final String script = GemUtil.getGemExecutableRubyScriptPath(myConfig.getModule(), myConfig.getSdk(),
                                                                 ExternalRailsSettings.PASSENGER_SERVER,
                                                                 ExternalRailsSettings.PASSENGER_SERVER);
    return script != null ? script : super.getServerScript();
  }
}

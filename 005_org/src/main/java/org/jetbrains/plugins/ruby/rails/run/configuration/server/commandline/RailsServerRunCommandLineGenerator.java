package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ParamsGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;

/**
 * Builds the argument list for a Rails server process; each method appends its own parameters to a
 * shared ParamsGroup, so implementations may add nothing where the server takes a value elsewhere.
 */
public interface RailsServerRunCommandLineGenerator {
  /**
   * Adds IP-Address and Port parameters to provided parameter builder.
   *
   * @param ipAddress   IP-Address
   * @param port        Port
   * @param paramsGroup group of parameters to add IP-Address and Port
   */
  void addIpAddressAndPortParameters(@NotNull String ipAddress,
                                     int port,
                                     @NotNull ParamsGroup paramsGroup);

  /**
   * Adds Environment parameter to provided parameter builder.
   *
   * @param environment Environment
   * @param paramsGroup group of parameters to add Environment
   */
  void addEnvironmentParameter(@NotNull String environment,
                               @NotNull ParamsGroup paramsGroup);


  /**
   * Adds server related parameters to provided parameter builder.
   *
   * @param serverName  name of the server
   * @param paramsGroup group of parameters to add server parameters
   */
  void addServerParameter(@NotNull String serverName,
                          @NotNull ParamsGroup paramsGroup);

  /**
   * Returns script to run server.
   *
   * @return script to run server or null
   */
  @Nullable
  String getServerScript();

  /**
   * Override this method to add or modify environment variables for RailsServer
   *
   * @param runConfig       the configuration object
   * @param commandLineData the process launch parameters
   * @param runnerName      the runner name
   * @throws com.intellij.execution.ExecutionException
   */
  void addEnvironmentVariables(RailsServerRunConfiguration runConfig,
      RubyCommandLineData commandLineData,
      String runnerName) throws ExecutionException;
}

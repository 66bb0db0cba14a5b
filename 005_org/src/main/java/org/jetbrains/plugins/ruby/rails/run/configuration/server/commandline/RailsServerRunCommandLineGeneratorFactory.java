/*
 * Picks the command-line generator for a Rails server run configuration by checking its server
 * flags in a fixed order and falling back to the base generator when none is set.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;

public class RailsServerRunCommandLineGeneratorFactory {
  
  /**
   * The checks run in order, so a configuration that reports more than one kind gets the first
   * match: Unicorn beats JRuby, and so on.
   */
  public static RailsServerRunCommandLineGenerator create(RailsServerRunConfiguration config){
    if (config.isUnicornServer()){
      return new UnicornServerRunCommandLineGenerator(config);
    }
    else if (config.isJrubyServer()){
      return new JRubyServerRunCommandLineGenerator(config);
    }
    else if (config.isTorqueBox()) {
      return new TorqueBoxServerRunCommandLineGenerator(config);
    }
    else if (config.isPassenger()) {
      return new PassengerServerRunCommandLineGenerator(config);
    }
    else {
      return new BaseRailsServerRunCommandLineGenerator(config);
    }
  }
}

/*
 * A shared view of the gem, executable and argument settings, so that copyParams can move them
 * between any two implementations.
 */
package org.jetbrains.plugins.ruby.command.run;

/** The settings of a command run configuration: an executable of a gem and its arguments. */
public interface CommandRunConfigurationParams {
  String getGemName();

  void setGemName(String gemName);

  String getExecutableName();

  void setExecutableName(String executableName);

  String getExecutableArguments();

  void setExecutableArguments(String executableArguments);
}

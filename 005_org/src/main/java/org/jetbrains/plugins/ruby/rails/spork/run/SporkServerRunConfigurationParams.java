/*
 * The settings, read and written through getters and setters, that a Spork server configuration
 * keeps: script path, argument string and test framework.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

/** The settings of a Spork server run configuration: the spork script, its arguments, and the test framework it serves. */
public interface SporkServerRunConfigurationParams {
  String getScriptPath();

  void setScriptPath(String scriptPath);

  String getScriptArgs();

  void setScriptArgs(String scriptArgs);

  SupportedTestFramework getTestFramework();

  /**
   * The framework must not be null.
   */
  void setTestFramework(@NotNull SupportedTestFramework framework);
}

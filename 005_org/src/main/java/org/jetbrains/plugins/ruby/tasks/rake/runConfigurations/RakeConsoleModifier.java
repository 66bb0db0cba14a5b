/*
 * Declares an extension point for rake runs. An implementation says through isApplicable whether
 * it handles a configuration, then builds the console builder and process handler.
 * overrideRunnerId defaults to null, which keeps the caller's runner.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.Key;

/**
 * Lets another plug-in take over the console of a rake run: the first modifier applicable to the configuration builds
 * the console and the process handler, and may name another runner.
 */
public abstract class RakeConsoleModifier {
  /**
   * The id under which implementations are registered; existing registrations depend on it staying
   * the same.
   */
  public static final ExtensionPointName<RakeConsoleModifier> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.rakeConsoleModifier");
  /** The runner id of the command line before a modifier replaced it. */
  public static final Key<String> ORIGINAL_RUNNER_ID = Key.create("ruby.rake.original.runner.id");

  public abstract boolean isApplicable(RakeRunConfiguration configuration);

  public abstract TextConsoleBuilder createConsoleBuilder(RakeRunConfiguration configuration);

  /**
   * Receives the command line already built and the runner id in effect; a failed start is
   * reported through ExecutionException.
   */
  public abstract ProcessHandler createProcessHandler(RakeRunConfiguration configuration, GeneralCommandLine commandLine,
                                                      String runnerId) throws ExecutionException;

  /** The id of the runner that runs the configuration instead, or null to keep runnerId. */
  public String overrideRunnerId(String runnerId) {
    return null;
  }
}

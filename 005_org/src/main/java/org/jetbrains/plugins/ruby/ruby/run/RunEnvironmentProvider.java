/*
 * Extension point for environment variables; processRunConfig is the one call that applies every
 * registered provider to a run.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

/**
 * Adds environment variables to the run of a Ruby configuration; every registered provider sees the
 * run's copy of the environment in turn.
 */
public abstract class RunEnvironmentProvider {
  public static final ExtensionPointName<RunEnvironmentProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.runEnvironmentProvider");

  public abstract void process(@NotNull AbstractRubyRunConfiguration configuration, @NotNull Map<String, String> envs);

  /**
   * Providers run in the order the extension point lists them and share one map, so a later
   * provider sees, and may overwrite, what an earlier one put; the map must accept changes.
   */
  public static void processRunConfig(@NotNull final AbstractRubyRunConfiguration configuration, @NotNull final Map<String, String> envs) {
    for (RunEnvironmentProvider provider : EP_NAME.getExtensions()) {
      provider.process(configuration, envs);
    }
  }
}

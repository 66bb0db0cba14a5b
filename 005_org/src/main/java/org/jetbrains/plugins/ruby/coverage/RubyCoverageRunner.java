/*
 * Lets the Ruby runner take part in coverage runs. It accepts only the executor whose id is
 * "Coverage", and only for Ruby run configurations, and it gives each such run a fresh coverage
 * settings object.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageRunnerData;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.util.JDOMExternalizable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunner;

public class RubyCoverageRunner extends RubyRunner {

  @Override
  public boolean canRun(@NotNull final String executorId, @NotNull final RunProfile profile) {
    // Both checks must hold, so a Ruby configuration launched with any other executor is left to
    // other runners.
    return executorId.equals("Coverage") && profile instanceof AbstractRubyRunConfiguration;
  }

  @Override
  public JDOMExternalizable createConfigurationData(final ConfigurationInfoProvider settingsProvider) {
    return new CoverageRunnerData();
  }

  @Override
  @NotNull
  public String getRunnerId() {
    return "RubyCover";
  }
}

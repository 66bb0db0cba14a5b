/*
 * Hides namespaced generator actions by their prefix, based on what the module supports.
 * "test_unit:" generators are hidden when RSpec Rails support is on and the Test::Unit gem is not
 * attached. "rspec:" and "cucumber:" generators are hidden when their own support is off. Any
 * other name is shown.
 */
package org.jetbrains.plugins.ruby.rspec.actions.generators;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.cucumber.RubyCucumberUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.GeneratorActionConfigurator;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class RailsRSpec2xGeneratorsConfigurator implements GeneratorActionConfigurator {
  public static final String GENERATORS_R30_PREFIX = "cucumber:";

  public boolean isHidden(final @NotNull SimpleGeneratorAction generatorAction, final @NotNull Module module) {
    final String name = generatorAction.getGeneratorName();

    // Example: "test_unit:model" in a module with RSpec Rails enabled and no Test::Unit gem
    // attached is hidden.
    if (name.startsWith("test_unit:")) {
      return RSpecUtil.isRSpecRailsSupportEnabled(module) &&
             !TestUnitUtil.isTestUnitGemAttached(module);
    }
    else if (name.startsWith("rspec:")) {
      return !RSpecUtil.isRSpecRailsSupportEnabled(module);
    }
    else if (name.startsWith("cucumber:")) {
      return !RubyCucumberUtil.isCucumberSupportEnabled(module);
    } else {
      return false;
    }
  }
}

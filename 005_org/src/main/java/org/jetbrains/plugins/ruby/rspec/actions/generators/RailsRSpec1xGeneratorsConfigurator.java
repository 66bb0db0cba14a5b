/*
 * Decides which Rails generator actions to hide for RSpec 1.x setups. The plain model, controller
 * and scaffold generators are hidden only when the module is not attached to Rails 3.0 or higher
 * and RSpec Rails support is enabled. Names in the RSpec 1.x generator set are hidden when that
 * support is off. Every other generator stays visible.
 */
package org.jetbrains.plugins.ruby.rspec.actions.generators;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.GeneratorActionConfigurator;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;

public class RailsRSpec1xGeneratorsConfigurator implements GeneratorActionConfigurator {
  @NonNls private static final String MODEL_GENERATOR_NAME = "model";
  @NonNls private static final String CONTROLLER_GENERATOR_NAME = "controller";
  @NonNls private static final String SCAFFOLD_GENERATOR_NAME = "scaffold";

  public boolean isHidden(final @NotNull SimpleGeneratorAction generatorAction, final @NotNull Module module) {
    final String generatorName = generatorAction.getGeneratorName();
    if (CONTROLLER_GENERATOR_NAME.equals(generatorName) ||
        MODEL_GENERATOR_NAME.equals(generatorName) ||
        SCAFFOLD_GENERATOR_NAME.equals(generatorName)) {
      // Example: Rails 2.3 with RSpec Rails support enabled hides "scaffold"; on Rails 3.0 it
      // stays visible either way.
      return !RailsUtil.isAttachedRails_3_0_OrHigher(module) &&
             RSpecUtil.isRSpecRailsSupportEnabled(module);
    }
    // Checked after the plain names, so a name found in both groups follows the first rule.
    if (RailsRSpecUtil.RSPEC_1x_GENERATORS.contains(generatorName)) {
      return !RSpecUtil.isRSpecRailsSupportEnabled(module); 
    }

    return false;
  }
}

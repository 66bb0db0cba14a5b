/*
 * Hides the RSpec install generator action when it has nothing to do. Only the generator whose
 * name matches the module's RSpec install generator name is affected. It is hidden when the module
 * has no Rails application home directory or when RSpec Rails support is already installed there.
 * Every other generator stays visible.
 */
package org.jetbrains.plugins.ruby.rspec.actions.generators;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.GeneratorActionConfigurator;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;

public class RailsRSpecInstallGeneratorConfigurator implements GeneratorActionConfigurator {

  public boolean isHidden(final @NotNull SimpleGeneratorAction generatorAction, final @NotNull Module module) {
    final String name = generatorAction.getGeneratorName();

    if (RailsRSpecUtil.getRSpecInstallGeneratorName(module).equals(name)) {
      final String railsHomeDirectory = RailsFacetUtil.getRailsAppHomeDirPathUrl(module);
      // A null home directory short-circuits before the installed check, so that check never
      // receives null.
      return railsHomeDirectory == null || RSpecUtil.isRSpecRailsSupportInstalledInRailsProject(railsHomeDirectory);
    } else {
      return false;
    }
  }
}

/*
 * Decides whether the "cucumber" and "cucumber:install" generator actions are hidden for a module;
 * it never hides any other generator. Those two are shown only when Cucumber support is enabled,
 * the module has a Rails application home, and Cucumber script support is not yet installed there.
 */
package org.jetbrains.plugins.ruby.cucumber.actions.generators;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.GeneratorActionConfigurator;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;

public class CucumberGeneratorActionConfigurator  implements GeneratorActionConfigurator {

  public boolean isHidden(@NotNull final SimpleGeneratorAction generatorAction, @NotNull final Module module) {
    final String generatorName = generatorAction.getGeneratorName();
    if (!"cucumber".equals(generatorName) && !"cucumber:install".equals(generatorName)) {
      return false;
    }

    // With Cucumber support disabled, both Cucumber generators are hidden.
    if (!CucumberUtil.isCucumberSupportEnabled(module)) {
      return true;
    }

    final String railsAppHomePath = RailsFacetUtil.getRailsAppHomeDirPathUrl(module);
    // A module without a Rails application home path also hides them, as does one where the
    // install has already been done.
    return railsAppHomePath == null || CucumberUtil.isCucumberScriptSupportInstalledInRailsProject(railsAppHomePath);
  }
}

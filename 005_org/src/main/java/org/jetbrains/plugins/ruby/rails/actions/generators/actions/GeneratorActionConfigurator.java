/*
 * An extension point through which plugins hide generator actions per module;
 * SimpleGeneratorAction.update asks each registered configurator and hides the action as soon as
 * one returns true.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;

/** Decides, for a module, whether a Rails generator action is left out of the generator list. */
public interface GeneratorActionConfigurator {
  /**
   * The ID under which configurators are registered as extensions.
   */
  ExtensionPointName<GeneratorActionConfigurator> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.generatorActionConfigurator");

  /** True when the generator should not be offered for the module. */
  boolean isHidden(@NotNull SimpleGeneratorAction generatorAction, @NotNull Module module);
}

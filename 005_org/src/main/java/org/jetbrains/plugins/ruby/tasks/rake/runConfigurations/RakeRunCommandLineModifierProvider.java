/*
 * Extension point that lets plugins adjust the environment of a rake run. RakeRunConfiguration
 * calls processCommandLine on every registered provider after its own test framework settings are
 * in place.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathMappingSettings;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public interface RakeRunCommandLineModifierProvider {
  ExtensionPointName<RakeRunCommandLineModifierProvider> EXTENSION_POINT_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.rake.rakeRunCommandLineModifierProvider");

  /**
   * Receives the attached test frameworks and the live environment map of the command line, so
   * entries put or replaced here reach the launched process.
   */
  void processCommandLine(List<SupportedTestFramework> frameworks, Map<String, String> envParams);

  void configureTestFrameworkSupport(@NotNull Map<String, String> envParam,
                                     @NotNull Sdk sdk,
                                     @Nullable Module module,
                                     @NotNull PathMappingSettings mappingSettings) throws ExecutionException;
}

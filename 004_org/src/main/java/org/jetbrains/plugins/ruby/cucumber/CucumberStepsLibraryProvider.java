/*
 * Defines an extension point whose implementations, registered under EP_NAME, name a gem and, for
 * a given GemInfo and module, list that gem's step definition root paths; neither result may be
 * null.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public interface CucumberStepsLibraryProvider {

  ExtensionPointName<CucumberStepsLibraryProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.cucumberStepsDefsLibrary");

  @NotNull
  String getGemName();

  @NotNull
  List<String> getStepDefsRootsRelativePaths(final GemInfo gemInfo, final Module module);
}

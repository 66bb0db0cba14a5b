/*
 * Registers the aruba gem as a source of Cucumber step definitions, with one step root given
 * relative to the gem.
 */
package org.jetbrains.plugins.ruby.cucumber.steps;

import com.intellij.openapi.module.Module;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.cucumber.CucumberStepsLibraryProvider;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public class ArubaStepDefsProvider implements CucumberStepsLibraryProvider {
  @Override
  @NotNull
  public String getGemName() {
    return "aruba";
  }

  @Override
  @NotNull
  public List<String> getStepDefsRootsRelativePaths(GemInfo gem, Module module) {
    // Returns the same list for every gem version and module, since neither argument is read.
    return Collections.singletonList("aruba");
  }
}

/*
 * Registers the calabash-cucumber gem as a Cucumber step definition library whose only step root
 * is given relative to the gem.
 */
package org.jetbrains.plugins.ruby.cucumber.steps;

import com.intellij.openapi.module.Module;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.cucumber.CucumberStepsLibraryProvider;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public class CalabashCucumberStepDefsProvider implements CucumberStepsLibraryProvider {
  @Override
  @NotNull
  public String getGemName() {
    return "calabash-cucumber";
  }

  @Override
  @NotNull
  public List<String> getStepDefsRootsRelativePaths(GemInfo gem, Module module) {
    // The ".." entry names the parent of whatever directory the relative paths are resolved
    // against; the gem and module are unused.
    return Collections.singletonList("..");
  }
}

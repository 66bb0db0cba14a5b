/*
 * Registers the json_spec gem as a Cucumber step definition library with one step root given
 * relative to the gem.
 */
package org.jetbrains.plugins.ruby.cucumber.steps;

import com.intellij.openapi.module.Module;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.cucumber.CucumberStepsLibraryProvider;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public class JsonSpecStepDefsProvider implements CucumberStepsLibraryProvider {
  @Override
  @NotNull
  public String getGemName() {
    return "json_spec";
  }

  @Override
  @NotNull
  public List<String> getStepDefsRootsRelativePaths(GemInfo gem, Module module) {
    // The root is a directory named like the gem; the gem and module arguments do not change the
    // result.
    return Collections.singletonList("json_spec");
  }
}

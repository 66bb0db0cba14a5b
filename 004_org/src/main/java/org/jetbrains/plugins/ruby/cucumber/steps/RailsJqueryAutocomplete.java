/*
 * Registers the rails3-jquery-autocomplete gem as a Cucumber step definition library with one step
 * root given relative to the gem.
 */
package org.jetbrains.plugins.ruby.cucumber.steps;

import com.intellij.openapi.module.Module;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.cucumber.CucumberStepsLibraryProvider;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public class RailsJqueryAutocomplete implements CucumberStepsLibraryProvider {
  @Override
  @NotNull
  public String getGemName() {
    return "rails3-jquery-autocomplete";
  }

  @Override
  @NotNull
  public List<String> getStepDefsRootsRelativePaths(GemInfo gem, Module module) {
    // Unlike in the other providers, the single root is not named after the gem; the gem and
    // module arguments are ignored.
    return Collections.singletonList("cucumber");
  }
}

/*
 * Every provider registered under EP_NAME's id may add a filter for a run's console output; it
 * gets the project, and a script directory and SDK that may each be null.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.annotations.Nullable;

/** Gives a console filter for the output of Ruby processes; null when it has none for this run. */
public interface RubyConsoleFilterProvider {
  ExtensionPointName<RubyConsoleFilterProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.consoleFilterProvider");

  @Nullable
  Filter createFilter(Project project, @Nullable String scriptDir, @Nullable Sdk sdk);
}

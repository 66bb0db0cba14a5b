// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.options.ShowSettingsUtil: only what this project calls, see stubs/README.md. */
public class ShowSettingsUtil {
  public static ShowSettingsUtil getInstance() { return null; }
  public void editConfigurable(Project p0, SearchableConfigurable p1) { }
}

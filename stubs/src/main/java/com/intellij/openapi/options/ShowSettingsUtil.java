package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.options.ShowSettingsUtil: only what this project calls, see stubs/README.md. */
public class ShowSettingsUtil {
  /**
   * Null here, where the IDE gives its service.
   */
  public static ShowSettingsUtil getInstance() { return null; }
  public void editConfigurable(Project p0, SearchableConfigurable p1) { }
  /** Opens the settings on the page of the given name: the stand-in host shows no dialogs. */
  public void showSettingsDialog(Project project, String nameToSelect) { }
  /** Shows the configurable's dialog and runs advancedInitialization once its component is made: the stand-in host shows no dialogs. */
  public boolean editConfigurable(Project project, Configurable configurable, Runnable advancedInitialization) { return false; }
}

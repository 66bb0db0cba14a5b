package com.intellij.ide.util.gotoByName;

import com.intellij.navigation.NavigationItem;

/** Stand-in for com.intellij.ide.util.gotoByName.GotoClassModel2: only what this project calls, see stubs/README.md. */
public class GotoClassModel2 {
  private com.intellij.openapi.project.Project myProject;

  public GotoClassModel2() { }
  public GotoClassModel2(com.intellij.openapi.project.Project project) { myProject = project; }
  public com.intellij.openapi.project.Project getProject() { return myProject; }
  protected boolean acceptItem(NavigationItem p0) { return false; }
  public String getCheckBoxName() { return null; }
  /**
   * Null in this stub; IntelliJ's class model returns its prompt text.
   */
  public String getPromptText() { return null; }
}

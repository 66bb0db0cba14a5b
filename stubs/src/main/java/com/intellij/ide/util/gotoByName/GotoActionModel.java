package com.intellij.ide.util.gotoByName;

/** Stand-in for com.intellij.ide.util.gotoByName.GotoActionModel: only what this project calls, see stubs/README.md. */
public class GotoActionModel extends ChooseByNameModel {
  private final com.intellij.openapi.project.Project myProject;
  private final java.awt.Component myContextComponent;
  public GotoActionModel() { this(null, null); }
  public GotoActionModel(com.intellij.openapi.project.Project project, java.awt.Component component) {
    myProject = project;
    myContextComponent = component;
  }
  @SuppressWarnings("unchecked")
  public <R> R getProject() { return (R)myProject; }
  protected java.awt.Component getContextComponent() { return myContextComponent; }
}

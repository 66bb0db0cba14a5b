package com.intellij.ide.util.gotoByName;

import javax.swing.ListCellRenderer;

/** Stand-in for com.intellij.ide.util.gotoByName.SimpleChooseByNameModel: only what this project calls, see stubs/README.md. */
public class SimpleChooseByNameModel extends ChooseByNameModel {
  private com.intellij.openapi.project.Project myProject;
  private String myPrompt;

  public SimpleChooseByNameModel() { }
  /**
   * helpId is dropped in this stub; IntelliJ keeps it as the chooser's help topic.
   */
  public SimpleChooseByNameModel(com.intellij.openapi.project.Project project, String prompt, String helpId) {
    myProject = project;
    myPrompt = prompt;
  }
  public com.intellij.openapi.project.Project getProject() { return myProject; }
  public String getPromptText() { return myPrompt; }
  public String getCheckBoxName() { return null; }
  public String[] getNames(boolean p0) { return null; }
  public String[] getNames() { return null; }
  protected Object[] getElementsByName(String p0, String p1) { return null; }
  public ListCellRenderer getListCellRenderer() { return null; }
  public String getElementName(Object p0) { return null; }
}

package com.intellij.openapi.diff;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.diff.SimpleDiffRequest: two contents to compare, with a title. */
public class SimpleDiffRequest extends DiffRequest {
  private final Project myProject;
  private final String myTitle;
  private DiffContent[] myContents = new DiffContent[0];

  public SimpleDiffRequest(Project project, String title) {
    myProject = project;
    myTitle = title;
  }

  public Project getProject() { return myProject; }
  public void setContents(DiffContent content1, DiffContent content2) { myContents = new DiffContent[]{content1, content2}; }
  public DiffContent[] getContents() { return myContents; }
  /**
   * The title is dropped here; the platform shows it on the diff window.
   */
  public void setWindowTitle(String title) { }
}

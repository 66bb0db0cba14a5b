package com.intellij.ide.projectView;

/** Stand-in for com.intellij.ide.projectView.ProjectView: only what this project calls, see stubs/README.md. */
public class ProjectView {
  private static final java.util.Map<com.intellij.openapi.project.Project, ProjectView> ourViews =
    new java.util.WeakHashMap<com.intellij.openapi.project.Project, ProjectView>();
  public static synchronized ProjectView getInstance(com.intellij.openapi.project.Project project) {
    ProjectView view = ourViews.get(project);
    if (view == null) ourViews.put(project, view = new ProjectView());
    return view;
  }
  /** Rebuilds the view's tree (the stand-in shows none). */
  public void refresh() { }
}

package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.components.AbstractProjectComponent: a project component knowing its project. */
public class AbstractProjectComponent implements ProjectComponent {
  protected final Project myProject;

  protected AbstractProjectComponent(Project project) {
    myProject = project;
  }
}

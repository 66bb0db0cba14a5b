package com.intellij.openapi.project.ex;

/** Stand-in for com.intellij.openapi.project.ex.ProjectEx: the project's side that the host alone uses (the stand-in's Project is one). */
public interface ProjectEx {
  void setProjectName(String name);
}

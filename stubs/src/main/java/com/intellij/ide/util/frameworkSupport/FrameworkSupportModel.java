// Stand-in for the host's com.intellij.ide.util.frameworkSupport.FrameworkSupportModel.
package com.intellij.ide.util.frameworkSupport;

/** Stand-in for com.intellij.ide.util.frameworkSupport.FrameworkSupportModel: the module being set up. */
public class FrameworkSupportModel {
  /** The project the module goes to; null when a new project is being made. */
  public com.intellij.openapi.project.Project getProject() { return null; }
}

/*
 * Gives a project's JavaScript library manager access to the project's library mappings service.
 * The service is looked up on each call rather than kept in a field.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.webcore.libraries.ScriptingLibraryManager;

/** The JavaScript libraries of a project, and their attachment to files and folders. */
public class JSLibraryManager extends ScriptingLibraryManager {
  private final Project myProject;

  public JSLibraryManager(Project project) {
    myProject = project;
  }

  public JSLibraryMappings getLibraryMappings() {
    return ServiceManager.getService(myProject, JSLibraryMappings.class);
  }
}

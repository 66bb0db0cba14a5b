// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;
import com.intellij.webcore.libraries.ScriptingLibraryManager;

/** Stand-in for com.intellij.openapi.components.ServiceManager: only what this project calls, see stubs/README.md. */
public class ServiceManager {
  public static <R> R getService(Class p0) { return null; }
  public static ScriptingLibraryManager getService(Project p0, Class p1) { return null; }
}

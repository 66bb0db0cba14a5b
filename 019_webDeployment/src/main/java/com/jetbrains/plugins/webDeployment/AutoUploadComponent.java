// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class AutoUploadComponent {
  public static void executeWriteActionSilently(Project p0, Runnable p1) { }
  public static void executeSilently(Project p0, Runnable p1) { }
  public static AutoUploadComponent getInstance(Project p0) { return null; }
  public void addOrRemoveListener() { }
}

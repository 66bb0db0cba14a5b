// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.progress.Task: only what this project calls, see stubs/README.md. */
public class Task {
  public static class Backgroundable {
  }
  public static class Modal {
    public Modal() {}
    public Modal(Project p0, Object p1, boolean p2) {}
    public void onCancel() { }
  }
}

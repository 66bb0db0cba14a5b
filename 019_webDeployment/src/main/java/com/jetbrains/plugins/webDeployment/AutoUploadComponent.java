/*
 * Finds its per-project instance through the project's components and offers helpers that run a
 * change through executeSilently, optionally inside a write action. executeSilently runs the
 * runnable at once on the calling thread. So the write action in executeWriteActionSilently
 * happens on that thread too, and the call returns only after it finishes.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

/**
 * Uploads changed files to the default server by itself (where the options say so). Changes that deployment makes to
 * local files run through here, so they are not taken for the user's own changes.
 */
public class AutoUploadComponent {
  public static AutoUploadComponent getInstance(Project project) {
    return project.getComponent(AutoUploadComponent.class);
  }

  /** Where the options turn automatic upload on or off, the listener of changed files follows them; the upload of changed files itself is not written yet, so there is none to add. */
  public void addOrRemoveListener() {
  }

  /**
   * runnable is final so that the anonymous Runnable can use it.
   */
  public static void executeWriteActionSilently(Project project, final Runnable runnable) {
    executeSilently(project, new Runnable() {
      public void run() {
        ApplicationManager.getApplication().runWriteAction(runnable);
      }
    });
  }

  public static void executeSilently(Project project, Runnable runnable) {
    runnable.run();
  }
}

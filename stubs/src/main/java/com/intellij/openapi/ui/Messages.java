// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.ui.Messages: only what this project calls, see stubs/README.md. */
public class Messages {
  public static final Object YES = null;
  public static <R> R getQuestionIcon() { return null; }
  public static <R> R getErrorIcon() { return null; }
  public static void showErrorDialog(Project p0, String p1, String p2) { }
  public static void showInfoMessage(String p0, String p1) { }
  public static void showWarningDialog(Project p0, String p1, String p2) { }
}

package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.ui.Messages: only what this project calls, see stubs/README.md. */
public class Messages {
  public static final Object YES = null;
  public static <R> R getQuestionIcon() { return null; }
  public static <R> R getErrorIcon() { return null; }
  public static final int NO = 1;
  /** The stand-in has no dialogs: a question is answered with its default, no. */
  public static int showYesNoDialog(Project project, String message, String title, Object icon) { return NO; }
  public static void showErrorDialog(Project p0, String p1, String p2) { }
  public static void showErrorDialog(String message, String title) { }
  /** The stand-in shows no dialogs: nothing is entered. */
  public static String showInputDialog(Project project, String message, String title, javax.swing.Icon icon) { return null; }
  public static void showInfoMessage(String p0, String p1) { }
  public static void showWarningDialog(Project p0, String p1, String p2) { }
}

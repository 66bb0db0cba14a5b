package com.intellij;

import java.util.ResourceBundle;

/** Stand-in for com.intellij.CommonBundle: only what this project calls, see stubs/README.md. */
public class CommonBundle {
  public static <R> R getErrorTitle() { return null; }
  public static <R> R message(ResourceBundle p0, String p1, Object[] p2) { return null; }
  public static <R> R message(ResourceBundle p0, String p1) { return null; }
  public static String getOkButtonText() { return "OK"; }
  public static String getCancelButtonText() { return "Cancel"; }
  public static String getYesButtonText() { return "Yes"; }
  public static String getNoButtonText() { return "No"; }
}

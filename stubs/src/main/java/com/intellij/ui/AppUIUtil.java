package com.intellij.ui;

/** Stand-in for com.intellij.ui.AppUIUtil: only what this project calls, see stubs/README.md. */
public class AppUIUtil {
  /** The stand-in host shows no balloons, so there is none to hide. */
  public static void hideToolWindowBalloon(String id, com.intellij.openapi.project.Project project) { }
}

package com.intellij.util;

/** Stand-in for com.intellij.util.OpenSourceUtil: only what this project calls, see stubs/README.md. */
public class OpenSourceUtil {
  public static void navigate(boolean requestFocus, com.intellij.pom.Navigatable... navigatables) { for (com.intellij.pom.Navigatable navigatable : navigatables) if (navigatable != null && navigatable.canNavigate()) navigatable.navigate(requestFocus); }
}

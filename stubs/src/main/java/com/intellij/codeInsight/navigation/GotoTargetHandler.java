// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.navigation;

/** Stand-in for com.intellij.codeInsight.navigation.GotoTargetHandler: only what this project calls, see stubs/README.md. */
public class GotoTargetHandler {
  public static class GotoData {
  }
}

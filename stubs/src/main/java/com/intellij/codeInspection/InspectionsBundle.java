// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.InspectionsBundle: only what this project calls, see stubs/README.md. */
public class InspectionsBundle {
  /**
   * Always null, unlike IntelliJ's lookup.
   */
  public static <R> R message(String p0) { return null; }
}

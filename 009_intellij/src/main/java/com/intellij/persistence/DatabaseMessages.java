// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence;

/** Written from its callers in this project: only the members that they use. */
public class DatabaseMessages {
  public static <R> R message() { return null; }
  public static <R> R message(String p0) { return null; }
}

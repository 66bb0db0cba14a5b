// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.internal.statistic.beans;

/** Stand-in for com.intellij.internal.statistic.beans.GroupDescriptor: only what this project calls, see stubs/README.md. */
public class GroupDescriptor {
  public static GroupDescriptor create(String p0) { return null; }
}

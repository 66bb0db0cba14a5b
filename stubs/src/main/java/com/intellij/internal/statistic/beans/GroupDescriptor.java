/*
 * Both factories give null here and the priority is ignored, where the host's build a descriptor
 * from the ID.
 */
package com.intellij.internal.statistic.beans;

/** Stand-in for com.intellij.internal.statistic.beans.GroupDescriptor: only what this project calls, see stubs/README.md. */
public class GroupDescriptor {
  public static GroupDescriptor create(String p0) { return null; }
  public static GroupDescriptor create(String id, double priority) { return create(id); }
}

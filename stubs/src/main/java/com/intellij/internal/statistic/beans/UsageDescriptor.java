// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.internal.statistic.beans;

/** Stand-in for com.intellij.internal.statistic.beans.UsageDescriptor: only what this project calls, see stubs/README.md. */
public class UsageDescriptor {
  public UsageDescriptor() {}
  /**
   * Both arguments are dropped here, while the host's descriptor keeps the key and the count.
   */
  public UsageDescriptor(String p0, int p1) {}
}

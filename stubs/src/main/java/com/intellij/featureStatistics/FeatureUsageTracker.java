// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.featureStatistics;

/** Stand-in for com.intellij.featureStatistics.FeatureUsageTracker: only what this project calls, see stubs/README.md. */
public class FeatureUsageTracker {
  public static FeatureUsageTracker getInstance() { return null; }
  public void triggerFeatureUsed(String p0) { }
}

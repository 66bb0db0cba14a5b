package com.intellij.featureStatistics;

/** Stand-in for com.intellij.featureStatistics.FeatureUsageTracker: only what this project calls, see stubs/README.md. */
public class FeatureUsageTracker {
  private static final FeatureUsageTracker INSTANCE = new FeatureUsageTracker();
  /** The tracker: the stand-in host keeps no statistics, so every feature use is dropped. */
  public static FeatureUsageTracker getInstance() { return INSTANCE; }
  public void triggerFeatureUsed(String p0) { }
}

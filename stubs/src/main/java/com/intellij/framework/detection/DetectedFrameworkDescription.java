// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.framework.detection;

/** Stand-in for com.intellij.framework.detection.DetectedFrameworkDescription: only what this project calls, see stubs/README.md. */
public class DetectedFrameworkDescription {
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
}

// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.framework.detection;

import com.intellij.framework.FrameworkType;

/** Stand-in for com.intellij.framework.detection.FrameworkDetector: only what this project calls, see stubs/README.md. */
public class FrameworkDetector {
  public FrameworkType getFrameworkType() { return null; }
}

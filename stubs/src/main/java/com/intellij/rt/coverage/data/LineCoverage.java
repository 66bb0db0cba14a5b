// Stand-in for the host's com.intellij.rt.coverage.data.LineCoverage.
package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.LineCoverage: how much of a line the tests ran. */
public interface LineCoverage {
  byte NONE = 0;
  byte PARTIAL = 1;
  byte FULL = 2;
}

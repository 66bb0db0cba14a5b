// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.testIntegration;

/** Stand-in for com.intellij.testIntegration.TestFinder: only what this project calls, see stubs/README.md. */
public interface TestFinder {
  public static class AbstractRubyTestFinder {
  }
}

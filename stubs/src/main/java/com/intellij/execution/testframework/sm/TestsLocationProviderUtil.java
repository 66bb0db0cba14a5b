// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.testframework.sm;

/** Stand-in for com.intellij.execution.testframework.sm.TestsLocationProviderUtil: only what this project calls, see stubs/README.md. */
public class TestsLocationProviderUtil {
  public static class FileInfo {
  }
}

// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator;

/** Stand-in for com.intellij.dupLocator.DuplicatesProfile: only what this project calls, see stubs/README.md. */
public class DuplicatesProfile {
  public interface DuplocateVisitor {
  }
  public static class DuplocatorState {
    public interface DuplocatorSettingsEditor {
    }
    public static class CssDuplocatorSettingsEditor {
    }
  }
  public static class DupInfo {
  }
}

package com.intellij.codeInsight.lookup;

/** Stand-in for com.intellij.codeInsight.lookup.LookupManager: only what this project calls, see stubs/README.md. */
public class LookupManager {
  private static final LookupManager INSTANCE = new LookupManager();

  /**
   * Ignores the project, while the platform keeps one per project.
   */
  public static LookupManager getInstance(com.intellij.openapi.project.Project project) {
    return INSTANCE;
  }

  /** The completion popup now shown; the stand-in shows none. */
  public Lookup getActiveLookup() {
    return null;
  }
}

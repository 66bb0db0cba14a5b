package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.DumbService: only what this project calls, see stubs/README.md. */
public class DumbService {
  private static final DumbService ourInstance = new DumbService();
  public static DumbService getInstance(Project project) { return ourInstance; }
  /** The stand-in indexes nothing in the background, so it is always smart: the runnable runs at once. */
  public void runWhenSmart(Runnable runnable) { runnable.run(); }
  /**
   * This stub is always false; IntelliJ reports true while indexes are being updated.
   */
  public boolean isDumb() { return false; }
}

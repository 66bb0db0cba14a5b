package com.intellij.psi.impl.source;

/** Stand-in for com.intellij.psi.impl.source.PostprocessReformattingAspect: only what this project calls, see stubs/README.md. */
public class PostprocessReformattingAspect {
  private static final PostprocessReformattingAspect INSTANCE = new PostprocessReformattingAspect();

  /**
   * Project ignored: one shared instance, not the host's per-project service.
   */
  public static PostprocessReformattingAspect getInstance(com.intellij.openapi.project.Project project) { return INSTANCE; }

  /** Runs the action; there is no postponed formatting here to hold back. */
  public void disablePostprocessFormattingInside(Runnable runnable) { runnable.run(); }

  /** Runs the action; formatting is not postponed here. */
  public void postponeFormattingInside(Runnable runnable) { runnable.run(); }
  /** Whether postponed formatting is off: never, here. */
  public boolean isDisabled() { return false; }
}

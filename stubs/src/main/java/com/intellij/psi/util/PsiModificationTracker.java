package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiModificationTracker: only what this project calls, see stubs/README.md. */
public class PsiModificationTracker implements com.intellij.openapi.util.ModificationTracker {
  /** The dependency that changes on every PSI change. */
  public static final com.intellij.openapi.util.Key MODIFICATION_COUNT = com.intellij.openapi.util.Key.create("MODIFICATION_COUNT");

  private final java.util.concurrent.atomic.AtomicLong myModificationCount = new java.util.concurrent.atomic.AtomicLong();
  private final java.util.concurrent.atomic.AtomicLong myOutOfCodeBlockModificationCount = new java.util.concurrent.atomic.AtomicLong();

  /**
   * Counts only incCounter calls; the host's tracker advances on every PSI change by itself.
   */
  public long getModificationCount() { return myModificationCount.get(); }

  /** Counts the changes outside code blocks (declarations changed); the stand-in counts the ones reported to it. */
  public long getOutOfCodeBlockModificationCount() { return myOutOfCodeBlockModificationCount.get(); }

  /** Tells the tracker that the PSI changed (outOfCodeBlock: outside a code block). */
  public void incCounter(boolean outOfCodeBlock) {
    myModificationCount.incrementAndGet();
    if (outOfCodeBlock) myOutOfCodeBlockModificationCount.incrementAndGet();
  }
}

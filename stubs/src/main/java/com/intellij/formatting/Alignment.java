package com.intellij.formatting;

/**
 * Stand-in for com.intellij.formatting.Alignment: a mark shared by blocks that should start in the same column. The
 * stand-in's formatting engine does not align blocks, so the mark carries nothing.
 */
public class Alignment {
  protected Alignment() {
  }

  public static Alignment createAlignment() {
    return new Alignment();
  }

  /** Which edge of the aligned blocks lines up. */
  public enum Anchor { LEFT, RIGHT }

  /** An alignment of the given edge; the stand-in aligns nothing. */
  public static Alignment createAlignment(boolean allowBackwardShift, Anchor anchor) {
    return new Alignment();
  }

  /** allowBackwardShift: whether a block may move an earlier aligned block right. */
  public static Alignment createAlignment(boolean allowBackwardShift) {
    return new Alignment();
  }
}

// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.intellij.openapi.editor.RangeMarker;

/** Stand-in for com.intellij.openapi.util.TextRange: only what this project calls, see stubs/README.md. */
public class TextRange {
  public TextRange() {}
  public TextRange(int p0, int p1) {}
  public int getStartOffset() { return 0; }
  public void getEndOffset() { }
  public boolean intersects(TextRange p0) { return false; }
  public static <R> R create(RangeMarker p0) { return null; }
  public boolean contains(TextRange p0) { return false; }
  public static <R> R allOf(String p0) { return null; }
  public <R> R union(TextRange p0) { return null; }
  public boolean intersectsStrict(TextRange p0) { return false; }
  public <R> R substring(String p0) { return null; }
  public boolean isEmpty() { return false; }
}

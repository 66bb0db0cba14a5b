package com.intellij.openapi.util;

import com.intellij.openapi.editor.RangeMarker;

/** Stand-in for com.intellij.openapi.util.TextRange: a range of offsets [start, end) in a text. */
public class TextRange {
  public static final TextRange EMPTY_RANGE = new TextRange(0, 0);

  private final int myStartOffset;
  private final int myEndOffset;

  /**
   * Offsets go unchecked here; IntelliJ's TextRange asserts the start is not negative and not past
   * the end.
   */
  public TextRange(int startOffset, int endOffset) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public static TextRange create(int startOffset, int endOffset) {
    return new TextRange(startOffset, endOffset);
  }

  public static TextRange create(RangeMarker marker) {
    return new TextRange(marker.getStartOffset(), marker.getEndOffset());
  }

  public static TextRange from(int offset, int length) {
    return new TextRange(offset, offset + length);
  }

  public static TextRange allOf(String s) {
    return new TextRange(0, s.length());
  }

  public int getStartOffset() { return myStartOffset; }
  public int getEndOffset() { return myEndOffset; }
  public int getLength() { return myEndOffset - myStartOffset; }
  public boolean isEmpty() { return myStartOffset >= myEndOffset; }

  public boolean contains(TextRange range) {
    return myStartOffset <= range.myStartOffset && range.myEndOffset <= myEndOffset;
  }

  public boolean containsRange(int startOffset, int endOffset) {
    return myStartOffset <= startOffset && endOffset <= myEndOffset;
  }

  public boolean contains(int offset) {
    return myStartOffset <= offset && offset < myEndOffset;
  }

  /** Whether the offset is in the range, its end included. */
  public boolean containsOffset(int offset) {
    return myStartOffset <= offset && offset <= myEndOffset;
  }

  /** The range with its end moved by lengthDelta. */
  public TextRange grown(int lengthDelta) {
    return new TextRange(myStartOffset, myEndOffset + lengthDelta);
  }

  public boolean intersects(TextRange range) {
    return Math.max(myStartOffset, range.myStartOffset) <= Math.min(myEndOffset, range.myEndOffset);
  }

  public boolean intersectsStrict(TextRange range) {
    return Math.max(myStartOffset, range.myStartOffset) < Math.min(myEndOffset, range.myEndOffset);
  }

  public TextRange union(TextRange range) {
    return new TextRange(Math.min(myStartOffset, range.myStartOffset), Math.max(myEndOffset, range.myEndOffset));
  }

  public TextRange shiftRight(int delta) {
    return new TextRange(myStartOffset + delta, myEndOffset + delta);
  }

  public String substring(String s) {
    return s.substring(myStartOffset, myEndOffset);
  }

  /** original with this range replaced by replacement. */
  public String replace(String original, String replacement) {
    return original.substring(0, myStartOffset) + replacement + original.substring(myEndOffset);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextRange && ((TextRange)o).myStartOffset == myStartOffset && ((TextRange)o).myEndOffset == myEndOffset;
  }

  @Override
  public int hashCode() {
    return myStartOffset * 31 + myEndOffset;
  }

  @Override
  public String toString() {
    return "(" + myStartOffset + "," + myEndOffset + ")";
  }
}

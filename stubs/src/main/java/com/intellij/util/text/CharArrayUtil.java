package com.intellij.util.text;

/** Stand-in for com.intellij.util.text.CharArrayUtil: only what this project calls, see stubs/README.md. */
public class CharArrayUtil {
  /** The first offset from offset on whose char is not one of chars (the length at the end). */
  public static int shiftForward(CharSequence buffer, int offset, String chars) {
    while (offset < buffer.length() && chars.indexOf(buffer.charAt(offset)) >= 0) offset++;
    return offset;
  }
  /** The last offset from offset back whose char is not one of chars (-1 at the start). */
  public static int shiftBackward(CharSequence buffer, int offset, String chars) {
    while (offset >= 0 && chars.indexOf(buffer.charAt(offset)) >= 0) offset--;
    return offset;
  }
  /** The first offset from offset on whose char is one of chars (the length when none is). */
  public static int shiftForwardUntil(CharSequence buffer, int offset, String chars) {
    while (offset < buffer.length() && chars.indexOf(buffer.charAt(offset)) < 0) offset++;
    return offset;
  }
  /** The array behind the sequence when it can be had without copying (a CharBuffer with an array), else null. */
  public static char[] fromSequenceWithoutCopying(CharSequence seq) {
    // Only a CharBuffer gives its array here; the host also returns the arrays behind its own
    // array-backed sequences.
    if (seq instanceof java.nio.CharBuffer && ((java.nio.CharBuffer)seq).hasArray() && ((java.nio.CharBuffer)seq).arrayOffset() == 0) {
      return ((java.nio.CharBuffer)seq).array();
    }
    return null;
  }
}

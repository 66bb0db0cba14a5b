package com.intellij.psi.formatter;

import com.intellij.formatting.WrapType;

/** Stand-in for com.intellij.psi.formatter.WrappingUtil: the wrap type of a code style wrap option. */
public class WrappingUtil {
  /** The option's value, as CommonCodeStyleSettings keeps it: 0 do not wrap, 1 wrap as needed, 2 wrap always, other: chop down if long. */
  public static WrapType getWrapType(int setting) {
    switch (setting) {
      case 0: return WrapType.NONE;
      case 1: return WrapType.NORMAL;
      case 2: return WrapType.ALWAYS;
      default: return WrapType.CHOP_DOWN_IF_LONG;
    }
  }

  public static boolean shouldWrap(int setting) {
    return setting != 0;
  }
}

package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.WrapType: when a block may be moved to a new line. */
public enum WrapType {
  ALWAYS, NORMAL, NONE, CHOP_DOWN_IF_LONG
}

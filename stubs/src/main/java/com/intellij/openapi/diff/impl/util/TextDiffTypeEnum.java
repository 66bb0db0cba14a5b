// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.util;

/** Stand-in for com.intellij.openapi.diff.impl.util.TextDiffTypeEnum: only what this project calls, see stubs/README.md. */
public class TextDiffTypeEnum {
  public static final Object INSERT = null;
  public static final Object DELETED = null;
}

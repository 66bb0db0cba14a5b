package com.intellij.psi.search;

/** Stand-in for com.intellij.psi.search.UsageSearchContext: where in a file a word is looked for. */
public class UsageSearchContext {
  public static final short IN_CODE = 0x1;
  public static final short IN_COMMENTS = 0x2;
  public static final short IN_STRINGS = 0x4;
  public static final short IN_FOREIGN_LANGUAGES = 0x8;
  public static final short IN_PLAIN_TEXT = 0x10;
  public static final short ANY = 0xFF;
}

package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.Spacing: the allowed spaces and line feeds between two blocks. */
public class Spacing {
  private static final Spacing READ_ONLY = new Spacing(0, 0, 0, true, Integer.MAX_VALUE, true);

  private final int myMinSpaces;
  private final int myMaxSpaces;
  private final int myMinLineFeeds;
  private final boolean myKeepLineBreaks;
  private final int myKeepBlankLines;
  private final boolean myReadOnly;

  private Spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines, boolean readOnly) {
    myMinSpaces = minSpaces;
    myMaxSpaces = Math.max(minSpaces, maxSpaces);
    myMinLineFeeds = minLineFeeds;
    myKeepLineBreaks = keepLineBreaks;
    myKeepBlankLines = keepBlankLines;
    myReadOnly = readOnly;
  }

  public static Spacing createSpacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
    return new Spacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines, false);
  }

  public static Spacing getReadOnlySpacing() {
    return READ_ONLY;
  }

  public int getMinSpaces() {
    return myMinSpaces;
  }

  public int getMaxSpaces() {
    return myMaxSpaces;
  }

  public int getMinLineFeeds() {
    return myMinLineFeeds;
  }

  public boolean shouldKeepLineFeeds() {
    return myKeepLineBreaks;
  }

  public int getKeepBlankLines() {
    return myKeepBlankLines;
  }

  public boolean isReadOnly() {
    return myReadOnly;
  }
}

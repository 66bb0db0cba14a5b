package com.intellij.codeInsight.lookup;

/** Stand-in for com.intellij.codeInsight.lookup.CharFilter: what a typed character does to an open lookup. */
public abstract class CharFilter {
  public enum Result { ADD_TO_PREFIX, SELECT_ITEM_AND_FINISH_LOOKUP, HIDE_LOOKUP }

  /** What the character does; null leaves the decision to the other filters. */
  public abstract Result acceptChar(char c, int prefixLength, Lookup lookup);
}

package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

/** Stand-in for com.intellij.codeInsight.completion.PrefixMatcher: which lookup strings match the typed prefix. */
public abstract class PrefixMatcher {
  protected final String myPrefix;

  protected PrefixMatcher(String prefix) {
    myPrefix = prefix;
  }

  public String getPrefix() {
    return myPrefix;
  }

  public abstract boolean prefixMatches(String name);

  public abstract PrefixMatcher cloneWithPrefix(String prefix);

  /** An element matches when any of its lookup strings does. */
  public boolean prefixMatches(LookupElement element) {
    for (String s : element.getAllLookupStrings()) {
      if (prefixMatches(s)) return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myPrefix + ")";
  }
}

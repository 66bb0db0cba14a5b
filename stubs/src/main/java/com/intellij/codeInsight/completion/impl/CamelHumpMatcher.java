package com.intellij.codeInsight.completion.impl;

import com.intellij.codeInsight.completion.PrefixMatcher;

/**
 * Stand-in for com.intellij.codeInsight.completion.impl.CamelHumpMatcher: a name matches when it starts with the
 * prefix (ignoring case), or when the prefix's pieces start the name's words ("gEBI" matches "getElementById").
 */
public class CamelHumpMatcher extends PrefixMatcher {
  private final boolean myCaseSensitive;

  public CamelHumpMatcher(String prefix) {
    this(prefix, false);
  }

  public CamelHumpMatcher(String prefix, boolean caseSensitive) {
    super(prefix);
    myCaseSensitive = caseSensitive;
  }

  @Override
  public boolean prefixMatches(String name) {
    if (name.regionMatches(!myCaseSensitive, 0, myPrefix, 0, myPrefix.length())) return true;
    return !myPrefix.isEmpty() && humpsMatch(name, 0, 0);
  }

  /** The prefix from p on matches the name from n on, each prefix character continuing a word or starting the next. */
  private boolean humpsMatch(String name, int n, int p) {
    if (p == myPrefix.length()) return true;
    if (n >= name.length()) return false;
    char c = myPrefix.charAt(p);
    if (same(name.charAt(n), c) && humpsMatch(name, n + 1, p + 1)) return true;
    for (int i = n + 1; i < name.length(); i++) {
      if (isWordStart(name, i) && same(name.charAt(i), c) && humpsMatch(name, i + 1, p + 1)) return true;
    }
    return false;
  }

  private boolean same(char a, char b) {
    return myCaseSensitive ? a == b : Character.toLowerCase(a) == Character.toLowerCase(b);
  }

  private static boolean isWordStart(String name, int i) {
    char c = name.charAt(i);
    char before = name.charAt(i - 1);
    return Character.isUpperCase(c) && !Character.isUpperCase(before) || !Character.isLetterOrDigit(before) && Character.isLetterOrDigit(c);
  }

  @Override
  public PrefixMatcher cloneWithPrefix(String prefix) {
    return new CamelHumpMatcher(prefix, myCaseSensitive);
  }
}

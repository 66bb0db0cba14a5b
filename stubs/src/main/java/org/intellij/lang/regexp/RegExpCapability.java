package org.intellij.lang.regexp;

/** Stand-in for org.intellij.lang.regexp.RegExpCapability: the syntax options of a regexp dialect. */
public enum RegExpCapability {
  DANGLING_METACHARACTERS,
  OMIT_NUMBERS_IN_QUANTIFIERS,
  OCTAL_NO_LEADING_ZERO
}

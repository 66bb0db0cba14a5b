// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.xcode;

/** Written from its callers in this project: only the members that they use. */
public class Dictionary {
  public static final Object EMPTY_DICTIONARY = null;
}

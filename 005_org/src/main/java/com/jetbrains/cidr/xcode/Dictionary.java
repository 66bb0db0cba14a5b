/*
 * Holds one shared empty instance, EMPTY_DICTIONARY, and no other members.
 */
package com.jetbrains.cidr.xcode;

/** Written from its callers in this project: only the members that they use. */
public class Dictionary {
  public static final Dictionary EMPTY_DICTIONARY = new Dictionary();
}

package org.jetbrains.plugins.ruby.ruby.lang.findUsages;

/** Written from its callers in this project: only the members that they use. */
public class RubyUsageTypeProvider {
  /** Put on an element found as a usage by its text only (not by resolve). */
  public static final com.intellij.openapi.util.Key<Boolean> TEXT_OCCURRENCE_KEY = com.intellij.openapi.util.Key.create("Ruby.TextOccurrence");
}

/*
 * Names the Ruby language versions files can be parsed with, each with a short version label, plus
 * a default level and a key for a per-file override.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.util.Key;

/**
 * The Ruby language version a file is lexed and parsed with.
 */
public enum LanguageLevel {
  RUBY18("1.8"),
  RUBY19("1.9");

  public static final LanguageLevel DEFAULT = RUBY18;

  /** Level forced on a single (often light) file, e.g. a console or a code fragment. */
  public static final Key<LanguageLevel> KEY = Key.create("RUBY_LANGUAGE_LEVEL");

  /**
   * The version text, for example "1.9" for RUBY19.
   */
  private final String myShortName;

  LanguageLevel(final String shortName) {
    myShortName = shortName;
  }

  public String getShortName() {
    return myShortName;
  }
}

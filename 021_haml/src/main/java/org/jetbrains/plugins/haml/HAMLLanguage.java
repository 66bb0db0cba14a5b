/*
 * Holds the single HAML language instance, with the ID "HAML"; the private constructor keeps it
 * unique.
 */
package org.jetbrains.plugins.haml;

import com.intellij.lang.Language;

/** The HAML template language. */
public class HAMLLanguage extends Language {
  public static final HAMLLanguage INSTANCE = new HAMLLanguage();

  private HAMLLanguage() {
    super("HAML");
  }
}

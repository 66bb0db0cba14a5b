/*
 * The single RDoc language instance, registered under the ID "RDoc".
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.lang.Language;

/**
 * RDoc, the markup of Ruby documentation comments.
 */
public class RDocLanguage extends Language {
  public static final RDocLanguage INSTANCE = new RDocLanguage();

  private RDocLanguage() {
    super("RDoc");
  }
}

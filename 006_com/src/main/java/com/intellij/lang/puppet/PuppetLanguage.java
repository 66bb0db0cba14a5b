/*
 * Provides one shared language object, named "Puppet", for the other Puppet classes to reference.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.Language;

public class PuppetLanguage extends Language {
  public static final PuppetLanguage INSTANCE = new PuppetLanguage();

  protected PuppetLanguage() {
    super("Puppet");
  }
}

package org.jetbrains.plugins.slim;

import com.intellij.lang.Language;
import com.intellij.psi.templateLanguages.TemplateLanguage;

/**
 * Marked as a template language; INSTANCE is the only object.
 */
public final class SlimLanguage extends Language implements TemplateLanguage {
  public final static SlimLanguage INSTANCE = new SlimLanguage();

  private SlimLanguage() {
    // "Slim" is the language ID.
    super("Slim");
  }
}

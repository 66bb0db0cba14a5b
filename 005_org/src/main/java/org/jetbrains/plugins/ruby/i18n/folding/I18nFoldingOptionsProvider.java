/*
 * Adds a checkbox labelled Ruby i18n strings to the code folding options page, bound by name to
 * COLLAPSE_I18N_MESSAGES of the shared I18nFoldingSettings.
 */
package org.jetbrains.plugins.ruby.i18n.folding;

import com.intellij.application.options.editor.CodeFoldingOptionsProvider;
import com.intellij.openapi.options.BeanConfigurable;

public class I18nFoldingOptionsProvider extends BeanConfigurable<I18nFoldingSettings> implements CodeFoldingOptionsProvider {
  public I18nFoldingOptionsProvider() {
    super(I18nFoldingSettings.getInstance());

    checkBox("COLLAPSE_I18N_MESSAGES", "Ruby i18n strings");
  }

}

/*
 * Declares the text attribute keys a JavaScript dialect supplies for classes, instance methods,
 * instance fields, local variables and global variables. Implementations are found per language
 * through the INSTANCE extension, and the highlighting code uses a default provider when none is
 * registered.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.editor.colors.TextAttributesKey;

public abstract class JSTextAttributeKeysProvider {
  public static final LanguageExtension<JSTextAttributeKeysProvider> INSTANCE = new LanguageExtension<JSTextAttributeKeysProvider>("JavaScript.textAttributesKeyProvider");

  public abstract TextAttributesKey getTextAttributesKeyForClass();
  public abstract TextAttributesKey getTextAttributesKeyForInstanceMethod();
  public abstract TextAttributesKey getTextAttributesKeyForInstanceField();
  public abstract TextAttributesKey getAttributesKeyForLocalVariable();
  public abstract TextAttributesKey getAttributesKeyForGlobalVariable();
}

/*
 * Singleton file type binding files with the default extension "js" to the base JavaScript
 * language; the factory registers it for both "js" and "json".
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** The file type of JavaScript files. */
public class JavaScriptFileType extends LanguageFileType {
  public static final JavaScriptFileType INSTANCE = new JavaScriptFileType();

  private JavaScriptFileType() {
    super(JavascriptLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "JavaScript";
  }

  @Override
  public String getDescription() {
    return "JavaScript files";
  }

  @Override
  public String getDefaultExtension() {
    return "js";
  }
}

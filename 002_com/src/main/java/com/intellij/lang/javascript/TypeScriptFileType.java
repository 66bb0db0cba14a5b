/*
 * Singleton file type binding files with the default extension "ts" to the TypeScript dialect from
 * JavaScriptSupportLoader; the factory registers it under that extension.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** The file type of TypeScript files. */
public class TypeScriptFileType extends LanguageFileType {
  public static final TypeScriptFileType INSTANCE = new TypeScriptFileType();

  private TypeScriptFileType() {
    super(JavaScriptSupportLoader.TYPESCRIPT);
  }

  @Override
  public String getName() {
    return "TypeScript";
  }

  @Override
  public String getDescription() {
    return "TypeScript files";
  }

  @Override
  public String getDefaultExtension() {
    return "ts";
  }
}

/*
 * Singleton file type that ties ActionScript files, default extension "as", to the ECMAScript
 * Level 4 dialect; the private constructor keeps INSTANCE the only one, and the file type factory
 * registers it.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** The file type of ActionScript files. */
public class ActionScriptFileType extends LanguageFileType {
  public static final ActionScriptFileType INSTANCE = new ActionScriptFileType();

  private ActionScriptFileType() {
    super(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
  }

  @Override
  public String getName() {
    return "ActionScript";
  }

  @Override
  public String getDescription() {
    return "ActionScript files";
  }

  @Override
  public String getDefaultExtension() {
    return "as";
  }
}

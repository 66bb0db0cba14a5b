/*
 * One shared instance, guarded by the private constructor, gives the name, description and default
 * extension for .jshintrc files.
 */
package com.intellij.lang.javascript.linter.jshint.config;

import com.intellij.openapi.fileTypes.FileType;

/** The type of JSHint configuration files (.jshintrc). */
public class JSHintConfigFileType implements FileType {
  public static final JSHintConfigFileType INSTANCE = new JSHintConfigFileType();

  private JSHintConfigFileType() {
  }

  @Override
  public String getName() {
    return "JSHint";
  }

  @Override
  public String getDescription() {
    return "JSHint configuration file";
  }

  @Override
  public String getDefaultExtension() {
    // The extension is given without the leading dot.
    return "jshintrc";
  }
}

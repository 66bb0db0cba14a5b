/*
 * Implementations register under EP_NAME, and each one answers, for a given file type, whether it
 * is one of its template types.
 */
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;

/**
 * Tells which template file types hold JavaScript in which breakpoints are not supported.
 */
public abstract class JavaScriptTemplateLanguageHandler {
  public static final ExtensionPointName<JavaScriptTemplateLanguageHandler> EP_NAME =
    ExtensionPointName.create("com.intellij.javaScriptTemplateLanguageHandler");

  public abstract boolean isTemplateFileType(@NotNull FileType fileType);
}

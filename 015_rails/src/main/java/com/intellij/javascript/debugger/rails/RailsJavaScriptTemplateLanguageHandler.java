/*
 * Tells the JavaScript breakpoint support which file types count as templates. A type qualifies
 * only if it is a language file type whose language is the registered RHTML or HAML language.
 */
package com.intellij.javascript.debugger.rails;

import com.intellij.javascript.debugger.breakpoints.JavaScriptTemplateLanguageHandler;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;

import org.jetbrains.annotations.NotNull;

public class RailsJavaScriptTemplateLanguageHandler extends JavaScriptTemplateLanguageHandler {

  public boolean isTemplateFileType(@NotNull FileType fileType) {
    if (!(fileType instanceof LanguageFileType))
      return false;
    Language language = ((LanguageFileType) fileType).getLanguage();
    // Identity comparison works because findLanguageByID returns the registered Language instance
    // for that ID.
    return language == Language.findLanguageByID("RHTML") ||
        language == Language.findLanguageByID("HAML");
  }
}

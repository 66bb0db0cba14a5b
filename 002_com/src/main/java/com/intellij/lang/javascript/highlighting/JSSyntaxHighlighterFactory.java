/*
 * Finds the language first from the file's own type and, when that is no JavaScript dialect, asks
 * the dialect lookup for the file and project; ActionScript gets its own highlighter, every other
 * result a plain one lexing that dialect.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** The highlighter of a JavaScript file: ActionScript's for its files, else one lexing the file's dialect. */
public class JSSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @Override
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile file) {
    // A null file, or a file type with no language, leaves the language null here.
    Language language = file != null && file.getFileType() instanceof LanguageFileType ? ((LanguageFileType)file.getFileType()).getLanguage() : null;
    if (!(language instanceof JSLanguageDialect)) language = JavaScriptSupportLoader.getLanguageDialect(file, project);
    if (language == JavaScriptSupportLoader.ECMA_SCRIPT_L4) return new ECMAL4Highlighter();
    // Anything that is still not a dialect, including null, falls back to the plain JavaScript
    // options.
    return new JSHighlighter(language instanceof JSLanguageDialect ? ((JSLanguageDialect)language).getOptionHolder() : DialectOptionHolder.JS);
  }
}

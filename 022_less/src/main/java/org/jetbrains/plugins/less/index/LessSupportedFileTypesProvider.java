/*
 * Registers LESS with the CSS index support by naming the LESS file type and language. It also
 * supplies a new LESSHighlightingLexer on each getLexer call, so the CSS index code can tokenize
 * LESS files with the same lexer used for highlighting.
 */
package org.jetbrains.plugins.less.index;

import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.css.index.CssSupportedFileTypesProvider;

import org.jetbrains.plugins.less.LESSFileType;
import org.jetbrains.plugins.less.LESSLanguage;
import org.jetbrains.plugins.less.lexer.LESSHighlightingLexer;

public class LessSupportedFileTypesProvider extends CssSupportedFileTypesProvider {
  public FileType getSupportedFileType() {
    return LESSFileType.LESS;
  }

  public Language getLanguage() {
    return LESSLanguage.INSTANCE;
  }

  public Lexer getLexer() {
    return new LESSHighlightingLexer();
  }
}

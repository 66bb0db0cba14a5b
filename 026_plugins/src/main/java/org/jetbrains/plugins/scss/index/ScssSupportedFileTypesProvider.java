/*
 * Registers SCSS with the CSS indexing support by naming the SCSS file type and language, and by
 * handing out the SCSS highlighting lexer for scanning those files.
 */
package org.jetbrains.plugins.scss.index;

import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.css.index.CssSupportedFileTypesProvider;

import org.jetbrains.plugins.scss.SCSSFileType;
import org.jetbrains.plugins.scss.SCSSLanguage;
import org.jetbrains.plugins.scss.lexer.SCSSHighlightingLexer;

public class ScssSupportedFileTypesProvider extends CssSupportedFileTypesProvider {
  public FileType getSupportedFileType() {
    return SCSSFileType.SCSS;
  }

  public Language getLanguage() {
    return SCSSLanguage.INSTANCE;
  }

  public Lexer getLexer() {
    // A new lexer is returned per call, so no two callers share lexer state.
    return new SCSSHighlightingLexer();
  }
}

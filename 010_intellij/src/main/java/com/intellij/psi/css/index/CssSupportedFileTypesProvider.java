package com.intellij.psi.css.index;

import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;

/**
 * This class should be extended by classes which explain to CSS index how the file in specific
 * file types should be indexed.
 *
 */
public abstract class CssSupportedFileTypesProvider {

  /**
   * Each registered provider adds its file type to the indexed types, and its lexer runs over
   * files whose language is its getLanguage.
   */
  public static final ExtensionPointName<CssSupportedFileTypesProvider> EP_NAME = ExtensionPointName.create("com.intellij.css.supportedFileTypesProvider");

  /**
   * @return - a file type which should be indexed as it was Css file (using lexer
   * which is provided by <code>getLexer</code> method).
   */
  public abstract FileType getSupportedFileType();

  /**
   * @return - a language which grammar known by a lexer returning by <code>getLexer</code> method.
   */
  public abstract Language getLanguage();

  /**
   * @return - a lexer used to index files having <code>getLanguage</code>.
   */
  public abstract Lexer getLexer();
}

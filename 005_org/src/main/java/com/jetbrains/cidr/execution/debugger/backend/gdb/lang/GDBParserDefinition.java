/*
 * Supplies the GDB lexer, parser, file node type, language and file type to the shared
 * DBParserDefinition, which builds token sets, PSI elements and files from them.
 */
package com.jetbrains.cidr.execution.debugger.backend.gdb.lang;

import com.intellij.lang.Language;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.jetbrains.cidr.execution.debugger.backend.lang.DBParserDefinition;
import com.jetbrains.cidr.execution.debugger.backend.lang.GDBTokenType;
import com.jetbrains.cidr.execution.debugger.backend.lang.lexer.GDBLexer;

import org.jetbrains.annotations.NotNull;

public class GDBParserDefinition extends DBParserDefinition {
  @NotNull
  public Lexer createLexer(final Project project) {
    return new GDBLexer();
  }

  /**
   * Each call returns a new parser; GDBParser has no fields, so instances are interchangeable.
   */
  public PsiParser createParser(final Project project) {
    return new GDBParser();
  }

  public IFileElementType getFileNodeType() {
    return GDBTokenType.GDB_FILE;
  }

  @NotNull
  @Override
  protected Language getLanguage() {
    return GDBLanguage.INSTANCE;
  }

  @Override
  protected LanguageFileType getFileType() {
    return GDBFileType.INSTANCE;
  }
}

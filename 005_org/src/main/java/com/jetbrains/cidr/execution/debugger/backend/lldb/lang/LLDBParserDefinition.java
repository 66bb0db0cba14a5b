/*
 * Supplies what the platform needs to parse LLDB input: the shared GDB lexer, a separate LLDB
 * parser, the LLDB file node type, the LLDB language and the LLDB file type, all on top of the
 * common debugger parser definition.
 */
package com.jetbrains.cidr.execution.debugger.backend.lldb.lang;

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

public class LLDBParserDefinition extends DBParserDefinition
{
  @Override
  @NotNull
  public Lexer createLexer(final Project project)
  {
    // LLDB text is tokenized by the same lexer as GDB text, so both share one token set.
    return new GDBLexer();
  }

  @Override
  public PsiParser createParser(final Project project)
  {
    return new LLDBParser();
  }

  @Override
  public IFileElementType getFileNodeType()
  {
    // Root node type of the trees this definition builds, taken from the shared GDB token type
    // holder.
    return GDBTokenType.LLDB_FILE;
  }

  @Override
  @NotNull
  protected Language getLanguage()
  {
    return LLDBLanguage.INSTANCE;
  }

  @Override
  protected LanguageFileType getFileType() {
    return LLDBFileType.INSTANCE;
  }
}

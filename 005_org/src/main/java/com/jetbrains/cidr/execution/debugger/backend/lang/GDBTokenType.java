/*
 * Holds the shared element types for debugger command lines. The lexer produces the token types,
 * and the parsers wrap them in command, name and argument nodes under a per-language file root.
 * Because GDB and LLDB trees use the same types, code that walks the tree handles both back ends
 * alike.
 */
package com.jetbrains.cidr.execution.debugger.backend.lang;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.jetbrains.cidr.execution.debugger.backend.gdb.lang.GDBLanguage;
import com.jetbrains.cidr.execution.debugger.backend.lldb.lang.LLDBLanguage;

/** Tokens and nodes of debugger command lines (GDB and LLDB share them). */
public class GDBTokenType extends IElementType {
  public static final IElementType IDENTIFIER = new GDBTokenType("IDENTIFIER");
  public static final IElementType QUOTED_STRING = new GDBTokenType("QUOTED_STRING");
  /** Any other run of characters, e.g. "/x" or "$1". */
  public static final IElementType OTHER = new GDBTokenType("OTHER");
  /**
   * Reuses the platform's own whitespace type instead of a new one, so blanks are treated as
   * ordinary whitespace.
   */
  public static final IElementType WHITE_SPACE = TokenType.WHITE_SPACE;

  /**
   * Node wrapping the whole command, with the name and argument nodes inside it.
   */
  public static final IElementType DBG_COMMAND = new GDBTokenType("DBG_COMMAND");
  public static final IElementType COMMAND_NAME = new GDBTokenType("COMMAND_NAME");
  public static final IElementType COMMAND_ARGUMENTS = new GDBTokenType("COMMAND_ARGUMENTS");
  /** Arguments of print-like commands: an expression of the debugged program's language. */
  public static final IElementType EXPRESSION_PLACEHOLDER = new GDBTokenType("EXPRESSION_PLACEHOLDER");

  /**
   * Root types, one per language; a parser gets one of them as the root it must close last.
   */
  public static final IFileElementType GDB_FILE = new IFileElementType("GDB_FILE", GDBLanguage.INSTANCE);
  public static final IFileElementType LLDB_FILE = new IFileElementType("LLDB_FILE", LLDBLanguage.INSTANCE);

  /**
   * Every type built here is registered under GDBLanguage, including the types that appear in LLDB
   * trees.
   */
  public GDBTokenType(String debugName) {
    super(debugName, GDBLanguage.INSTANCE);
  }
}

/*
 * Builds the tree from the shared GDB token types. Markers for the root and the command open
 * first. When the first token is an identifier, it is closed as the name, and every remaining
 * token goes into a single arguments node whose type depends on the name. Markers are closed
 * innermost first, and the root is closed last.
 */
package com.jetbrains.cidr.execution.debugger.backend.lldb.lang;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayUtil;
import com.jetbrains.cidr.execution.debugger.backend.lang.GDBTokenType;

/**
 * Parses a single LLDB command line like the GDB parser does: the first identifier is the command name and the
 * rest one argument node, which can host an injected expression for LLDB's expression commands.
 */
public class LLDBParser implements PsiParser {
  /**
   * The first token's text is compared exactly and case-sensitively, so "po" matches but "Po" and
   * "p-x" do not. "p-x" does not match because the lexer reads it as a single identifier.
   */
  private static final String[] EXPRESSION_COMMANDS = {"expression", "expr", "e", "print", "p", "po", "call"};

  public ASTNode parse(final IElementType root, final PsiBuilder builder) {
    final PsiBuilder.Marker mark = builder.mark();
    final PsiBuilder.Marker command = builder.mark();
    // When the first token is not an identifier, such as "/x" or a quoted string, it gets no name
    // or argument node, and all tokens go straight into the command.
    if (builder.getTokenType() == GDBTokenType.IDENTIFIER) {
      final boolean isExpression = ArrayUtil.contains(builder.getTokenText(), EXPRESSION_COMMANDS);
      final PsiBuilder.Marker name = builder.mark();
      builder.advanceLexer();
      name.done(GDBTokenType.COMMAND_NAME);

      // Opened even when nothing follows the name. For "po self" the name node is "po" and the
      // EXPRESSION_PLACEHOLDER node holds "self".
      final PsiBuilder.Marker arguments = builder.mark();
      while (!builder.eof()) builder.advanceLexer();
      arguments.done(isExpression ? GDBTokenType.EXPRESSION_PLACEHOLDER : GDBTokenType.COMMAND_ARGUMENTS);
    }
    else {
      while (!builder.eof()) builder.advanceLexer();
    }
    // Must be closed after the inner markers and before the root, because a marker may only be
    // closed after the markers opened inside it.
    command.done(GDBTokenType.DBG_COMMAND);
    mark.done(root);
    return builder.getTreeBuilt();
  }
}

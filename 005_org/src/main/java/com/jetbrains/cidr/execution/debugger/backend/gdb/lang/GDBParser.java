/*
 * Parses one debugger command line into a root node holding one DBG_COMMAND node. If the first
 * token is an identifier, it becomes a COMMAND_NAME node and all later tokens fold into one
 * argument node, whose type depends on whether the name is a print-like command. Otherwise all
 * tokens are consumed with no further structure.
 */
package com.jetbrains.cidr.execution.debugger.backend.gdb.lang;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayUtil;
import com.jetbrains.cidr.execution.debugger.backend.lang.GDBTokenType;

import org.jetbrains.annotations.NotNull;

public class GDBParser implements PsiParser {
  @NotNull
  public ASTNode parse(final IElementType root, final PsiBuilder builder) {
    final PsiBuilder.Marker mark = builder.mark();
    parseCommand(builder);
    mark.done(root);
    return builder.getTreeBuilt();
  }

  private void parseCommand(final PsiBuilder builder) {
    final PsiBuilder.Marker commandMarker = builder.mark();

    // Empty input or a non-identifier first token goes to skipRemaining, which leaves a
    // DBG_COMMAND with no name child.
    if (builder.getTokenType() == GDBTokenType.IDENTIFIER) {
      final String commandName = builder.getTokenText();

      final PsiBuilder.Marker nameMarker = builder.mark();
      builder.advanceLexer();
      nameMarker.done(GDBTokenType.COMMAND_NAME);

      parseArguments(builder, isExpressionCommand(commandName));
    }
    else {
      skipRemaining(builder);
    }

    commandMarker.done(GDBTokenType.DBG_COMMAND);
  }

  private static boolean isExpressionCommand(String commandName) {
    // The match is exact and case-sensitive, so "p" marks an expression but "P" does not.
    return ArrayUtil.contains(commandName, PRINT_COMMANDS);
  }

  private static void skipRemaining(PsiBuilder builder) {
    while (!builder.eof()) {
      builder.advanceLexer();
    }
  }

  private static void parseArguments(PsiBuilder builder, boolean isExpressionCommand) {
    final PsiBuilder.Marker marker = builder.mark();
    while (!builder.eof()) {
      builder.advanceLexer();
    }
    // For "p x" the arguments become an EXPRESSION_PLACEHOLDER, which DBParserDefinition turns
    // into an injection host; other commands get plain COMMAND_ARGUMENTS.
    marker.done(isExpressionCommand ? GDBTokenType.EXPRESSION_PLACEHOLDER : GDBTokenType.COMMAND_ARGUMENTS);
  }

  private static final String[] PRINT_COMMANDS = {"print", "p", "print-object", "po", "call"};
}

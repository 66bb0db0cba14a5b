/*
 * Parses a whole file. It first reads a compound statement. Then, as long as tokens remain, it
 * wraps the one token where parsing stopped in an error element that names its text, and reads a
 * compound statement again from the next token. Recovery moves one token at a time, so normal
 * parsing resumes at the first token where a statement can start again. Nothing is returned; the
 * result is the tree built in the builder.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.Ruby19ElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.FirstLastTokensBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.COMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.EXPR;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TERM;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TRAILER;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.LHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.MLHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assocs.ASSOC_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.basicTypes.VARIABLE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.BRACE_BLOCK;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.COMMAND_CALL_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures.OPT_ELSE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures.OPT_RESCUE;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.CPATH;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.BODYSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.F_ARGLIST;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.F_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.FNAME;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators.BLOCK_CALL;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators.OPT_BLOCK_VAR;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.AREF_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.PAREN_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary.PRIMARY;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;

/**
 * program : compstmt. Tokens no statement can take are wrapped in error elements, so every token
 * of the file ends up in the tree.
 */
public class PROGRAM implements RubyTokenTypes {
  public static void parse(final RBuilder builder) {
    COMPSTMT.parse(builder);
    // COMPSTMT stops at a token it cannot take. Each pass of this loop moves past at least that
    // one token, so the loop always reaches the end of the file.
    while (!builder.eof()) {
      // The marker is opened just before the stray token so that the error element covers exactly
      // that token.
      final RMarker errorMarker = builder.mark();
      // The text is read before advanceLexer, because afterwards the builder points at the next
      // token.
      final String tokenText = String.valueOf(builder.getTokenText());
      builder.advanceLexer();
      // The message is attached to the one-token element. It is not a plain error at a position,
      // so the unexpected token still appears in the tree.
      errorMarker.error(ErrorMsg.unexpected(tokenText));
      // Parsing goes on right after the bad token, so later statements get their normal nodes.
      COMPSTMT.parse(builder);
    }
  }
}

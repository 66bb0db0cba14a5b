/*
 * Parses one nested target of a multiple assignment or of a block parameter list. The target is
 * either a starred rest target or a parenthesized, comma-separated group whose items are
 * themselves groups or single assignable targets. The method calls itself for each item, so deep
 * nesting such as ((a, b), c) works, and LHS.parse handles the leaf case. When the current token
 * cannot start such a target, it returns EMPTY_INPUT and consumes nothing, so callers can try
 * another rule.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments;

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
 * mlhs : '(' mlhs_item, ... ')' | '*' lhs. Nested left sides of a multiple assignment and of block
 * parameters: (a, b), c = ...; |(a, b), c|
 */
public class MLHS implements RubyTokenTypes {
  /**
   * Returns MLHS for a group, the rest-argument result for the star form, or EMPTY_INPUT when
   * nothing matches.
   */
  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // A leading star is handled entirely by F_ARGS.parseRestArg, so *rest yields that method's
    // node rather than an MLHS node.
    if (builder.compare(tSTAR)) {
      return F_ARGS.parseRestArg(builder);
    }
    // Three token kinds can stand for an opening parenthesis here, and any of them starts a group;
    // any other token leaves the builder untouched.
    if (!builder.compare(tLPAREN) && !builder.compare(tfLPAREN) && !builder.compare(tLPAREN_ARG)) {
      return RubyElementTypes.EMPTY_INPUT;
    }
    // The marker is taken before the parenthesis is consumed, so the finished MLHS node spans both
    // parentheses.
    final RMarker marker = builder.mark();
    builder.advanceLexer();
    ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {
      public IElementType parse(final RBuilder builder) {
        final IElementType type = MLHS.parse(builder);
        // Each item first tries a nested group and falls back to a plain target only when that
        // reports EMPTY_INPUT; in ((a, b), c) the first item recurses and c goes to LHS.parse.
        return type != RubyElementTypes.EMPTY_INPUT ? type : LHS.parse(builder);
      }
    }, true);
    builder.matchIgnoreEOL(tRPAREN);
    // The node is closed as MLHS on this path whatever the list held, including an empty list or a
    // missing closing parenthesis.
    marker.done(RubyElementTypes.MLHS);
    return RubyElementTypes.MLHS;
  }
}

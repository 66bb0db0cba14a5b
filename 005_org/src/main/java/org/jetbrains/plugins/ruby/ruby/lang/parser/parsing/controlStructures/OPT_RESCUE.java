/*
 * Parses one rescue clause into a RESCUE_BLOCK node. The clause is the rescue keyword, an optional
 * comma list of exception expressions, an optional => target, then a then or a terminator, and
 * finally the statements. The statements end at end, rescue, else or ensure, so each following
 * clause is left in the token stream for the caller. RESCUE_BLOCK is always returned, even when
 * parts are missing; the gaps are recorded as builder errors instead.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.controlStructures;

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
 * opt_rescue : rescue exc_list exc_var then compstmt, where exc_var is '=>' lhs.
 */
public class OPT_RESCUE implements RubyTokenTypes {
  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // Line ends are skipped before the marker is set, so blank lines before rescue stay outside
    // the node.
    builder.passEOLs();
    final RMarker marker = builder.mark();
    builder.match(kRESCUE);
    // A list is tried only when the next token cannot end the header. For "rescue => e", "rescue
    // then", or a bare "rescue" before a line end or semicolon, no list is parsed at all.
    if (!builder.compare(tASSOC) && !builder.compare(kTHEN) && !builder.compare(tEOL) && !builder.compare(tSEMICOLON)) {
      // the exception classes: rescue A, B => e
      final RMarker listMarker = builder.mark();
      // Each element is either a splat such as *ERRORS, turned into arguments, or one ARG. The
      // count is the number of elements that parsed to something.
      final int count = ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {
        public IElementType parse(final RBuilder builder) {
          return builder.compare(tSTAR) ? CALL_ARGS.parseArrayToArguments(builder) : ARG.parse(builder);
        }
      });
      // The list node is made only if at least one element was found. With a count of zero the
      // marker is dropped, so the tree never holds an empty LIST_OF_EXPRESSIONS.
      if (count > 0) {
        listMarker.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
      }
      else {
        listMarker.drop();
      }
    }
    if (builder.compareAndEat(tASSOC)) {
      // "rescue A =>" with nothing assignable after the arrow records an error, but parsing goes
      // on to the body.
      if (LHS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
      }
    }
    // The header ends with either then or a terminator; TERM is parsed only when then is absent.
    if (!builder.compareAndEat(kTHEN)) {
      TERM.parse(builder);
    }
    // A second rescue stops this body, so "rescue A ... rescue B ..." gives two sibling
    // RESCUE_BLOCK nodes.
    COMPSTMT.parse(builder, kEND, kRESCUE, kELSE, kENSURE);
    marker.done(RubyElementTypes.RESCUE_BLOCK);
    return RubyElementTypes.RESCUE_BLOCK;
  }
}

/*
 * Parses a comma-separated list of block parameters into a BLOCK_VARIABLES node and, under Ruby
 * 1.9, an optional list of block-local names after a semicolon. Each element is read by an
 * anonymous ParsingMethod created per call, so its sawDefault flag starts false for every list.
 * The enclosing pipes are not consumed here.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.Ruby19ElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.LHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.MLHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class BLOCK_VAR {

  /**
   * Reads one block-local name: an identifier becomes an IDENTIFIER node and anything else yields
   * EMPTY_INPUT; OPT_BLOCK_VAR reuses it for the same purpose.
   */
  public static final ParsingMethod LOCALS_PARSING_METHOD = new ParsingMethod() {
    @Override
    public IElementType parse(RBuilder builder) {
      if (builder.compare(RubyTokenTypes.tIDENTIFIER))
        return builder.parseSingleToken(RubyTokenTypes.tIDENTIFIER, RubyElementTypes.IDENTIFIER);
      return RubyElementTypes.EMPTY_INPUT;
    }
  };

  @NotNull
  public static IElementType parse(RBuilder builder) {
    RMarker blockVarMarker = builder.mark();
    ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {

      // Set once a parameter has a default value; a later plain parameter then reports a missing
      // =, e.g. a = 1, b reports an error at b.
      private boolean sawDefault = false;

      @Override
      @NotNull
      public IElementType parse(RBuilder builder) {
        IElementType type;
        // try to peek and fast return for one var like: identifier, *, &
        if (builder.compare(RubyTokenTypes.tLPAREN) ||
            builder.compare(RubyTokenTypes.tSTAR)) {
          // mlhs instead of multiple assignment
          // it is also for (a,b,c) in [[1,2,3]] { }
          type = MLHS.parse(builder);

          if (type != null) {
            return type;
          }
        }
        else if (builder.compare(RubyTokenTypes.tAMPER)) {
          type = CALL_ARGS.parseBlockToArg(builder);
          if (type != null) {
            return type;
          }
        }
        else {
          RMarker marker = builder.mark();
          type = LHS.parse(builder);
          // An empty LHS leaves nothing to wrap, so the marker is dropped and EMPTY_INPUT is
          // returned.
          if (type == RubyElementTypes.EMPTY_INPUT) {
            marker.drop();
            if (type != null) {
              return type;
            }
          }
          else {
            // name = value is wrapped as PREDEFINED_ARGUMENT, but the LHS type is what is
            // returned; a missing value is reported and the node is still completed.
            if (builder.compareAndEat(RubyTokenTypes.tASSGN)) {
              if (ARG.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
                builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
              }
              marker.done(RubyElementTypes.PREDEFINED_ARGUMENT);
              sawDefault = true;
            }
            else {
              if (sawDefault) {
                builder.error(ErrorMsg.expected(RubyTokenTypes.tASSGN));
              }
              marker.drop();
            }
            if (type != null) {
              return type;
            }
          }
        }
        // Reached only when the chosen sub-parser returned null.
        throw new IllegalStateException();
      }
    }, true);
    // BLOCK_VARIABLES is completed before the semicolon check, so block-local names sit in a
    // sibling node, e.g. a, b; x, y puts x and y under BLOCK_LOCAL_VARIABLES.
    blockVarMarker.done(RubyElementTypes.BLOCK_VARIABLES);

    // block local variables
    if (builder.isRuby19enabled() && builder.compareAndEat(RubyTokenTypes.tSEMICOLON)) {
      RMarker blockLocalMarker = builder.mark();
      // When the list parser returns 0, the error says local variables were expected, and the
      // empty node is still completed.
      if (ListParsingUtil.parseCommaDelimitedExpressions(builder, LOCALS_PARSING_METHOD, true) == 0) {
        builder.error(ErrorMsg.expected(RBundle.message("parsing.local.variables")));
      }
      blockLocalMarker.done(Ruby19ElementTypes.BLOCK_LOCAL_VARIABLES);
    }

    // The returned type is BLOCK_VARIABLES whatever the list held.
    final IElementType result = RubyElementTypes.BLOCK_VARIABLES;
    return result;
  }
}

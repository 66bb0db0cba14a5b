/*
 * Parses optional block parameters written between pipes, such as |a, b = 1, *r, k: 2, **o, &blk|.
 * parse does nothing unless the next token is a pipe; otherwise parseBlockArgs reads the list with
 * an anonymous ParsingMethod whose flags, fresh for each call, record which kinds of parameter
 * have been seen and so limit what may follow. Block-local names after a semicolon are read as in
 * BLOCK_VAR.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.Ruby19ElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.arg.ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.LHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assignments.MLHS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.definitions.method.F_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class OPT_BLOCK_VAR implements RubyTokenTypes {

  public static void parse(RBuilder builder) {
    if (builder.compareAndEat(tPIPE)) {
      parseBlockArgs(builder);
      // The closing pipe is matched even when the list is empty, as in ||.
      builder.match(tPIPE);
    }
  }

  @NotNull
  private static IElementType parseBlockArgs(RBuilder builder) {
    RMarker mark = builder.mark();
    ListParsingUtil.parseCommaDelimitedExpressions(builder, new ParsingMethod() {

      private boolean sawDefault = false;

      private boolean sawNamed = false;

      private boolean sawBlockArg = false;

      private boolean sawRest = false;

      private boolean sawKeywordRest = false;

      @Override
      @NotNull
      public IElementType parse(RBuilder builder) {
        IElementType type;
        // The flags are checked in a fixed order: after &blk every element yields EMPTY_INPUT, and
        // after **o only &blk is still accepted.
        if (sawBlockArg) {
          type = RubyElementTypes.EMPTY_INPUT;
        }
        else if (builder.compare(tAMPER)) {
          sawBlockArg = true;
          type = CALL_ARGS.parseBlockToArg(builder);
        }
        else if (sawKeywordRest) {
          type = RubyElementTypes.EMPTY_INPUT;
        }
        else if (builder.compare(Ruby19TokenTypes.tDOUBLE_STAR)) {
          sawKeywordRest = true;
          type = F_ARGS.parseRestNamedArg(builder);
        }
        else if (!sawRest && builder.compare(RubyTokenTypes.tSTAR)) {
          sawRest = true;
          type = F_ARGS.parseRestArg(builder);

        }
        else if (builder.compare(RubyTokenTypes.tLPAREN)) {
          // mlhs instead of multiple assignment
          // it is also for (a,b,c) in [[1,2,3]] { }
          type = MLHS.parse(builder);
        }
        else {
          RMarker marker = builder.mark();
          type = LHS.parse(builder);
          if (type == RubyElementTypes.EMPTY_INPUT) {
            marker.drop();
          }
          else if (!sawNamed && builder.compareAndEat(RubyTokenTypes.tASSGN)) {
            if (ARG.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
              builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
            }
            marker.done(RubyElementTypes.PREDEFINED_ARGUMENT);
            sawDefault = true;
          }
          else if (builder.isRuby19enabled() && builder.compareAndEat(RubyTokenTypes.tCOLON)) {
            if (ARG.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
              builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
            }
            marker.done(RubyElementTypes.NAMED_ARGUMENT);
            sawNamed = true;
            type = RubyElementTypes.NAMED_ARGUMENT;
          }
          else {
            // A plain parameter after a named one is an error in every mode, while after a default
            // it is an error only when Ruby 1.9 is off.
            if (sawNamed) {
              builder.error(ErrorMsg.expected(tCOLON));
            }
            else if (sawDefault && !builder.isRuby19enabled()) {
              builder.error(ErrorMsg.expected(tASSGN));
            }
            marker.drop();
          }
        }
        // Each branch above sets type, so null can only come from a sub-parser.
        if (type == null) {
          throw new IllegalStateException();
        }
        return type;
      }
    }, true);
    mark.done(RubyElementTypes.BLOCK_VARIABLES);
    // block local variables
    if (builder.isRuby19enabled() && builder.compareAndEat(RubyTokenTypes.tSEMICOLON)) {
      RMarker blockLocalMarker = builder.mark();
      if (ListParsingUtil.parseCommaDelimitedExpressions(builder, BLOCK_VAR.LOCALS_PARSING_METHOD, true) == 0) {
        builder.error(ErrorMsg.expected(RBundle.message("parsing.local.variables")));
      }
      blockLocalMarker.done(Ruby19ElementTypes.BLOCK_LOCAL_VARIABLES);
    }

    // parse ignores this value; it is BLOCK_VARIABLES in every case.
    final IElementType result = RubyElementTypes.BLOCK_VARIABLES;
    return result;
  }
}

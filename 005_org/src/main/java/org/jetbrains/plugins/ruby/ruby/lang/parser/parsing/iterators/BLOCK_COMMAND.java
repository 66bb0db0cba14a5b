/*
 * Parses a chained block call and then, if it ended in a dot or colon reference, the command
 * arguments that follow. outerMark is taken before BLOCK_CALL consumes mark so the reference and
 * its arguments can be completed as one CALL node.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class BLOCK_COMMAND {

  private static IElementType parseCommandCall(RBuilder builder, RMarker mark, IElementType result) {
    if (result != RubyElementTypes.DOT_REFERENCE && result != RubyElementTypes.COLON_REFERENCE) {
      mark.drop();
      return result;
    }
    try {
      // Do-block calls are refused while the arguments are read; the finally block sets the flag
      // back to true on every exit, including an exception from CALL_ARGS.
      builder.setAcceptDoBlockCall(false);
      if (CALL_ARGS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        mark.drop();
        return result;
      }
    }
    finally {
      builder.setAcceptDoBlockCall(true);
    }
    // The node is completed as CALL, while the value returned to the caller is COMMAND_CALL.
    mark.done(RubyElementTypes.CALL);
    result = RubyElementTypes.COMMAND_CALL;
    return result;
  }

  public static IElementType parseWithLeadCOMMAND_OR_OPERATION(RBuilder builder, RMarker mark, IElementType result) {
    RMarker outerMark = mark.precede();
    result = BLOCK_CALL.parseWithLeadCOMMAND_OR_OPERATION(builder, mark, result);
    return parseCommandCall(builder, outerMark, result);
  }
}

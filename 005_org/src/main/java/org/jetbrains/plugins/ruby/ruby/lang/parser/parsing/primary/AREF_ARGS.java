/*
 * Parses a comma-separated argument list made of splats, block arguments, hash associations and
 * plain or command arguments, wrapping it in one LIST_OF_EXPRESSIONS node. An anonymous
 * ParsingMethod parses one element per call, and ListParsingUtil drives it across the commas.
 * Three flags shared between those calls enforce ordering: a splat ends the list before Ruby 1.9,
 * only one block argument is taken, and no splat or plain argument is expected after an
 * association. When no element is parsed, the builder is rolled back so nothing is consumed.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.primary;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.FirstLastTokensBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.TRAILER;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.assocs.ASSOC_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.CALL_ARGS;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands.COMMAND_CALL_OR_ARG;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ListParsingUtil;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;

public class AREF_ARGS implements RubyTokenTypes {

  public static void parse(final RBuilder builder) {
    // Returns without creating a marker when the current token cannot start this list.
    if (!builder.compare(FirstLastTokensBNF.tAREF_ARGS_FIRST_TOKENS)) return;
    // Ref holders let the anonymous method update flags that it captured as final locals, and the
    // flags last across all element calls of one parse.
    final Ref<Boolean> starSeen = new Ref<Boolean>(false);
    final Ref<Boolean> assocSeen = new Ref<Boolean>(false);
    final Ref<Boolean> amperSeen = new Ref<Boolean>(false);
    final ParsingMethod method = new ParsingMethod() {
      @NotNull
      public IElementType parse(final RBuilder builder) {
         /* | tSTAR arg opt_nl
        | tSTAR arg ',' tAMPER arg	opt_nl
        | tSTAR arg ',' args opt_nl
        | assocs ',' tSTAR arg 	opt_nl
        | assocs opt_nl*/

        // a,*b in ruby 19 is ok, but not in ruby less than 19
        if (starSeen.get() && !builder.isRuby19enabled()) { // nothing may follow a splat before 1.9
          return RubyElementTypes.EMPTY_INPUT;
        } else if (builder.isRuby19enabled() &&
                builder.compare(tAMPER) && !amperSeen.get()) { // block_arg is optional
          // Only the first & is parsed as a block argument; a later one falls through to the
          // branches below.
          amperSeen.set(true);
          return CALL_ARGS.parseBlockToArg(builder);
        } else if (builder.compare(tSTAR) && !assocSeen.get()) { // splat should NOT be after last assoc
          starSeen.set(true);
          final IElementType type = CALL_ARGS.parseArrayToArguments(builder);
          // Skips newlines after the splat so that the list can end on a following line.
          builder.passEOLs();
          return type;
        } else {
          // The marker is dropped for an association, or handed to parseWithLeadARG so the
          // argument can be extended into a larger command call or argument.
          final RMarker mark = builder.mark();
          IElementType type = ASSOC_OR_ARG.parse(builder);
          if (type == RubyElementTypes.ASSOC) {
            assocSeen.set(true);
            mark.drop();
            return type;
          } else if (type != RubyElementTypes.ASSOC) {
            if (assocSeen.get()) {
              // A plain argument after an association reports an error expecting tASSOC, but
              // parsing continues with that argument.
              builder.error(ErrorMsg.expected(tASSOC));
            }
            return COMMAND_CALL_OR_ARG.parseWithLeadARG(builder, mark, type);
          }
          return type;
        }
      }
    };
    RMarker marker = builder.mark();

    int count = ListParsingUtil.parseCommaDelimitedExpressions(builder, method, true);
    if (count != 0) {
      // After a splat, trailing newlines are skipped after the node is closed; otherwise TRAILER
      // is parsed inside the node.
      if (starSeen.get()) {
        marker.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
        builder.passEOLs();
      } else {
        TRAILER.parse(builder);
        marker.done(RubyElementTypes.LIST_OF_EXPRESSIONS);
      }

    } else {
      // No element was parsed, so the builder returns to where the marker was set.
      marker.rollbackTo();
    }
  }

}

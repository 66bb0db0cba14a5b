/*
 * Decides whether an already-parsed name or reference heads a command call, that is, a call whose
 * arguments follow without parentheses. It also decides whether a do block follows. The caller
 * parses the name from a marker and passes both in. This code then parses the arguments through
 * CALL_ARGS and wraps name and arguments in a CALL node. When the builder currently accepts
 * do-block calls, it hands the result to BLOCK_COMMAND. CALL_ARGS switches that shared flag off
 * and BRACE_BLOCK switches it on.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.commands;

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
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.LexicalBNF;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.iterators.BLOCK_COMMAND;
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
 * command : operation command_args | primary.operation command_args | super command_args |
 * yield command_args. A call whose arguments are not in parentheses: puts "a", 1
 */
public class COMMAND_CALL_OR_ARG implements RubyTokenTypes {
  /** Tokens a command argument may start with (after a space: the lexer marks these). */
  public static final TokenSet ARGUMENT_FIRST_TOKENS = TokenSet.orSet(
      TokenSet.andNot(FirstLastTokensBNF.tPRIMARY_FIRST_TOKENS, TokenSet.create(tLPAREN, tLBRACE, kDEF, kCLASS, kMODULE,
          kIF, kUNLESS, kWHILE, kUNTIL, kCASE, kFOR, kBEGIN, kBREAK, kNEXT, kREDO, kRETRY, kRETURN)),
      TokenSet.create(tUMINUS, tUPLUS, tNEG, tEXCLAMATION, kNOT, kDEFINED, tSTAR, tAMPER, Ruby19TokenTypes.tDOUBLE_STAR,
          Ruby19TokenTypes.tLABEL, tLPAREN_ARG, tLBRACK));

  /** Names a command's arguments may follow: a constant too, as in Integer "3" or Given /^a step$/ do ... end. */
  private static final TokenSet COMMAND_OBJECTS = TokenSet.create(RubyElementTypes.IDENTIFIER, RubyElementTypes.CONSTANT, RubyElementTypes.FID,
      RubyElementTypes.DOT_REFERENCE, RubyElementTypes.COLON_REFERENCE, RubyElementTypes.SUPER,
      RubyElementTypes.YIELD_STATEMENT);

  /**
   * The name was parsed from marker's position; takes ownership of marker. Command arguments are
   * parsed, then a do block with the chain after it: foo.each do |x| ... end
   */
  @NotNull
  public static IElementType parseWithLeadARG(final RBuilder builder, RMarker marker, IElementType result) {
    // Both conditions are needed. The lead must be a node kind listed in COMMAND_OBJECTS, and the
    // next token must be in ARGUMENT_FIRST_TOKENS. That set takes primary-start tokens, minus
    // plain parentheses, braces and statement keywords such as if or def, and adds unary
    // operators, splats, labels, spaced parentheses and brackets. For puts foo, 1 the lead
    // IDENTIFIER puts meets both.
    if (COMMAND_OBJECTS.contains(result) && builder.compare(ARGUMENT_FIRST_TOKENS)) {
      // precede opens a second marker starting where marker starts; from here on this method owns
      // that outer marker, while the original one closes just the call.
      final RMarker outer = marker.precede();
      if (CALL_ARGS.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        // If no arguments follow after all, the inner marker is dropped and result keeps the
        // name's type, so the lead stays a plain name.
        marker.drop();
      }
      else {
        // The node is closed as CALL, but COMMAND_CALL is the value carried on, so the do-block
        // check below and the caller see the command form.
        marker.done(RubyElementTypes.CALL);
        result = RubyElementTypes.COMMAND_CALL;
      }
      marker = outer;
    }
    // A do is taken only when an enclosing rule allows do-block calls and the result is in
    // LexicalBNF.ITERATOR_OBJECTS. Inside CALL_ARGS the flag is off, so in puts [1].map do ... end
    // the do is not attached to map at that level.
    if (builder.isAcceptDoBlockCall() && builder.compare(kDO) && LexicalBNF.ITERATOR_OBJECTS.contains(result)) {
      // Ownership of the marker passes to BLOCK_COMMAND, whose result becomes the final type.
      return BLOCK_COMMAND.parseWithLeadCOMMAND_OR_OPERATION(builder, marker, result);
    }
    // Without a block the outer marker has no use and is dropped, leaving any CALL node and the
    // name in place.
    marker.drop();
    return result;
  }
}

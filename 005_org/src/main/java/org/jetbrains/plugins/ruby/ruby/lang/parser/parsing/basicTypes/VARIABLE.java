/*
 * Recognises a single token that names a variable, a constant or a pseudo-constant keyword, and
 * wraps it in a leaf node of the matching element type. TOKENS is the set of token kinds that can
 * start such a node, joining the variable tokens with the pseudo-constant keywords. parse looks
 * only at the current token, so it consumes either exactly one token or none.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.basicTypes;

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
 * variable : tIDENTIFIER | tFID | tIVAR | tGVAR | tCONSTANT | tCVAR | nil | self | true | false |
 * __FILE__ | __LINE__
 */
public class VARIABLE implements RubyTokenTypes {
  /**
   * Union of TokenBNF.tVARIABLES and TokenBNF.kPSEUDO_CONSTANTS, so one lookup tells whether the
   * current token can begin a variable.
   */
  public static final TokenSet TOKENS = TokenSet.orSet(TokenBNF.tVARIABLES, TokenBNF.kPSEUDO_CONSTANTS);

  /**
   * Returns the element type that was built, or EMPTY_INPUT without advancing when the current
   * token is none of the accepted kinds.
   */
  @NotNull
  public static IElementType parse(final RBuilder builder) {
    // The token type is read once and compared by identity against each token constant, and each
    // match maps to its own element type; for example tIVAR becomes INSTANCE_VARIABLE and tGVAR
    // becomes GLOBAL.
    final IElementType type = builder.getTokenType();
    if (type == tIDENTIFIER) return builder.parseSingleToken(tIDENTIFIER, RubyElementTypes.IDENTIFIER);
    if (type == tFID) return builder.parseSingleToken(tFID, RubyElementTypes.FID);
    if (type == tCONSTANT) return builder.parseSingleToken(tCONSTANT, RubyElementTypes.CONSTANT);
    if (type == tIVAR) return builder.parseSingleToken(tIVAR, RubyElementTypes.INSTANCE_VARIABLE);
    if (type == tCVAR) return builder.parseSingleToken(tCVAR, RubyElementTypes.CLASS_VARIABLE);
    if (type == tGVAR) return builder.parseSingleToken(tGVAR, RubyElementTypes.GLOBAL);
    // The null check covers the end of input, where there is no current token, before the set
    // lookup runs.
    if (type != null && TokenBNF.kPSEUDO_CONSTANTS.contains(type)) {
      // Every pseudo-constant keyword shares the one PSEUDO_CONSTANT element type. The token's own
      // type is passed as the token to match, so whichever keyword is current is the one consumed.
      return builder.parseSingleToken(type, RubyElementTypes.PSEUDO_CONSTANT);
    }
    // Nothing has been consumed on this path, so a caller can try another rule at the same
    // position.
    return RubyElementTypes.EMPTY_INPUT;
  }
}

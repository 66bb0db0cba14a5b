package org.jetbrains.plugins.ruby.ruby.lang.parser.bnf;

import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;

/**
 * Tokens that can start a grammar rule.
 */
public interface FirstLastTokensBNF extends TokenBNF {
  /** Tokens that can start a primary expression. */
  TokenSet tPRIMARY_FIRST_TOKENS = TokenSet.orSet(tVARIABLES, tNUMBERS, tSTRINGS_BEGINNINGS, tREGEXP_BEGINNINGS,
      tWORDS_BEGINNINGS, tSYMBOLS_BEGINNINGS, kPSEUDO_CONSTANTS, TokenSet.create(tAID, tNTH_REF, tBACK_REF, tSYMBEG,
      tHEREDOC_ID, tCHARACTER, Ruby19TokenTypes.tONE_CHARACTER_STRING, Ruby19TokenTypes.tARROW, tLPAREN, tLPAREN_ARG,
      tLBRACK, tLBRACE, tCOLON3, kBEGIN, kCASE, kCLASS, kDEF, kDEFINED, kFOR, kIF, kMODULE, kUNLESS, kUNTIL, kWHILE,
      kYIELD, kSUPER, kBREAK, kNEXT, kREDO, kRETRY, kRETURN));

  /** Tokens that can start the arguments of an index expression a[...]. */
  TokenSet tAREF_ARGS_FIRST_TOKENS = TokenSet.orSet(tPRIMARY_FIRST_TOKENS, tUNARY_OPS,
      TokenSet.create(tSTAR, tAMPER, Ruby19TokenTypes.tDOUBLE_STAR, Ruby19TokenTypes.tLABEL));
}

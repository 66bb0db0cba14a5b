/*
 * Groups Ruby token types into TokenSet constants, so one membership check tests a token against a
 * whole category. Sets are built from single tokens with TokenSet.create and from other sets with
 * TokenSet.orSet. Since Java rejects forward references between these constants, a set may only
 * combine sets declared above it. Ruby 1.9 tokens come from Ruby19TokenTypes, and the rest come
 * through the inherited RubyTokenTypes.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.bnf;

import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;

/**
 * Sets of Ruby tokens used by the parser, the highlighter and the editor.
 */
public interface TokenBNF extends RubyTokenTypes {
  /**
   * Includes the modifier forms, such as kIF_MOD, and kLBEGIN and kLEND as tokens of their own.
   * tFNAME takes in this whole set, so any reserved word may follow def or a symbol's colon.
   */
  TokenSet kALL_RESWORDS = TokenSet.create(kALIAS, kAND, kBEGIN, kLBEGIN, kBREAK, kCASE, kCLASS, kDEF, kDEFINED, kDO,
      kELSE, kELSIF, kEND, kLEND, kENSURE, kFALSE, kFOR, kIF, kIF_MOD, kIN, kMODULE, kNEXT, kNIL, kNOT, kOR, kREDO,
      kRESCUE, kRESCUE_MOD, kRETRY, kRETURN, kSELF, kSUPER, kTHEN, kTRUE, kUNDEF, kUNLESS, kUNLESS_MOD, kUNTIL,
      kUNTIL_MOD, kWHEN, kWHILE, kWHILE_MOD, kYIELD, k__FILE__, k__LINE__);

  /**
   * COMPSTMT.parseStatement wraps a statement in a modifier node while the next token is in this
   * set, or is a plain if, unless, while or until.
   */
  TokenSet kMOD_RESWORDS = TokenSet.create(kIF_MOD, kUNLESS_MOD, kWHILE_MOD, kUNTIL_MOD, kRESCUE_MOD);

  /**
   * These are included in FirstLastTokensBNF.tPRIMARY_FIRST_TOKENS, so each can start a primary
   * expression.
   */
  TokenSet kPSEUDO_CONSTANTS = TokenSet.create(kNIL, kSELF, kTRUE, kFALSE, k__FILE__, k__LINE__);

  TokenSet tCOMMENTS = TokenSet.create(TLINE_COMMENT, tBLOCK_COMMENT, tEND_MARKER, tDATA_CONTENT);
  TokenSet tWHITESPACES = TokenSet.create(tWHITE_SPACE, tLINE_CONTINUATION);
  /**
   * The union of whitespace and comment tokens, for code that needs to skip both.
   */
  TokenSet tWHITESPACES_OR_COMMENTS = TokenSet.orSet(tWHITESPACES, tCOMMENTS);

  TokenSet tNUMBERS = TokenSet.create(tINTEGER, tFLOAT);

  /**
   * tVARIABLES includes tFID, while tF_NORMARGS below leaves it out. A fid name therefore counts
   * as a variable start but not as a plain parameter name.
   */
  TokenSet tVARIABLES = TokenSet.create(tIDENTIFIER, tCONSTANT, tIVAR, tCVAR, tGVAR, tFID);
  TokenSet tCID = TokenSet.create(tCONSTANT, tIDENTIFIER);
  TokenSet tF_NORMARGS = TokenSet.create(tIDENTIFIER, tCONSTANT, tIVAR, tCVAR, tGVAR);

  /**
   * Only tLPAREN and tLPAREN_ARG are in tPRIMARY_FIRST_TOKENS, so tfLPAREN does not start a
   * primary.
   */
  TokenSet tLPARENS = TokenSet.create(tLPAREN, tfLPAREN, tLPAREN_ARG);
  TokenSet tLBRACKS = TokenSet.create(tLBRACK, tfLBRACK);
  TokenSet tLBRACES = TokenSet.create(tLBRACE, tfLBRACE);
  TokenSet tRBRACES = TokenSet.create(tRBRACE);
  TokenSet tPIPES = TokenSet.create(tPIPE);
  /**
   * The brace forms plus kDO, matching the two code block node types.
   */
  TokenSet tCODE_BLOCK_BEG_TOKENS = TokenSet.create(tLBRACE, tfLBRACE, kDO);

  TokenSet tDOT_OR_COLON = TokenSet.create(tDOT, tCOLON2);

  /**
   * tASSGNS is tOP_ASGNS plus the plain tASSGN.
   */
  TokenSet tASSGNS = TokenSet.create(tASSGN, tOP_ASGN, tOR_OP_ASGN, tAND_OP_ASGN);
  TokenSet tOP_ASGNS = TokenSet.create(tOP_ASGN, tOR_OP_ASGN, tAND_OP_ASGN);

  TokenSet tMATCH_OPS = TokenSet.create(tMATCH, tNMATCH);

  /**
   * Contains tPIPE, the match operators and both range operators, so tPIPE is treated as binary
   * here even though it also delimits block variables (tPIPES).
   */
  TokenSet tBINARY_OPS = TokenSet.create(tPLUS, tMINUS, tMULT, tDIV, tMOD, tPOW, tBIT_AND, tPIPE, tXOR, tLSHFT,
      tRSHFT, tLT, tGT, tLEQ, tGEQ, tEQ, tEQQ, tNEQ, tCMP, tMATCH, tNMATCH, tAND, tOR, tDOT2, tDOT3);

  /**
   * Unary plus and minus are the tokens tUPLUS and tUMINUS, distinct from the binary tPLUS and
   * tMINUS; kNOT counts as unary too.
   */
  TokenSet tUNARY_OPS = TokenSet.create(tUPLUS, tUMINUS, tNEG, tEXCLAMATION, kNOT);

  /**
   * Adds tokens that are operators but neither binary nor unary here, such as splat, ampersand and
   * the ternary parts. The whole set feeds tEXPR_BEG_AFTER_TOKENS.
   */
  TokenSet tOPS = TokenSet.orSet(tBINARY_OPS, tUNARY_OPS, TokenSet.create(tSTAR, tAMPER, tQUESTION, tCOLON, tASSGN,
      Ruby19TokenTypes.tDOUBLE_STAR));

  /** Names that may follow def, or a symbol's colon. */
  TokenSet tFNAME = TokenSet.orSet(TokenSet.create(tIDENTIFIER, tCONSTANT, tFID, tAID, tIVAR, tCVAR, tGVAR,
      tNTH_REF, tBACK_REF, tSTAR, tAMPER, tUPLUS, tUMINUS, tEXCLAMATION, tfLBRACK, tLBRACK), tBINARY_OPS, kALL_RESWORDS,
      TokenSet.create(tNEG));

  /** Tokens after which a new expression begins: an operand is expected there. */
  TokenSet tEXPR_BEG_AFTER_TOKENS = TokenSet.orSet(tOPS, tASSGNS, TokenSet.create(tEOL, tSEMICOLON, tCOMMA,
      tLPAREN, tfLPAREN, tLPAREN_ARG, tLBRACK, tfLBRACK, tLBRACE, tfLBRACE, tPIPE, tASSOC, tSTRING_DBEG, kDO, kTHEN,
      kELSE, kBEGIN, kRETURN, kIF, kUNLESS, kWHILE, kUNTIL, kWHEN, kAND, kOR, kNOT, kIF_MOD, kUNLESS_MOD, kWHILE_MOD,
      kUNTIL_MOD, kRESCUE_MOD, kELSIF, kCASE, kIN, kBREAK, kNEXT));

  /** After these tokens the next line gets a continuation indent. */
  TokenSet tCONTINUATION_INDENT = TokenSet.orSet(tBINARY_OPS, tASSGNS, TokenSet.create(tDOT, tCOLON2, tASSOC,
      tCOMMA, tQUESTION, tCOLON, kAND, kOR, kNOT));

  /**
   * tDSYMBOL_BEG counts as a string beginning, so double-quoted symbols start a primary through
   * this set.
   */
  TokenSet tSTRINGS_BEGINNINGS = TokenSet.create(tDOUBLE_QUOTED_STRING_BEG, tSINGLE_QUOTED_STRING_BEG, tXSTRING_BEG,
      tDSYMBOL_BEG);
  TokenSet tSTRING_DELIMITERS = TokenSet.orSet(tSTRINGS_BEGINNINGS, TokenSet.create(tSTRING_END));
  /**
   * Beyond the delimiters and content, this set takes in escapes, one-character strings and
   * character literals.
   */
  TokenSet tSTRING_TOKENS = TokenSet.orSet(tSTRING_DELIMITERS, TokenSet.create(tSTRING_CONTENT, tESCAPE_SEQUENCE,
      tINVALID_ESCAPE_SEQUENCE, Ruby19TokenTypes.tONE_CHARACTER_STRING, tCHARACTER));

  TokenSet tREGEXP_BEGINNINGS = TokenSet.create(tREGEXP_BEG);
  TokenSet tREGEXP_DELIMITERS = TokenSet.create(tREGEXP_BEG, tREGEXP_END);
  TokenSet tREGEXP_TOKENS = TokenSet.orSet(tREGEXP_DELIMITERS, TokenSet.create(tREGEXP_CONTENT));

  TokenSet tWORDS_BEGINNINGS = TokenSet.create(tWORDS_BEG, tWORDS_INTERPOLATED_BEG);
  TokenSet tWORDS_DELIMITERS = TokenSet.orSet(tWORDS_BEGINNINGS, TokenSet.create(tWORDS_END));
  TokenSet tWORDS_TOKENS = TokenSet.orSet(tWORDS_DELIMITERS, TokenSet.create(tWORDS_CONTENT, tWORDS_SPACE));

  TokenSet tSYMBOLS_BEGINNINGS = TokenSet.create(Ruby19TokenTypes.tSYMBOLS_BEG);
  TokenSet tSYMBOLS_DELIMITERS = TokenSet.create(Ruby19TokenTypes.tSYMBOLS_BEG, Ruby19TokenTypes.tSYMBOLS_END);
  TokenSet tSYMBOLS_TOKENS = TokenSet.orSet(tSYMBOLS_DELIMITERS, TokenSet.create(Ruby19TokenTypes.tSYMBOLS_CONTENT));

  /**
   * The end of a heredoc may be a plain or an indented end token. tHEREDOC_ALL_IDS adds the start
   * id to both.
   */
  TokenSet tHEREDOC_ENDS = TokenSet.create(tHEREDOC_END, tHEREDOC_INDENTED_END);
  TokenSet tHEREDOC_ALL_IDS = TokenSet.create(tHEREDOC_ID, tHEREDOC_END, tHEREDOC_INDENTED_END);

  /**
   * These are the tokens that open and close an interpolation inside a string.
   */
  TokenSet tEXPR_SUBT_TOKENS = TokenSet.create(tSTRING_DBEG, tSTRING_DEND, tSTRING_DVAR);

  /** Tokens whose text is a string's content: spell checking, word search and typing handlers look into them. */
  TokenSet tSTRING_LIKE_CONTENTS = TokenSet.create(tSTRING_CONTENT, tREGEXP_CONTENT, tWORDS_CONTENT,
      tHEREDOC_CONTENT, Ruby19TokenTypes.tSYMBOLS_CONTENT, tESCAPE_SEQUENCE, tINVALID_ESCAPE_SEQUENCE);
}

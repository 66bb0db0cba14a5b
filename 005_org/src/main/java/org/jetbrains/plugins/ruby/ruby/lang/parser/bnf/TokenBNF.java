// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.parser.bnf;

/** Written from its callers in this project: only the members that they use. */
public interface TokenBNF {
  Object tSEMICOLON = null;
  Object tCOMMA = null;
  Object tCOLON2 = null;
  Object tDOT = null;
  Object kMOD_RESWORDS = null;
  int TLINE_COMMENT = 68846;
  Object tEXPR_SUBT_TOKENS = null;
  int tCOLON = 62247;
  Object tLBRACES = null;
  Object tPIPES = null;
  Object tRBRACE = null;
  Object tLBRACKS = null;
  Object tRBRACK = null;
  Object tLPARENS = null;
  Object tRPAREN = null;
  Object tPIPE = null;
  int tCOLON3 = 2952;
  Object tDOT_OR_COLON = null;
  Object tBINARY_OPS = null;
  int tASSOC = 98707;
  Object tASSGNS = null;
  Object tASSGN = null;
  Object tUNARY_OPS = null;
  int kNOT = 1048;
  int tSYMBEG = 48946;
  int tSTAR = 79566;
  int tAMPER = 83200;
  int tHEREDOC_END = 77599;
  int tHEREDOC_INDENTED_END = 47817;
  Object tSYMBOLS_TOKENS = null;
  Object tWORDS_TOKENS = null;
  Object tREGEXP_TOKENS = null;
  Object tSTRING_TOKENS = null;
  int tHEREDOC_CONTENT = 80642;
  int tLBRACE = 10662;
  Object tEOL = null;
}

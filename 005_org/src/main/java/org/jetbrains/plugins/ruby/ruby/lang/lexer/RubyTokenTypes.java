// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.lexer;

/** Written from its callers in this project: only the members that they use. */
public interface RubyTokenTypes {
  Object tHEREDOC_END = null;
  Object tBLOCK_COMMENT = null;
  Object TLINE_COMMENT = null;
  Object tCOLON3 = null;
  Object kMODULE = null;
  Object kEND = null;
  Object kENSURE = null;
  Object kRESCUE = null;
  Object kELSE = null;
  Object tRPAREN = null;
  Object tAMPER = null;
  Object tSTAR = null;
  Object kDEF = null;
  Object tEOL = null;
  Object tPIPE = null;
  Object tfLPAREN = null;
  Object tLPAREN_ARG = null;
  Object tCOMMA = null;
  Object tRBRACE = null;
}

/*
 * Holds the token types that the Ruby scanners return, as shared constants compared by identity,
 * e.g. type == tIDENTIFIER. Keywords are built through kw and all other tokens through tok.
 * Several characters map to more than one type, and the scanner picks one by context: call versus
 * grouping parens, index versus array brackets, block versus hash braces, unary versus binary
 * operators, and statement versus modifier keywords.
 */
package org.jetbrains.plugins.ruby.ruby.lang.lexer;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;

/**
 * Token types of the Ruby lexer. Keywords carry their source text as real text.
 */
public interface RubyTokenTypes {
  // Keywords
  RubyElementType kALIAS = kw("alias");
  RubyElementType kAND = kw("and");
  RubyElementType kBEGIN = kw("begin");
  RubyElementType kLBEGIN = kw("BEGIN");
  RubyElementType kBREAK = kw("break");
  RubyElementType kCASE = kw("case");
  RubyElementType kCLASS = kw("class");
  RubyElementType kDEF = kw("def");
  /**
   * The question mark is part of this keyword. The 1.8 scanner reads defined? as a name with ? and
   * gives this type unless a method name is expected.
   */
  RubyElementType kDEFINED = kw("defined?");
  RubyElementType kDO = kw("do");
  RubyElementType kELSE = kw("else");
  RubyElementType kELSIF = kw("elsif");
  RubyElementType kEND = kw("end");
  RubyElementType kLEND = kw("END");
  RubyElementType kENSURE = kw("ensure");
  RubyElementType kFALSE = kw("false");
  RubyElementType kFOR = kw("for");
  RubyElementType kIF = kw("if");
  /**
   * Same text as kIF but a separate type. The 1.8 scanner gives it when if does not start an
   * expression, and also right after return, break or next, as in "return if done". The other _MOD
   * types follow the same rule.
   */
  RubyElementType kIF_MOD = new RubyElementType("if modifier", "if", null);
  RubyElementType kIN = kw("in");
  RubyElementType kMODULE = kw("module");
  RubyElementType kNEXT = kw("next");
  RubyElementType kNIL = kw("nil");
  RubyElementType kNOT = kw("not");
  RubyElementType kOR = kw("or");
  RubyElementType kREDO = kw("redo");
  RubyElementType kRESCUE = kw("rescue");
  RubyElementType kRESCUE_MOD = new RubyElementType("rescue modifier", "rescue", null);
  RubyElementType kRETRY = kw("retry");
  RubyElementType kRETURN = kw("return");
  RubyElementType kSELF = kw("self");
  RubyElementType kSUPER = kw("super");
  RubyElementType kTHEN = kw("then");
  RubyElementType kTRUE = kw("true");
  RubyElementType kUNDEF = kw("undef");
  RubyElementType kUNLESS = kw("unless");
  RubyElementType kUNLESS_MOD = new RubyElementType("unless modifier", "unless", null);
  RubyElementType kUNTIL = kw("until");
  RubyElementType kUNTIL_MOD = new RubyElementType("until modifier", "until", null);
  RubyElementType kWHEN = kw("when");
  RubyElementType kWHILE = kw("while");
  RubyElementType kWHILE_MOD = new RubyElementType("while modifier", "while", null);
  RubyElementType kYIELD = kw("yield");
  RubyElementType k__FILE__ = kw("__FILE__");
  RubyElementType k__LINE__ = kw("__LINE__");

  // Whitespace, line ends and comments
  RubyElementType tWHITE_SPACE = tok("white space");
  /**
   * A line break is its own token, apart from white space. It ends the expression, and the bodies
   * of any pending heredocs start right after it.
   */
  RubyElementType tEOL = tok("end of line");
  /**
   * A backslash directly before \n or \r\n joins two lines, and the scanner counts it as white
   * space.
   */
  RubyElementType tLINE_CONTINUATION = tok("line continuation");
  RubyElementType TLINE_COMMENT = tok("line comment");
  RubyElementType tBLOCK_COMMENT = tok("block comment");
  RubyElementType tBAD_CHARACTER = tok("bad character");
  /**
   * __END__ alone on its line. Whatever follows it comes back as a single tDATA_CONTENT token.
   */
  RubyElementType tEND_MARKER = tok("__END__");
  RubyElementType tDATA_CONTENT = tok("data after __END__");

  // Names
  RubyElementType tIDENTIFIER = tok("identifier");
  RubyElementType tCONSTANT = tok("constant");
  RubyElementType tFID = tok("fid");
  /**
   * A setter name with its =, e.g. name= right after def, given only where a method name is being
   * defined.
   */
  RubyElementType tAID = tok("assignment identifier");
  RubyElementType tIVAR = tok("instance variable");
  RubyElementType tCVAR = tok("class variable");
  RubyElementType tGVAR = tok("global variable");
  RubyElementType tNTH_REF = tok("nth reference");
  RubyElementType tBACK_REF = tok("back reference");

  // Numbers
  RubyElementType tINTEGER = tok("integer");
  RubyElementType tFLOAT = tok("float");

  // Strings
  RubyElementType tDOUBLE_QUOTED_STRING_BEG = tok("double quoted string begin");
  RubyElementType tSINGLE_QUOTED_STRING_BEG = tok("single quoted string begin");
  RubyElementType tXSTRING_BEG = tok("xstring begin");
  RubyElementType tDSYMBOL_BEG = tok("double quoted symbol begin");
  RubyElementType tSTRING_CONTENT = tok("string content");
  RubyElementType tSTRING_END = tok("string end");
  /**
   * #{ opens code inside an interpolating literal. Nested braces are counted, so only the matching
   * } becomes tSTRING_DEND and the code's own braces stay plain.
   */
  RubyElementType tSTRING_DBEG = tok("#{");
  RubyElementType tSTRING_DEND = tok("} of #{");
  RubyElementType tSTRING_DVAR = tok("#");
  RubyElementType tESCAPE_SEQUENCE = tok("escape sequence");
  RubyElementType tINVALID_ESCAPE_SEQUENCE = tok("invalid escape sequence");
  /**
   * ?a, given only where an operand may start; anywhere else ? is tQUESTION.
   */
  RubyElementType tCHARACTER = tok("character");

  // Regexps
  RubyElementType tREGEXP_BEG = tok("regexp begin");
  RubyElementType tREGEXP_CONTENT = tok("regexp content");
  RubyElementType tREGEXP_END = tok("regexp end");

  // Words
  RubyElementType tWORDS_BEG = tok("words begin");
  RubyElementType tWORDS_INTERPOLATED_BEG = tok("interpolated words begin");
  RubyElementType tWORDS_CONTENT = tok("words content");
  RubyElementType tWORDS_SPACE = tok("words space");
  RubyElementType tWORDS_END = tok("words end");

  // Heredocs
  RubyElementType tHEREDOC_ID = tok("heredoc id");
  RubyElementType tHEREDOC_CONTENT = tok("heredoc content");
  RubyElementType tHEREDOC_END = tok("heredoc end");
  RubyElementType tHEREDOC_INDENTED_END = tok("indented heredoc end");

  // Symbols
  RubyElementType tSYMBEG = tok(":");

  // Brackets and punctuation
  RubyElementType tLPAREN = tok("(");
  /**
   * ( directly after a call name with no space, as in foo(1). tLPAREN_ARG is a ( after a command
   * name and a space, as in foo (1).
   */
  RubyElementType tfLPAREN = tok("( of call");
  RubyElementType tLPAREN_ARG = tok("( of argument");
  RubyElementType tRPAREN = tok(")");
  RubyElementType tLBRACK = tok("[");
  RubyElementType tfLBRACK = tok("[ of index");
  RubyElementType tRBRACK = tok("]");
  RubyElementType tLBRACE = tok("{");
  /**
   * A { after an operand or a closing paren opens a block. tLBRACE is a { where an expression
   * starts, such as a hash.
   */
  RubyElementType tfLBRACE = tok("{ of block");
  RubyElementType tRBRACE = tok("}");
  RubyElementType tCOMMA = tok(",");
  RubyElementType tSEMICOLON = tok(";");
  RubyElementType tDOT = tok(".");
  RubyElementType tDOT2 = tok("..");
  RubyElementType tDOT3 = tok("...");
  RubyElementType tCOLON = tok(": of ternary");
  RubyElementType tCOLON2 = tok("::");
  /**
   * :: where an operand is expected, as in ::Foo, names a top-level constant. After an operand it
   * is tCOLON2.
   */
  RubyElementType tCOLON3 = tok(":: at top");
  RubyElementType tQUESTION = tok("?");
  RubyElementType tASSOC = tok("=>");

  // Assignments
  RubyElementType tASSGN = tok("=");
  /**
   * Every compound assignment except ||= and &&= shares this type, e.g. +=, <<= or **=, and the
   * operator is seen only in the token text.
   */
  RubyElementType tOP_ASGN = tok("operator assignment");
  RubyElementType tOR_OP_ASGN = tok("||=");
  RubyElementType tAND_OP_ASGN = tok("&&=");

  // Operators
  RubyElementType tPLUS = tok("+");
  RubyElementType tMINUS = tok("-");
  RubyElementType tUPLUS = tok("unary +");
  RubyElementType tUMINUS = tok("unary -");
  RubyElementType tMULT = tok("*");
  /**
   * A * where an operand may start is a splat. After an operand it is tMULT, and tAMPER and
   * tBIT_AND split & the same way.
   */
  RubyElementType tSTAR = tok("* of splat");
  RubyElementType tDIV = tok("/");
  RubyElementType tMOD = tok("%");
  RubyElementType tPOW = tok("**");
  RubyElementType tAMPER = tok("& of block argument");
  RubyElementType tBIT_AND = tok("&");
  RubyElementType tPIPE = tok("|");
  RubyElementType tXOR = tok("^");
  RubyElementType tNEG = tok("~");
  RubyElementType tEXCLAMATION = tok("!");
  RubyElementType tLSHFT = tok("<<");
  RubyElementType tRSHFT = tok(">>");
  RubyElementType tLT = tok("<");
  RubyElementType tGT = tok(">");
  RubyElementType tLEQ = tok("<=");
  RubyElementType tGEQ = tok(">=");
  RubyElementType tEQ = tok("==");
  RubyElementType tEQQ = tok("===");
  RubyElementType tNEQ = tok("!=");
  RubyElementType tCMP = tok("<=>");
  RubyElementType tMATCH = tok("=~");
  RubyElementType tNMATCH = tok("!~");
  RubyElementType tAND = tok("&&");
  RubyElementType tOR = tok("||");


  static RubyElementType kw(final String text) {
    return new RubyElementType(text, text, null);
  }

  static RubyElementType tok(final String debugName) {
    return new RubyElementType(debugName, null);
  }
}

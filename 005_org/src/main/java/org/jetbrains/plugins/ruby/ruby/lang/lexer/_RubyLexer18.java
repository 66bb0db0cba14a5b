package org.jetbrains.plugins.ruby.ruby.lang.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;

/**
 * Hand-written scanner for Ruby 1.8 source, run through {@link RubyFlexAdapter}.
 * <p/>
 * Whitespace, line ends and comments are tokens too, so the tokens cover the whole text. Which token
 * an ambiguous character gives (a / that starts a regexp or divides, a ( that opens call arguments,
 * a << that starts a heredoc) depends on whether an operand is expected there, as in Ruby itself.
 * String-like literals, #{...} substitutions and heredoc bodies are tracked on a stack.
 */
public class _RubyLexer18 implements FlexLexer, RubyTokenTypes {
  /** An operand is expected: start of a statement, after an operator, a comma, an opening bracket... */
  protected static final int EXPR_BEG = 0;
  /** After an operand: a literal, a variable, a closing bracket. */
  protected static final int EXPR_END = 1;
  /** After a name that may be a command taking arguments without parentheses. */
  protected static final int EXPR_ARG = 2;
  /** After def, a dot or a symbol's colon: the next word is a name, not a keyword. */
  protected static final int EXPR_FNAME = 3;

  private static final int F_STRING = 0;
  private static final int F_XSTRING = 1;
  private static final int F_REGEXP = 2;
  private static final int F_WORDS = 3;
  private static final int F_SYMBOLS = 4;
  private static final int F_CODE = 5;
  private static final int F_HEREDOC = 6;

  /** One open literal, substitution or heredoc body. */
  private static final class Frame {
    final int kind;
    final boolean interpolated;
    final char open;
    final char close;
    int depth;
    Heredoc heredoc;

    Frame(final int kind, final boolean interpolated, final char open, final char close) {
      this.kind = kind;
      this.interpolated = interpolated;
      this.open = open;
      this.close = close;
    }
  }

  /** A heredoc announced by its id; its body starts at the next line. */
  private static final class Heredoc {
    final String id;
    final boolean indented;
    final boolean interpolated;

    Heredoc(final String id, final boolean indented, final boolean interpolated) {
      this.id = id;
      this.indented = indented;
      this.interpolated = interpolated;
    }
  }

  /** Knows the heredoc whose body is being scanned. */
  public static final class HeredocManager {
    private String myId = "";

    public String getId() {
      return myId;
    }

    void setId(final String id) {
      myId = id;
    }
  }

  public final HeredocManager myHM = new HeredocManager();

  private final boolean myRuby19;
  private CharSequence myBuffer = "";
  private int myEnd;
  private int myPos;
  private int myTokenStart;
  private int myState;
  private int myLexState = EXPR_BEG;
  private boolean mySpaceSeen;
  private IElementType myLastToken;
  private final List<Frame> myStack = new ArrayList<Frame>();
  private final List<Heredoc> myPendingHeredocs = new ArrayList<Heredoc>();
  private boolean myDataMode;
  /** After the # of a #@ivar / #$gvar substitution in a literal: the variable comes next. */
  private boolean myDvar;
  /** After the self of def self.name: the name that follows may be a setter. */
  private boolean myDefSelf;

  public _RubyLexer18() {
    this(false);
  }

  protected _RubyLexer18(final boolean ruby19) {
    myRuby19 = ruby19;
  }

  public void yybegin(final int state) {
    myState = state;
  }

  public int yystate() {
    return myStack.isEmpty() && myPendingHeredocs.isEmpty() && !myDataMode ? myState : 1;
  }

  public int getTokenStart() {
    return myTokenStart;
  }

  public int getTokenEnd() {
    return myPos;
  }

  public void reset(final CharSequence buf, final int start, final int end, final int initialState) {
    myBuffer = buf;
    myPos = start;
    myTokenStart = start;
    myEnd = end;
    myState = initialState;
    myLexState = EXPR_BEG;
    mySpaceSeen = false;
    myLastToken = null;
    myStack.clear();
    myPendingHeredocs.clear();
    myDataMode = false;
    myDvar = false;
    myDefSelf = false;
  }

  public IElementType advance() {
    myTokenStart = myPos;
    if (myPos >= myEnd) {
      return null;
    }
    final IElementType type = scan();
    if (type != tWHITE_SPACE && type != tLINE_CONTINUATION) {
      mySpaceSeen = false;
      if (type != TLINE_COMMENT && type != tBLOCK_COMMENT) {
        myLastToken = type;
      }
    }
    else {
      mySpaceSeen = true;
    }
    return type;
  }

  // ---------------------------------------------------------------- helpers

  private char charAt(final int i) {
    return i < myEnd ? myBuffer.charAt(i) : '\0';
  }

  private char cur() {
    return charAt(myPos);
  }

  private char peek(final int k) {
    return charAt(myPos + k);
  }

  private boolean lookingAt(final String s) {
    for (int i = 0; i < s.length(); i++) {
      if (charAt(myPos + i) != s.charAt(i)) return false;
    }
    return true;
  }

  private boolean atLineStart() {
    return myPos == 0 || charAt(myPos - 1) == '\n';
  }

  private static boolean isIdStart(final char c) {
    return c == '_' || Character.isLetter(c) || c > 127 && Character.isJavaIdentifierStart(c);
  }

  private static boolean isIdPart(final char c) {
    return c == '_' || Character.isLetterOrDigit(c) || c > 127 && Character.isJavaIdentifierPart(c);
  }

  private static boolean isSpace(final char c) {
    return c == ' ' || c == '\t' || c == '\f' || c == '\r' || c == '\u000B';
  }

  private Frame top() {
    return myStack.isEmpty() ? null : myStack.get(myStack.size() - 1);
  }

  private void pop() {
    myStack.remove(myStack.size() - 1);
  }

  private boolean isBeg() {
    return myLexState == EXPR_BEG;
  }

  /** An operand may start here: at the beginning of an expression, or after a command name and a space. */
  private boolean isArgStart() {
    return isBeg() || myLexState == EXPR_ARG && mySpaceSeen && !isSpace(peek(1)) && peek(1) != '\n';
  }

  private IElementType token(final IElementType type, final int length, final int newState) {
    myPos += length;
    myLexState = newState;
    return type;
  }

  // ---------------------------------------------------------------- main scan

  private IElementType scan() {
    if (myDataMode) {
      myPos = myEnd;
      return tDATA_CONTENT;
    }
    if (myDvar) {
      myDvar = false;
      return cur() == '$' ? scanGlobal() : scanInstanceVariable();
    }
    final Frame frame = top();
    if (frame != null && frame.kind == F_HEREDOC) {
      return scanHeredocBody(frame);
    }
    if (frame != null && frame.kind != F_CODE) {
      return scanLiteral(frame);
    }
    return scanCode(frame);
  }

  private IElementType scanCode(final Frame frame) {
    final char c = cur();

    if (isSpace(c)) {
      while (isSpace(cur())) myPos++;
      return tWHITE_SPACE;
    }
    if (c == '\\' && (peek(1) == '\n' || peek(1) == '\r' && peek(2) == '\n')) {
      myPos += peek(1) == '\n' ? 2 : 3;
      return tLINE_CONTINUATION;
    }
    if (c == '\n') {
      myPos++;
      myLexState = EXPR_BEG;
      if (!myPendingHeredocs.isEmpty()) {
        startNextHeredoc();
      }
      return tEOL;
    }
    if (atLineStart()) {
      if (lookingAt("=begin") && (isSpace(peek(6)) || peek(6) == '\n' || peek(6) == '\0')) {
        return scanBlockComment();
      }
      if (lookingAt("__END__") && (peek(7) == '\n' || peek(7) == '\r' || peek(7) == '\0')) {
        myPos += 7;
        myDataMode = myPos < myEnd;
        return tEND_MARKER;
      }
    }
    if (c == '#') {
      while (myPos < myEnd && cur() != '\n') myPos++;
      return TLINE_COMMENT;
    }
    if (isIdStart(c)) {
      return scanIdentifier();
    }
    if (Character.isDigit(c)) {
      return scanNumber();
    }
    switch (c) {
      case '@':
        return scanInstanceVariable();
      case '$':
        return scanGlobal();
      case '"':
        return openLiteral(F_STRING, true, '"', '"', 1, tDOUBLE_QUOTED_STRING_BEG);
      case '\'':
        return openLiteral(F_STRING, false, '\'', '\'', 1, tSINGLE_QUOTED_STRING_BEG);
      case '`':
        if (myLexState == EXPR_FNAME) return token(tIDENTIFIER, 1, EXPR_ARG);
        return openLiteral(F_XSTRING, true, '`', '`', 1, tXSTRING_BEG);
      case '%':
        return scanPercent();
      case '/':
        if (isBeg() || myLexState == EXPR_ARG && mySpaceSeen && !isSpace(peek(1)) && peek(1) != '=') {
          return openLiteral(F_REGEXP, true, '/', '/', 1, tREGEXP_BEG);
        }
        if (peek(1) == '=') return token(tOP_ASGN, 2, EXPR_BEG);
        return token(tDIV, 1, EXPR_BEG);
      case '?':
        return scanQuestion();
      case ':':
        return scanColon();
      case '<':
        return scanLess();
      case '>':
        if (lookingAt(">>=")) return token(tOP_ASGN, 3, EXPR_BEG);
        if (lookingAt(">>")) return token(tRSHFT, 2, EXPR_BEG);
        if (lookingAt(">=")) return token(tGEQ, 2, EXPR_BEG);
        return token(tGT, 1, EXPR_BEG);
      case '=':
        if (lookingAt("===")) return token(tEQQ, 3, EXPR_BEG);
        if (lookingAt("==")) return token(tEQ, 2, EXPR_BEG);
        if (lookingAt("=~")) return token(tMATCH, 2, EXPR_BEG);
        if (lookingAt("=>")) return token(tASSOC, 2, EXPR_BEG);
        return token(tASSGN, 1, EXPR_BEG);
      case '!':
        if (lookingAt("!=")) return token(tNEQ, 2, EXPR_BEG);
        if (lookingAt("!~")) return token(tNMATCH, 2, EXPR_BEG);
        return token(tEXCLAMATION, 1, EXPR_BEG);
      case '+':
      case '-':
        return scanPlusMinus(c);
      case '*':
        if (lookingAt("**=")) return token(tOP_ASGN, 3, EXPR_BEG);
        if (lookingAt("**")) {
          return token(myRuby19 && isArgStart() ? Ruby19TokenTypes.tDOUBLE_STAR : tPOW, 2, EXPR_BEG);
        }
        if (lookingAt("*=")) return token(tOP_ASGN, 2, EXPR_BEG);
        return token(isArgStart() ? tSTAR : tMULT, 1, EXPR_BEG);
      case '&':
        if (lookingAt("&&=")) return token(tAND_OP_ASGN, 3, EXPR_BEG);
        if (lookingAt("&&")) return token(tAND, 2, EXPR_BEG);
        if (lookingAt("&=")) return token(tOP_ASGN, 2, EXPR_BEG);
        return token(isArgStart() ? tAMPER : tBIT_AND, 1, EXPR_BEG);
      case '|':
        if (lookingAt("||=")) return token(tOR_OP_ASGN, 3, EXPR_BEG);
        if (lookingAt("||") && !(isBeg() && (myLastToken == tfLBRACE || myLastToken == tLBRACE || myLastToken == kDO))) {
          return token(tOR, 2, EXPR_BEG);
        }
        if (lookingAt("|=")) return token(tOP_ASGN, 2, EXPR_BEG);
        return token(tPIPE, 1, EXPR_BEG);
      case '^':
        if (lookingAt("^=")) return token(tOP_ASGN, 2, EXPR_BEG);
        return token(tXOR, 1, EXPR_BEG);
      case '~':
        return token(tNEG, 1, EXPR_BEG);
      case '.':
        if (lookingAt("...")) return token(tDOT3, 3, EXPR_BEG);
        if (lookingAt("..")) return token(tDOT2, 2, EXPR_BEG);
        return token(tDOT, 1, EXPR_FNAME);
      case ',':
        return token(tCOMMA, 1, EXPR_BEG);
      case ';':
        return token(tSEMICOLON, 1, EXPR_BEG);
      case '(': {
        final IElementType type;
        if (myLexState == EXPR_BEG) {
          type = tLPAREN;
        }
        else if (!mySpaceSeen && (myLexState == EXPR_ARG || myLexState == EXPR_END) && isCallName(myLastToken)) {
          type = tfLPAREN;
        }
        else if (mySpaceSeen && myLexState == EXPR_ARG) {
          type = tLPAREN_ARG;
        }
        else {
          type = tLPAREN;
        }
        return token(type, 1, EXPR_BEG);
      }
      case ')':
        return token(tRPAREN, 1, EXPR_END);
      case '[':
        if (myLexState == EXPR_FNAME) {
          if (lookingAt("[]=")) return token(tAID, 3, EXPR_ARG);
          if (lookingAt("[]")) return token(tIDENTIFIER, 2, EXPR_ARG);
        }
        if (!isBeg() && !(myLexState == EXPR_ARG && mySpaceSeen)) {
          return token(tfLBRACK, 1, EXPR_BEG);
        }
        return token(tLBRACK, 1, EXPR_BEG);
      case ']':
        return token(tRBRACK, 1, EXPR_END);
      case '{':
        if (frame != null) frame.depth++;
        return token(isBeg() && myLastToken != tRPAREN ? tLBRACE : tfLBRACE, 1, EXPR_BEG);
      case '}':
        if (frame != null && frame.kind == F_CODE) {
          if (frame.depth == 0) {
            pop();
            return token(tSTRING_DEND, 1, EXPR_END);
          }
          frame.depth--;
        }
        return token(tRBRACE, 1, EXPR_END);
      default:
        myPos++;
        return tBAD_CHARACTER;
    }
  }

  private static boolean isCallName(final IElementType type) {
    return type == tIDENTIFIER || type == tFID || type == tCONSTANT || type == kSUPER || type == kYIELD
           || type == kDEFINED || type == kSELF;
  }

  private IElementType scanBlockComment() {
    while (myPos < myEnd) {
      // move to the next line
      while (myPos < myEnd && cur() != '\n') myPos++;
      if (myPos < myEnd) myPos++;
      if (lookingAt("=end") && (isSpace(peek(4)) || peek(4) == '\n' || peek(4) == '\0' || myPos + 4 >= myEnd)) {
        myPos += 4;
        while (myPos < myEnd && cur() != '\n') myPos++;
        break;
      }
    }
    return tBLOCK_COMMENT;
  }

  private IElementType scanIdentifier() {
    final int start = myPos;
    while (isIdPart(cur())) myPos++;
    final boolean fnameState = myLexState == EXPR_FNAME;
    final boolean defSelf = myDefSelf;
    myDefSelf = false;
    IElementType type = null;
    // foo? and foo! are method names, unless the ? or ! starts == or =~ or is part of !=
    if ((cur() == '?' || cur() == '!') && peek(1) != '=' ) {
      myPos++;
      type = tFID;
    }
    else if ((cur() == '?' || cur() == '!') && peek(1) == '=' && peek(2) == '=') {
      myPos++;
      type = tFID;
    }
    final String text = myBuffer.subSequence(start, myPos).toString();

    if (type == null && fnameState && cur() == '=' && peek(1) != '=' && peek(1) != '~' && peek(1) != '>'
        && (myLastToken == kDEF || defSelf && myLastToken == tDOT)) {
      myPos++;
      myLexState = EXPR_ARG;
      return tAID;
    }

    if (myRuby19 && type != kDEFINED && cur() == ':' && peek(1) != ':' && !fnameState
        && (myLexState == EXPR_BEG || myLexState == EXPR_ARG || mySpaceSeen || myLastToken == tLBRACE
            || myLastToken == tCOMMA || myLastToken == tfLPAREN)) {
      myPos++;
      myLexState = EXPR_BEG;
      return Ruby19TokenTypes.tLABEL;
    }

    if (type == tFID) {
      if ("defined?".equals(text) && !fnameState) {
        myLexState = EXPR_BEG;
        return kDEFINED;
      }
      myLexState = EXPR_ARG;
      return tFID;
    }

    // def self.name: self is the keyword, the receiver of a singleton method, not the method's name
    if (!fnameState || myLastToken == kDEF && "self".equals(text) && cur() == '.') {
      myDefSelf = fnameState;
      final IElementType keyword = keyword(text);
      if (keyword != null) {
        return keyword;
      }
    }
    myLexState = EXPR_ARG;
    return Character.isUpperCase(text.charAt(0)) ? tCONSTANT : tIDENTIFIER;
  }

  /** The keyword for the text with the state it leaves, or null for a plain name. */
  private IElementType keyword(final String text) {
    final boolean beg = isBeg() && myLastToken != kRETURN && myLastToken != kBREAK && myLastToken != kNEXT;
    if ("alias".equals(text)) return kw(kALIAS, EXPR_FNAME);
    if ("and".equals(text)) return kw(kAND, EXPR_BEG);
    if ("begin".equals(text)) return kw(kBEGIN, EXPR_BEG);
    if ("BEGIN".equals(text)) return kw(kLBEGIN, EXPR_END);
    if ("break".equals(text)) return kw(kBREAK, EXPR_BEG);
    if ("case".equals(text)) return kw(kCASE, EXPR_BEG);
    if ("class".equals(text)) return kw(kCLASS, EXPR_BEG);
    if ("def".equals(text)) return kw(kDEF, EXPR_FNAME);
    if ("do".equals(text)) return kw(kDO, EXPR_BEG);
    if ("else".equals(text)) return kw(kELSE, EXPR_BEG);
    if ("elsif".equals(text)) return kw(kELSIF, EXPR_BEG);
    if ("end".equals(text)) return kw(kEND, EXPR_END);
    if ("END".equals(text)) return kw(kLEND, EXPR_END);
    if ("ensure".equals(text)) return kw(kENSURE, EXPR_BEG);
    if ("false".equals(text)) return kw(kFALSE, EXPR_END);
    if ("for".equals(text)) return kw(kFOR, EXPR_BEG);
    if ("if".equals(text)) return kw(beg ? kIF : kIF_MOD, EXPR_BEG);
    if ("in".equals(text)) return kw(kIN, EXPR_BEG);
    if ("module".equals(text)) return kw(kMODULE, EXPR_BEG);
    if ("next".equals(text)) return kw(kNEXT, EXPR_BEG);
    if ("nil".equals(text)) return kw(kNIL, EXPR_END);
    if ("not".equals(text)) return kw(kNOT, EXPR_BEG);
    if ("or".equals(text)) return kw(kOR, EXPR_BEG);
    if ("redo".equals(text)) return kw(kREDO, EXPR_END);
    if ("rescue".equals(text)) return kw(beg ? kRESCUE : kRESCUE_MOD, EXPR_BEG);
    if ("retry".equals(text)) return kw(kRETRY, EXPR_END);
    if ("return".equals(text)) return kw(kRETURN, EXPR_BEG);
    if ("self".equals(text)) return kw(kSELF, EXPR_END);
    if ("super".equals(text)) return kw(kSUPER, EXPR_ARG);
    if ("then".equals(text)) return kw(kTHEN, EXPR_BEG);
    if ("true".equals(text)) return kw(kTRUE, EXPR_END);
    if ("undef".equals(text)) return kw(kUNDEF, EXPR_FNAME);
    if ("unless".equals(text)) return kw(beg ? kUNLESS : kUNLESS_MOD, EXPR_BEG);
    if ("until".equals(text)) return kw(beg ? kUNTIL : kUNTIL_MOD, EXPR_BEG);
    if ("when".equals(text)) return kw(kWHEN, EXPR_BEG);
    if ("while".equals(text)) return kw(beg ? kWHILE : kWHILE_MOD, EXPR_BEG);
    if ("yield".equals(text)) return kw(kYIELD, EXPR_ARG);
    if ("__FILE__".equals(text)) return kw(k__FILE__, EXPR_END);
    if ("__LINE__".equals(text)) return kw(k__LINE__, EXPR_END);
    return null;
  }

  private IElementType kw(final IElementType type, final int state) {
    myLexState = state;
    return type;
  }

  private IElementType scanNumber() {
    myLexState = EXPR_END;
    if (cur() == '0' && (peek(1) == 'x' || peek(1) == 'X')) {
      myPos += 2;
      while (Character.digit(cur(), 16) >= 0 || cur() == '_') myPos++;
      return tINTEGER;
    }
    if (cur() == '0' && (peek(1) == 'b' || peek(1) == 'B')) {
      myPos += 2;
      while (cur() == '0' || cur() == '1' || cur() == '_') myPos++;
      return tINTEGER;
    }
    if (cur() == '0' && (peek(1) == 'o' || peek(1) == 'O' || peek(1) == 'd' || peek(1) == 'D')) {
      myPos += 2;
    }
    while (Character.isDigit(cur()) || cur() == '_' && Character.isDigit(peek(1))) myPos++;
    boolean isFloat = false;
    if (cur() == '.' && Character.isDigit(peek(1))) {
      isFloat = true;
      myPos++;
      while (Character.isDigit(cur()) || cur() == '_' && Character.isDigit(peek(1))) myPos++;
    }
    if ((cur() == 'e' || cur() == 'E')
        && (Character.isDigit(peek(1)) || (peek(1) == '+' || peek(1) == '-') && Character.isDigit(peek(2)))) {
      isFloat = true;
      myPos += 2;
      while (Character.isDigit(cur())) myPos++;
    }
    return isFloat ? tFLOAT : tINTEGER;
  }

  private IElementType scanInstanceVariable() {
    final boolean classVar = peek(1) == '@';
    final int nameStart = myPos + (classVar ? 2 : 1);
    if (!isIdStart(charAt(nameStart))) {
      myPos++;
      return tBAD_CHARACTER;
    }
    myPos = nameStart;
    while (isIdPart(cur())) myPos++;
    myLexState = EXPR_END;
    return classVar ? tCVAR : tIVAR;
  }

  private IElementType scanGlobal() {
    final char c = peek(1);
    myLexState = EXPR_END;
    if (isIdStart(c)) {
      myPos++;
      while (isIdPart(cur())) myPos++;
      return tGVAR;
    }
    if (Character.isDigit(c)) {
      myPos++;
      while (Character.isDigit(cur())) myPos++;
      return tNTH_REF;
    }
    if (c == '&' || c == '`' || c == '\'' || c == '+') {
      myPos += 2;
      return tBACK_REF;
    }
    if (c == '-' && isIdPart(peek(2))) {
      myPos += 3;
      return tGVAR;
    }
    if (c != '\0' && "~*$?!@/\\;,.=:<>\"_0".indexOf(c) >= 0) {
      myPos += 2;
      return tGVAR;
    }
    myPos++;
    return tBAD_CHARACTER;
  }

  private IElementType scanQuestion() {
    // ?a is a character literal where an operand is expected
    final char next = peek(1);
    if (isArgStart() && next != '\0' && !isSpace(next) && next != '\n') {
      int len;
      if (next == '\\') {
        len = 3;
        if (peek(2) == 'C' || peek(2) == 'M') len = 5;
      }
      else {
        len = 2;
      }
      if (next == '\\' || !isIdPart(peek(2))) {
        myPos += len;
        myLexState = EXPR_END;
        return myRuby19 ? Ruby19TokenTypes.tONE_CHARACTER_STRING : tCHARACTER;
      }
    }
    return token(tQUESTION, 1, EXPR_BEG);
  }

  private IElementType scanColon() {
    if (peek(1) == ':') {
      if (isBeg() || myLexState == EXPR_ARG && mySpaceSeen) {
        return token(tCOLON3, 2, EXPR_BEG);
      }
      return token(tCOLON2, 2, EXPR_FNAME);
    }
    final char next = peek(1);
    if (next == '"') {
      myPos++;
      return openLiteral(F_STRING, true, '"', '"', 1, tDSYMBOL_BEG);
    }
    if (next == '\'') {
      myPos++;
      return openLiteral(F_STRING, false, '\'', '\'', 1, tDSYMBOL_BEG);
    }
    if (!isSpace(next) && next != '\n' && next != '\0' && (isIdStart(next) || next == '@' || next == '$'
                                                             || "+-*/%<>=!~^&|[`".indexOf(next) >= 0)) {
      return token(tSYMBEG, 1, EXPR_FNAME);
    }
    return token(tCOLON, 1, EXPR_BEG);
  }

  private IElementType scanPlusMinus(final char c) {
    final boolean plus = c == '+';
    if (myLexState == EXPR_FNAME) {
      if (peek(1) == '@') return token(plus ? tUPLUS : tUMINUS, 2, EXPR_ARG);
      return token(plus ? tPLUS : tMINUS, 1, EXPR_ARG);
    }
    if (peek(1) == '=') return token(tOP_ASGN, 2, EXPR_BEG);
    if (!plus && peek(1) == '>' && myRuby19) return token(Ruby19TokenTypes.tARROW, 2, EXPR_END);
    if (isArgStart()) {
      return token(plus ? tUPLUS : tUMINUS, 1, EXPR_BEG);
    }
    return token(plus ? tPLUS : tMINUS, 1, EXPR_BEG);
  }

  private IElementType scanLess() {
    if (lookingAt("<<") && (isBeg() || myLexState == EXPR_ARG && mySpaceSeen) && myLexState != EXPR_FNAME) {
      final IElementType heredoc = scanHeredocId();
      if (heredoc != null) return heredoc;
    }
    if (lookingAt("<=>")) return token(tCMP, 3, EXPR_BEG);
    if (lookingAt("<<=")) return token(tOP_ASGN, 3, EXPR_BEG);
    if (lookingAt("<<")) return token(tLSHFT, 2, EXPR_BEG);
    if (lookingAt("<=")) return token(tLEQ, 2, EXPR_BEG);
    return token(tLT, 1, EXPR_BEG);
  }

  private IElementType scanHeredocId() {
    int i = myPos + 2;
    boolean indented = false;
    if (charAt(i) == '-') {
      indented = true;
      i++;
    }
    final char q = charAt(i);
    final String id;
    boolean interpolated = true;
    if (q == '"' || q == '\'' || q == '`') {
      final int idStart = i + 1;
      int j = idStart;
      while (j < myEnd && charAt(j) != q && charAt(j) != '\n') j++;
      if (charAt(j) != q) return null;
      id = myBuffer.subSequence(idStart, j).toString();
      interpolated = q != '\'';
      i = j + 1;
    }
    else if (isIdPart(q)) {
      final int idStart = i;
      while (isIdPart(charAt(i))) i++;
      id = myBuffer.subSequence(idStart, i).toString();
    }
    else {
      return null;
    }
    myPendingHeredocs.add(new Heredoc(id, indented, interpolated));
    myPos = i;
    myLexState = EXPR_END;
    return tHEREDOC_ID;
  }

  private void startNextHeredoc() {
    final Heredoc heredoc = myPendingHeredocs.remove(0);
    final Frame frame = new Frame(F_HEREDOC, heredoc.interpolated, '\0', '\0');
    frame.heredoc = heredoc;
    myStack.add(frame);
    myHM.setId(heredoc.id);
  }

  private IElementType scanPercent() {
    final char kind = peek(1);
    if (isArgStart() || myLexState == EXPR_BEG) {
      if (!isIdPart(kind) && kind != '\0' && !isSpace(kind) && kind != '\n' && kind != '=') {
        return openPercent(kind, 'Q', 1);
      }
      if ("qQwWiIrxs".indexOf(kind) >= 0 && kind != '\0') {
        final char open = peek(2);
        if (open != '\0' && !isIdPart(open) && !isSpace(open) && open != '\n') {
          return openPercent(open, kind, 2);
        }
      }
    }
    if (peek(1) == '=') return token(tOP_ASGN, 2, EXPR_BEG);
    return token(tMOD, 1, EXPR_BEG);
  }

  private IElementType openPercent(final char open, final char kind, final int prefixLength) {
    final char close = closing(open);
    switch (kind) {
      case 'q':
        return openLiteral(F_STRING, false, open, close, prefixLength + 1, tSINGLE_QUOTED_STRING_BEG);
      case 'w':
        return openLiteral(F_WORDS, false, open, close, prefixLength + 1, tWORDS_BEG);
      case 'W':
        return openLiteral(F_WORDS, true, open, close, prefixLength + 1, tWORDS_INTERPOLATED_BEG);
      case 'i':
      case 'I':
        if (myRuby19) {
          return openLiteral(F_SYMBOLS, kind == 'I', open, close, prefixLength + 1, Ruby19TokenTypes.tSYMBOLS_BEG);
        }
        return token(tMOD, 1, EXPR_BEG);
      case 'r':
        return openLiteral(F_REGEXP, true, open, close, prefixLength + 1, tREGEXP_BEG);
      case 'x':
        return openLiteral(F_XSTRING, true, open, close, prefixLength + 1, tXSTRING_BEG);
      case 's':
        return openLiteral(F_STRING, false, open, close, prefixLength + 1, tDSYMBOL_BEG);
      default:
        return openLiteral(F_STRING, true, open, close, prefixLength == 1 ? 2 : prefixLength + 1,
                           tDOUBLE_QUOTED_STRING_BEG);
    }
  }

  private static char closing(final char open) {
    switch (open) {
      case '(': return ')';
      case '[': return ']';
      case '{': return '}';
      case '<': return '>';
      default: return open;
    }
  }

  private IElementType openLiteral(final int kind, final boolean interpolated, final char open, final char close,
                                   final int length, final IElementType type) {
    myStack.add(new Frame(kind, interpolated, open, close));
    myPos += length;
    myLexState = EXPR_END;
    return type;
  }

  // ---------------------------------------------------------------- literals

  /** At a # that starts a short substitution: #@ivar, #@@cvar or #$gvar. */
  private boolean isDvar() {
    return cur() == '#' && (peek(1) == '@' && (isIdStart(peek(2)) || peek(2) == '@' && isIdStart(peek(3)))
                            || peek(1) == '$' && isIdStart(peek(2)));
  }

  private IElementType contentType(final Frame frame) {
    switch (frame.kind) {
      case F_REGEXP: return tREGEXP_CONTENT;
      case F_WORDS: return tWORDS_CONTENT;
      case F_SYMBOLS: return Ruby19TokenTypes.tSYMBOLS_CONTENT;
      default: return tSTRING_CONTENT;
    }
  }

  private IElementType endType(final Frame frame) {
    switch (frame.kind) {
      case F_REGEXP: return tREGEXP_END;
      case F_WORDS: return tWORDS_END;
      case F_SYMBOLS: return Ruby19TokenTypes.tSYMBOLS_END;
      default: return tSTRING_END;
    }
  }

  private boolean isListLiteral(final Frame frame) {
    return frame.kind == F_WORDS || frame.kind == F_SYMBOLS;
  }

  private IElementType scanLiteral(final Frame frame) {
    final char c = cur();
    if (c == frame.close && frame.depth == 0) {
      myPos++;
      if (frame.kind == F_REGEXP) {
        while ("imxounse".indexOf(cur()) >= 0 && cur() != '\0') myPos++;
      }
      pop();
      myLexState = EXPR_END;
      return endType(frame);
    }
    if (frame.interpolated && c == '#' && peek(1) == '{') {
      myPos += 2;
      myStack.add(new Frame(F_CODE, false, '{', '}'));
      myLexState = EXPR_BEG;
      return tSTRING_DBEG;
    }
    if (frame.interpolated && isDvar()) {
      myPos++;
      myDvar = true;
      return tSTRING_DVAR;
    }
    if (isListLiteral(frame) && (isSpace(c) || c == '\n')) {
      while (isSpace(cur()) || cur() == '\n') myPos++;
      return tWORDS_SPACE;
    }
    if (c == '\\' && frame.kind != F_REGEXP) {
      final IElementType escape = scanEscape(frame);
      if (escape != null) return escape;
    }
    // plain content up to the next delimiter, escape or substitution
    while (myPos < myEnd) {
      final char ch = cur();
      if (ch == frame.close && frame.depth == 0) break;
      if (frame.interpolated && ch == '#' && (peek(1) == '{' || isDvar())) break;
      if (isListLiteral(frame) && (isSpace(ch) || ch == '\n')) break;
      if (ch == '\\') {
        if (frame.kind == F_REGEXP || !frame.interpolated && peek(1) != '\\' && peek(1) != frame.close
                                                            && peek(1) != frame.open) {
          myPos += Math.min(2, myEnd - myPos);
          continue;
        }
        break;
      }
      if (frame.open != frame.close) {
        if (ch == frame.open) frame.depth++;
        else if (ch == frame.close) frame.depth--;
      }
      myPos++;
    }
    return contentType(frame);
  }

  /** An escape sequence at a backslash, or null when the backslash is plain content. */
  private IElementType scanEscape(final Frame frame) {
    final char next = peek(1);
    if (next == '\0') {
      myPos++;
      return tINVALID_ESCAPE_SEQUENCE;
    }
    if (!frame.interpolated) {
      if (next == '\\' || next == frame.close || next == frame.open) {
        myPos += 2;
        return tESCAPE_SEQUENCE;
      }
      return null;
    }
    if (next == 'x') {
      int i = myPos + 2;
      int n = 0;
      while (n < 2 && Character.digit(charAt(i), 16) >= 0) { i++; n++; }
      if (n == 0) {
        myPos += 2;
        return tINVALID_ESCAPE_SEQUENCE;
      }
      myPos = i;
      return tESCAPE_SEQUENCE;
    }
    if (next == 'u' && myRuby19) {
      int i = myPos + 2;
      if (charAt(i) == '{') {
        while (i < myEnd && charAt(i) != '}' && charAt(i) != '\n') i++;
        myPos = Math.min(i + 1, myEnd);
        return tESCAPE_SEQUENCE;
      }
      int n = 0;
      while (n < 4 && Character.digit(charAt(i), 16) >= 0) { i++; n++; }
      myPos = i;
      return n == 4 ? tESCAPE_SEQUENCE : tINVALID_ESCAPE_SEQUENCE;
    }
    if (next >= '0' && next <= '7') {
      int i = myPos + 1;
      int n = 0;
      while (n < 3 && charAt(i) >= '0' && charAt(i) <= '7') { i++; n++; }
      myPos = i;
      return tESCAPE_SEQUENCE;
    }
    if ((next == 'C' || next == 'M') && peek(2) == '-') {
      myPos = Math.min(myPos + 4, myEnd);
      return tESCAPE_SEQUENCE;
    }
    if (next == 'c') {
      myPos = Math.min(myPos + 3, myEnd);
      return tESCAPE_SEQUENCE;
    }
    myPos += 2;
    return tESCAPE_SEQUENCE;
  }

  private IElementType scanHeredocBody(final Frame frame) {
    final Heredoc heredoc = frame.heredoc;
    myHM.setId(heredoc.id);
    if (atLineStart()) {
      final int lineEnd = lineEnd(myPos);
      int idStart = myPos;
      if (heredoc.indented) {
        while (idStart < lineEnd && isSpace(charAt(idStart))) idStart++;
      }
      int idEnd = lineEnd;
      if (idEnd > idStart && charAt(idEnd - 1) == '\r') idEnd--;
      if (myBuffer.subSequence(idStart, idEnd).toString().equals(heredoc.id)) {
        myPos = idEnd;
        pop();
        myLexState = EXPR_END;
        if (!myPendingHeredocs.isEmpty() && myPos < myEnd) {
          // the next heredoc of the same line starts right after this one's end line
          myPos = Math.min(lineEnd + 1, myEnd);
          startNextHeredoc();
        }
        return heredoc.indented ? tHEREDOC_INDENTED_END : tHEREDOC_END;
      }
    }
    if (frame.interpolated && cur() == '#' && peek(1) == '{') {
      myPos += 2;
      myStack.add(new Frame(F_CODE, false, '{', '}'));
      myLexState = EXPR_BEG;
      return tSTRING_DBEG;
    }
    // content up to the end of this line or a substitution; whole lines are joined
    while (myPos < myEnd) {
      final char ch = cur();
      if (frame.interpolated && ch == '#' && peek(1) == '{') break;
      if (ch == '\\' && frame.interpolated) {
        myPos += Math.min(2, myEnd - myPos);
        continue;
      }
      myPos++;
      if (ch == '\n' && isHeredocEndLine(heredoc, myPos)) break;
    }
    return tHEREDOC_CONTENT;
  }

  private boolean isHeredocEndLine(final Heredoc heredoc, final int lineStart) {
    final int lineEnd = lineEnd(lineStart);
    int idStart = lineStart;
    if (heredoc.indented) {
      while (idStart < lineEnd && isSpace(charAt(idStart))) idStart++;
    }
    int idEnd = lineEnd;
    if (idEnd > idStart && charAt(idEnd - 1) == '\r') idEnd--;
    return lineStart < myEnd && myBuffer.subSequence(idStart, idEnd).toString().equals(heredoc.id);
  }

  private int lineEnd(final int from) {
    int i = from;
    while (i < myEnd && charAt(i) != '\n') i++;
    return i;
  }
}

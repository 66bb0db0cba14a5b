/*
 * Lexes a whole line, or a logical line with continuations, into a token list up front, then hands
 * the tokens out one by one through the LexerBase methods; advance refills the list from the next
 * line once it runs out. Block kind and indent live in fields: lexLine packs them into the state
 * word, and start unpacks them, so a restart resumes inside a comment or filter block. add is the
 * only way tokens are made: each one starts at myPos and moves myPos to its end.
 */
package org.jetbrains.plugins.haml.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;

/**
 * Line based lexer of HAML templates.
 * <p>
 * Every line is "[INDENT] statement EOL". A statement is one of: '!!!' doctype, '-#' haml comment, '-' control code,
 * '=' / '!=' / '&=' / '~' Ruby output, '/' html comment, ':name' filter, a tag ('%name' and/or '.class' / '#id'
 * shortcuts: the '.' or '#' start, then the name; then '{...}' Ruby attributes, '(...)' html attributes, '[...]' object reference, '/' '<' '>' modifiers,
 * then Ruby output or inline text), or plain text ('\' escapes a first character). Text may hold '#{...}' Ruby
 * interpolation. Ruby code of a line ending with ',' goes on over the next line, as do Ruby attributes.
 * Comments and filters open a block: the following lines indented deeper than the opening line are lexed as the
 * block's content (one token per line after its INDENT); the content of a ':ruby' filter is Ruby code.
 * <p>
 * The state is 0 at a line start outside any block; a line start inside a block keeps the block kind and indent.
 * Tokens after the first of a line carry the MID_LINE flag, so the lexer is only restarted at line starts.
 */
public class HAMLLexer extends LexerBase {
  private static final int NO_BLOCK = 0;
  private static final int HAML_COMMENT_BLOCK = 1;
  private static final int HTML_COMMENT_BLOCK = 2;
  private static final int FILTER_BLOCK = 3;
  private static final int RUBY_FILTER_BLOCK = 4;

  /**
   * A state word holds the block kind in bits 0-3, the block's indent in bits 4-23 and MID_LINE in
   * bit 28. For example, a comment block opened at indent 2 gives (2 << 4) | 1 = 33 at each line
   * start inside it.
   */
  private static final int KIND_MASK = 0xF;
  private static final int INDENT_SHIFT = 4;
  private static final int INDENT_MASK = 0xFFFFF;
  private static final int MID_LINE = 1 << 28;

  private CharSequence myBuffer = "";
  private int myBufferEnd;
  /** Current lexing position within the line being lexed; the start of the next line once it is done. */
  private int myPos;
  /**
   * Kind of the open block, or NO_BLOCK; myBlockIndent is the indent of the line that opened it,
   * and content lines must be deeper.
   */
  private int myBlockKind;
  private int myBlockIndent;

  /** Tokens of the current logical line (continued Ruby code and attributes may span several lines). */
  private final List<Token> myTokens = new ArrayList<Token>();
  /**
   * Index of the current token in myTokens; it equals the size once the tokens run out at the end
   * of input.
   */
  private int myIndex;
  /**
   * State at the start of the current line, taken before its statement can open a block, so a
   * restart at this line lexes it again from the same block state.
   */
  private int myLineState;

  private static final class Token {
    final IElementType type;
    final int start;
    final int end;

    Token(IElementType type, int start, int end) {
      this.type = type;
      this.start = start;
      this.end = end;
    }
  }

  /**
   * Only kind and indent are read from initialState, and a MID_LINE bit is dropped. The first line
   * is lexed at once, so getTokenType works right after start.
   */
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myPos = startOffset;
    myBlockKind = initialState & KIND_MASK;
    myBlockIndent = (initialState >>> INDENT_SHIFT) & INDENT_MASK;
    lexLine();
  }

  public int getState() {
    // Outside any block, the first token of a line gives 0 and every later token gives MID_LINE, 1
    // << 28.
    return myIndex == 0 ? myLineState : myLineState | MID_LINE;
  }

  public IElementType getTokenType() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex).type : null;
  }

  public int getTokenStart() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex).start : myBufferEnd;
  }

  public int getTokenEnd() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex).end : myBufferEnd;
  }

  public void advance() {
    myIndex++;
    // lexLine makes at least one token whenever input remains, so the list stays empty only at the
    // end of input, where getTokenType gives null.
    if (myIndex >= myTokens.size()) {
      lexLine();
    }
  }

  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  public int getBufferEnd() {
    return myBufferEnd;
  }

  // ---------------------------------------------------------------- lines

  private void lexLine() {
    myTokens.clear();
    myIndex = 0;
    myLineState = (myBlockIndent << INDENT_SHIFT) | myBlockKind;
    if (myPos >= myBufferEnd) {
      return;
    }
    final int wsEnd = skipSpaces(myPos);
    final int indent = wsEnd - myPos;
    // A blank line holds only spaces or tabs. Block kind and indent stay, so a block goes on past
    // it; '   \n' gives INDENT [0,3) and then EOL.
    if (wsEnd >= myBufferEnd || isNewLine(charAt(wsEnd))) {
      // blank line: a block goes on over it
      if (indent > 0) add(HAMLTokenTypes.INDENT, wsEnd);
      addEol();
      return;
    }
    // After '-# note\n' at indent 0, '  more' has indent 2 > 0 and becomes INDENT [8,10) plus one
    // HAML_COMMENT to its end. A line at indent 0 closes the block.
    if (myBlockKind != NO_BLOCK && indent > myBlockIndent) {
      add(HAMLTokenTypes.INDENT, wsEnd);
      final int eol = lineEnd(myPos);
      switch (myBlockKind) {
        case HAML_COMMENT_BLOCK: add(HAMLTokenTypes.HAML_COMMENT, eol); break;
        case HTML_COMMENT_BLOCK: add(HAMLTokenTypes.HTML_COMMENT, eol); break;
        case RUBY_FILTER_BLOCK: add(HAMLTokenTypes.RUBY_CODE, eol); break;
        default: add(HAMLTokenTypes.FILTER_CONTENT, eol);
      }
      addEol();
      return;
    }
    // Any other non-blank line closes the block before its statement, which may then open a new
    // one.
    myBlockKind = NO_BLOCK;
    if (indent > 0) add(HAMLTokenTypes.INDENT, wsEnd);
    lexStatement(indent);
    addEol();
  }

  private void lexStatement(int indent) {
    final int eol = lineEnd(myPos);
    final char c = charAt(myPos);
    // The order of checks matters: '-#' must be tested before '-', and '#{' is kept out of the id
    // branch below, so a line that opens with interpolation is text.
    if (startsWith(myPos, "!!!")) {
      add(HAMLTokenTypes.DOCTYPE, eol);
    }
    else if (startsWith(myPos, "-#")) {
      add(HAMLTokenTypes.HAML_COMMENT, eol);
      openBlock(HAML_COMMENT_BLOCK, indent);
    }
    else if (c == '-') {
      add(HAMLTokenTypes.CONTROL_CODE_START, myPos + 1);
      lexRubyCode();
    }
    else if (isOutputStart(myPos)) {
      lexOutput();
    }
    else if (c == '/') {
      add(HAMLTokenTypes.HTML_COMMENT, eol);
      openBlock(HTML_COMMENT_BLOCK, indent);
    }
    else if (c == ':' && myPos + 1 < eol && Character.isLetter(charAt(myPos + 1))) {
      final boolean ruby = startsWith(myPos, ":ruby") && skipName(myPos + 1) == myPos + 5;
      add(HAMLTokenTypes.FILTER, eol);
      openBlock(ruby ? RUBY_FILTER_BLOCK : FILTER_BLOCK, indent);
    }
    else if (c == '%' || c == '.' || (c == '#' && !startsWith(myPos, "#{"))) {
      lexTag();
    }
    else if (c == '\\') {
      // The backslash and the character it escapes make one TEXT token, capped at the line end;
      // '\= x' gives '\=' and then ' x' as two TEXT tokens.
      add(HAMLTokenTypes.TEXT, Math.min(myPos + 2, eol));
      lexText(eol);
    }
    else {
      lexText(eol);
    }
  }

  private void openBlock(int kind, int indent) {
    myBlockKind = kind;
    myBlockIndent = indent;
  }

  private void lexTag() {
    if (charAt(myPos) == '%') {
      add(HAMLTokenTypes.TAG, skipName(myPos + 1));
    }
    while (myPos < myBufferEnd) {
      final char c = charAt(myPos);
      // A '.' or '#' without a name character after it ends the shortcuts and is left for the
      // text, like the final '.' of '%p.'.
      if (c == '.' && myPos + 1 < myBufferEnd && isNameChar(charAt(myPos + 1))) {
        add(HAMLTokenTypes.CLASS_START, myPos + 1);
        add(HAMLTokenTypes.CLASS, skipName(myPos));
      }
      else if (c == '#' && myPos + 1 < myBufferEnd && isNameChar(charAt(myPos + 1))) {
        add(HAMLTokenTypes.ID_START, myPos + 1);
        add(HAMLTokenTypes.ID, skipName(myPos));
      }
      else {
        break;
      }
    }
    // Attribute groups come in any order and number: '{...}' and '[...]' become Ruby code, while
    // '(...)' becomes HTML attributes. An unclosed bracket stops at the line end unless the line
    // ends with ','.
    while (myPos < myBufferEnd) {
      final char c = charAt(myPos);
      if (c == '{') {
        add(HAMLTokenTypes.RUBY_CODE, closing(myPos, '{', '}'));
      }
      else if (c == '[') {
        add(HAMLTokenTypes.RUBY_CODE, closing(myPos, '[', ']'));
      }
      else if (c == '(') {
        add(HAMLTokenTypes.HTML_ATTRIBUTES, closing(myPos, '(', ')'));
      }
      else {
        break;
      }
    }
    while (myPos < myBufferEnd && (charAt(myPos) == '<' || charAt(myPos) == '>' || charAt(myPos) == '/')) {
      add(HAMLTokenTypes.TAG_MODIFIER, myPos + 1);
    }
    if (isOutputStart(myPos)) {
      lexOutput();
      return;
    }
    lexSpaces();
    lexText(lineEnd(myPos));
  }

  private boolean isOutputStart(int pos) {
    if (pos >= myBufferEnd) return false;
    final char c = charAt(pos);
    return c == '=' || c == '~' || ((c == '!' || c == '&') && pos + 1 < myBufferEnd && charAt(pos + 1) == '=');
  }

  private void lexOutput() {
    final char c = charAt(myPos);
    add(HAMLTokenTypes.OUTPUT_START, c == '!' || c == '&' ? myPos + 2 : myPos + 1);
    lexRubyCode();
  }

  /** Ruby code up to the line end; a line ending with ',' goes on over the next line. */
  private void lexRubyCode() {
    lexSpaces();
    int end = lineEnd(myPos);
    int codeEnd = trimEnd(myPos, end);
    // For '= f a,\n  b\n' the first end is 6, with ',' at 5, so the end moves to the next line's
    // end, 10. RUBY_CODE is then [2,10), newline included, and the end < myBufferEnd test stops at
    // the last line.
    while (codeEnd > myPos && charAt(codeEnd - 1) == ',' && end < myBufferEnd) {
      end = lineEnd(afterNewLine(end));
      codeEnd = trimEnd(myPos, end);
    }
    // A bare '-' or '=' with no code after it gives no RUBY_CODE token.
    if (codeEnd > myPos) add(HAMLTokenTypes.RUBY_CODE, codeEnd);
    lexSpaces();
  }

  /** Plain text up to the end, with '#{...}' Ruby interpolations. */
  private void lexText(int end) {
    int textStart = myPos;
    int i = myPos;
    while (i < end) {
      final char c = charAt(i);
      // An escaped character is skipped, so '\#{' starts no interpolation.
      if (c == '\\' && i + 1 < end) {
        i += 2;
        continue;
      }
      if (c == '#' && i + 1 < end && charAt(i + 1) == '{') {
        if (textStart < i) add(HAMLTokenTypes.TEXT, i);
        add(HAMLTokenTypes.INTERPOLATION_START, i + 2);
        // For 'Hi #{name}!' the tokens are TEXT [0,3) and INTERPOLATION_START [3,5). closing(4)
        // then returns 10, and the '}' at 9 closes it, giving RUBY_CODE [5,9), INTERPOLATION_END
        // [9,10) and the final TEXT [10,11).
        final int close = closing(i + 1, '{', '}');
        final boolean closed = close <= end && close > i + 2 && charAt(close - 1) == '}';
        // An unclosed interpolation, or one whose close lies past end, keeps its code up to end
        // and gets no INTERPOLATION_END; '#{}' is closed but makes no code token.
        final int codeEnd = closed ? close - 1 : Math.min(close, end);
        if (myPos < codeEnd) add(HAMLTokenTypes.RUBY_CODE, codeEnd);
        if (closed) add(HAMLTokenTypes.INTERPOLATION_END, close);
        i = myPos;
        textStart = i;
        continue;
      }
      i++;
    }
    if (textStart < end) {
      myPos = textStart;
      add(HAMLTokenTypes.TEXT, end);
    }
  }

  /**
   * The offset after the bracket closing the one at {@code open}, skipping quoted strings and nested brackets.
   * A line break ends the search unless the line ends with ','; then the line end is returned.
   */
  private int closing(int open, char openChar, char closeChar) {
    // lastNonSpace is the last character other than a space or tab; at a line break it decides
    // whether the line ended with ','.
    int depth = 0;
    char quote = 0;
    int lastNonSpace = open;
    for (int i = open; i < myBufferEnd; i++) {
      final char c = charAt(i);
      if (isNewLine(c)) {
        // After a ',' the newline characters are passed over with lastNonSpace unchanged, so
        // '\r\n' goes on as a whole.
        if (charAt(lastNonSpace) != ',') return i;
        continue;
      }
      if (!isSpace(c)) lastNonSpace = i;
      if (quote != 0) {
        // Inside quotes, a backslash skips the next character and only the same quote closes, so
        // '{a: '}'}' closes at its last brace.
        if (c == '\\') i++;
        else if (c == quote) quote = 0;
        continue;
      }
      if (c == '"' || c == '\'') quote = c;
      else if (c == openChar) depth++;
      else if (c == closeChar && --depth == 0) return i + 1;
    }
    return myBufferEnd;
  }

  // ---------------------------------------------------------------- helpers

  private void add(IElementType type, int end) {
    // Empty or backward ends are ignored, so callers may pass an end that is not past myPos, and
    // myPos never moves back.
    if (end <= myPos) return;
    myTokens.add(new Token(type, myPos, end));
    myPos = end;
  }

  private void lexSpaces() {
    add(HAMLTokenTypes.WHITESPACE, skipSpaces(myPos));
  }

  private void addEol() {
    final int eol = lineEnd(myPos);
    if (myPos < eol) add(HAMLTokenTypes.TEXT, eol);
    // EOL covers '\r\n', '\n' or a lone '\r'; the last line has no EOL if the buffer ends without
    // a newline.
    if (myPos < myBufferEnd) add(HAMLTokenTypes.EOL, afterNewLine(myPos));
  }

  private int afterNewLine(int pos) {
    if (pos < myBufferEnd && charAt(pos) == '\r') pos++;
    if (pos < myBufferEnd && charAt(pos) == '\n') pos++;
    return pos;
  }

  private char charAt(int pos) {
    return myBuffer.charAt(pos);
  }

  private boolean startsWith(int pos, String s) {
    if (pos + s.length() > myBufferEnd) return false;
    for (int i = 0; i < s.length(); i++) {
      if (charAt(pos + i) != s.charAt(i)) return false;
    }
    return true;
  }

  private int lineEnd(int pos) {
    while (pos < myBufferEnd && !isNewLine(charAt(pos))) pos++;
    return pos;
  }

  private int trimEnd(int start, int end) {
    while (end > start && isSpace(charAt(end - 1))) end--;
    return end;
  }

  private int skipSpaces(int pos) {
    while (pos < myBufferEnd && isSpace(charAt(pos))) pos++;
    return pos;
  }

  private int skipName(int pos) {
    while (pos < myBufferEnd && isNameChar(charAt(pos))) pos++;
    return pos;
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == ':';
  }

  private static boolean isSpace(char c) {
    return c == ' ' || c == '\t';
  }

  private static boolean isNewLine(char c) {
    return c == '\n' || c == '\r';
  }
}

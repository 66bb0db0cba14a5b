/*
 * Splits Slim template text into tokens one line at a time. lexLine fills myTokens for the next
 * line, and the getters read the entry at myIndex until advance runs past it and lexes the
 * following line. The statement, tag, attribute, text and Ruby helpers all append tokens through
 * add, which moves myPos, so each helper starts where the previous one stopped. Only the open
 * block's kind and indent carry over from one line to the next. They are packed into the int that
 * getState reports and start unpacks.
 */
package org.jetbrains.plugins.slim.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

/**
 * Line based lexer of Slim templates.
 * <p>
 * Every line is "[INDENT] statement [WHITESPACE] EOL": INDENT is the leading white space of a line (never empty),
 * EOL its line break. A statement is one of: a tag (with '#id' / '.class' shortcuts, attributes, inline content),
 * an implicit div ('.class' or '#id' at the line start), '|' or ''' text, '-' control code, '=' / '==' output,
 * '/' code comment, '/!' html comment, '/[..]' conditional comment, 'doctype', a 'name:' filter or inline html.
 * Comments, text and filters open a block: the following lines indented deeper than the opening line are
 * lexed as the block's content (one content token per line after its INDENT).
 * <p>
 * Every tag at a line start begins with a zero-length PSEUDO_TAG_START; an implicit div also gets a zero-length
 * PSEUDO_TAG_NAME, so the parser can build an XML tag named 'div' for it.
 * <p>
 * The state is 0 at a line start outside any block; a line start inside a block keeps the block kind and indent.
 * Tokens after the first of a line carry the MID_LINE flag, so the lexer is only restarted at line starts.
 */
public class SlimLexer extends LexerBase {
  /**
   * Block kinds live in the low four bits of a state, so every kind must stay below 16.
   */
  private static final int NO_BLOCK = 0;
  private static final int CODE_COMMENT_BLOCK = 1;
  private static final int HTML_COMMENT_BLOCK = 2;
  private static final int TEXT_BLOCK = 3;
  private static final int FILTER_BLOCK = 4;
  private static final int RUBY_FILTER_BLOCK = 5;

  /**
   * State layout: bits 0 to 3 hold the block kind, bits 4 to 23 the block indent, and bit 28 is
   * MID_LINE. Example: a text block opened at indent 2 gives (2 << 4) | 3 = 35.
   */
  private static final int KIND_MASK = 0xF;
  private static final int INDENT_SHIFT = 4;
  private static final int INDENT_MASK = 0xFFFFF;
  private static final int MID_LINE = 1 << 28;

  private CharSequence myBuffer = "";
  /**
   * Exclusive end of the lexed range; every scan helper stops here rather than at the sequence's
   * length.
   */
  private int myBufferEnd;
  /**
   * Current lexing position: the start of the next line to lex.
   */
  private int myPos;
  /**
   * The block opened by the last statement line; together they decide whether a deeper following
   * line is block content.
   */
  private int myBlockKind;
  private int myBlockIndent;

  /**
   * Tokens of the current (logical) line; a line may span several physical lines inside wrapped attributes or
   * continued ruby code.
   */
  private final List<Token> myTokens = new ArrayList<Token>();
  /**
   * Once myIndex reaches the list size, the getters report the end: a null type, with start and
   * end at myBufferEnd.
   */
  private int myIndex;
  /**
   * Captured before the line is lexed, so restarting at the line start with this value rebuilds
   * the same block.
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
   * startOffset is treated as a line start, so leading blanks there become INDENT. The masks drop
   * MID_LINE from initialState. The first line is lexed at once so a token is ready.
   */
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myPos = startOffset;
    myBlockKind = initialState & KIND_MASK;
    myBlockIndent = (initialState >>> INDENT_SHIFT) & INDENT_MASK;
    lexLine();
  }

  /**
   * Reports the state captured at the line start, not the current block fields, which the line's
   * own statement may already have changed, e.g. '/ note' opens a block.
   */
  public int getState() {
    return myIndex == 0 ? myLineState : myLineState | MID_LINE;
  }

  /**
   * The list is empty only when lexLine found myPos at myBufferEnd; any other line yields at least
   * an EOL or a content token.
   */
  public IElementType getTokenType() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex).type : null;
  }

  public int getTokenStart() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex).start : myBufferEnd;
  }

  public int getTokenEnd() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex).end : myBufferEnd;
  }

  /**
   * The next line is lexed only after the last token of the current one has been handed out.
   */
  public void advance() {
    myIndex++;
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
    // Example: inside a code comment opened at indent 2 this is (2 << 4) | 1 = 33.
    myLineState = (myBlockIndent << INDENT_SHIFT) | myBlockKind;
    // Adding no token here is how the lexer signals that the range is done.
    if (myPos >= myBufferEnd) {
      return;
    }
    final int wsEnd = skipSpaces(myPos);
    // The indent is a count of characters, so a tab counts as one, like a space.
    final int indent = wsEnd - myPos;
    // White space that runs to the buffer end is treated like a blank line.
    if (wsEnd >= myBufferEnd || isNewLine(charAt(wsEnd))) {
      // blank line: a block goes on over it
      if (indent > 0) add(SlimTokenTypes.INDENT, wsEnd);
      addEol();
      return;
    }
    // Only a strictly deeper line continues a block. With a block opened at indent 2, an indent of
    // 4 continues it, while 2 or 0 closes it and is lexed as a new statement.
    if (myBlockKind != NO_BLOCK && indent > myBlockIndent) {
      add(SlimTokenTypes.INDENT, wsEnd);
      lexBlockLine();
      addEol();
      return;
    }
    // The block is closed before the statement is read, because the statement may open a new one.
    myBlockKind = NO_BLOCK;
    if (indent > 0) add(SlimTokenTypes.INDENT, wsEnd);
    lexStatement(indent);
    // After a wrapped attribute list or a continued Ruby line, myPos may sit on a later physical
    // line; anything the helpers left before that line's end becomes BAD_CHARACTER.
    final int eol = lineEnd(myPos);
    if (myPos < eol) {
      add(SlimTokenTypes.BAD_CHARACTER, eol);
    }
    addEol();
  }

  /**
   * Emits the rest of a deeper line as one token of the open block's kind. Only text blocks get
   * interpolations split out, and FILTER_BLOCK takes the default branch.
   */
  private void lexBlockLine() {
    final int eol = lineEnd(myPos);
    switch (myBlockKind) {
      case CODE_COMMENT_BLOCK:
        add(SlimTokenTypes.CODE_COMMENT, eol);
        break;
      case HTML_COMMENT_BLOCK:
        add(SlimTokenTypes.HTML_COMMENT, eol);
        break;
      case TEXT_BLOCK:
        lexText(eol);
        break;
      case RUBY_FILTER_BLOCK:
        add(SlimTokenTypes.RUBY_CODE, eol);
        break;
      default:
        add(SlimTokenTypes.FILTER_CONTENT, eol);
    }
  }

  /**
   * The block is tied to the opening line's indent, so only lines deeper than that line become its
   * content.
   */
  private void openBlock(int kind, int indent) {
    myBlockKind = kind;
    myBlockIndent = indent;
  }

  /**
   * The two-character tests '/!' and '/[' must run before the plain '/' test, or both would become
   * code comments.
   */
  private void lexStatement(int indent) {
    final int eol = lineEnd(myPos);
    final char c = charAt(myPos);
    if (startsWith(myPos, "/!")) {
      add(SlimTokenTypes.HTML_COMMENT, eol);
      openBlock(HTML_COMMENT_BLOCK, indent);
    }
    else if (startsWith(myPos, "/[")) {
      // A conditional comment covers only its own line and opens no block, so the deeper lines
      // after it are lexed as statements.
      add(SlimTokenTypes.CONDITIONAL_COMMENT, eol);
    }
    else if (c == '/') {
      add(SlimTokenTypes.CODE_COMMENT, eol);
      openBlock(CODE_COMMENT_BLOCK, indent);
    }
    else if (c == '|' || c == '\'') {
      // Example: '| hi' gives '|', WHITESPACE ' ' and STATIC_CONTENT 'hi'; deeper lines then
      // become text of the block.
      add(SlimTokenTypes.STATIC_CONTENT_START, myPos + 1);
      lexSpaces();
      lexText(eol);
      openBlock(TEXT_BLOCK, indent);
    }
    else if (c == '<') {
      // inline html
      lexText(eol);
    }
    else if (c == '-') {
      // Example: '- each a,' followed by an indented 'b' gives one RUBY_CODE token over both
      // lines.
      add(SlimTokenTypes.CONTROL_CODE_START, myPos + 1);
      lexSpaces();
      lexRubyLine();
    }
    else if (c == '=') {
      lexCall();
    }
    else if (startsWith(myPos, "doctype") && (myPos + 7 >= eol || isSpace(charAt(myPos + 7)))) {
      // The keyword counts only as a whole word, so 'doctypes' goes on to the name branch and
      // becomes a tag.
      add(SlimTokenTypes.DOCTYPE_KWD, myPos + 7);
      lexSpaces();
      final int end = trimEnd(myPos, eol);
      if (myPos < end) add(SlimTokenTypes.DOCTYPE, end);
      lexSpaces();
    }
    else if (isNameStart(c)) {
      // skipName stops at ':', and a filter needs nothing but blanks after its colon, so
      // 'svg:rect' and 'li: a' still reach the tag branch.
      final int nameEnd = skipName(myPos);
      if (nameEnd < eol && charAt(nameEnd) == ':' && skipSpaces(nameEnd + 1) >= eol) {
        // 'javascript:' and the like: the deeper lines are the filter's content
        // the content of a 'ruby:' filter is ruby code
        final boolean ruby = nameEnd - myPos == 4 && startsWith(myPos, "ruby");
        add(SlimTokenTypes.FILTER, nameEnd + 1);
        lexSpaces();
        openBlock(ruby ? RUBY_FILTER_BLOCK : FILTER_BLOCK, indent);
      }
      else {
        // The empty start token does not move myPos, so the TAG token begins at the same offset.
        addEmpty(SlimTokenTypes.PSEUDO_TAG_START);
        add(SlimTokenTypes.TAG, skipTagName(myPos));
        lexTagRest();
      }
    }
    else if ((c == '#' || c == '.') && myPos + 1 < eol && isNameChar(charAt(myPos + 1))) {
      // implicit div
      addEmpty(SlimTokenTypes.PSEUDO_TAG_START);
      // Both pseudo tokens are empty and sit on the '#' or '.', which lexTagRest then reads as the
      // first shortcut.
      addEmpty(SlimTokenTypes.PSEUDO_TAG_NAME);
      lexTagRest();
    }
    else {
      add(SlimTokenTypes.BAD_CHARACTER, eol);
    }
  }

  // ---------------------------------------------------------------- tags

  /**
   * Lexes what follows a tag name: shortcuts, wrapped attributes, then attributes, output or text up to the line
   * end.
   */
  private void lexTagRest() {
    // Every branch consumes at least one character or returns, so the loop always ends.
    while (true) {
      // The line end is computed again on each pass, because a wrapped attribute list may have
      // moved myPos onto a later line.
      final int eol = lineEnd(myPos);
      if (myPos >= eol) return;
      final char c = charAt(myPos);
      if (c == '#' || c == '.') {
        add(c == '#' ? SlimTokenTypes.ID_START : SlimTokenTypes.CLASS_START, myPos + 1);
        final int nameEnd = skipName(myPos);
        if (nameEnd > myPos) add(c == '#' ? SlimTokenTypes.ID : SlimTokenTypes.CLASS, nameEnd);
      }
      else if (c == '<' || c == '>' || c == '/') {
        // white space hints and the closed tag mark carry nothing for the tree
        add(SlimTokenTypes.WHITESPACE, myPos + 1);
      }
      else if (c == '(' || c == '[' || c == '{') {
        lexWrappedAttributes();
      }
      else if (c == '*') {
        // With no closing character, the splat's code runs to the first blank or the line end.
        lexSplat((char)0);
      }
      else if (c == '=') {
        // Output ends the tag head: all that follows the '=' is Ruby code.
        lexCall();
        return;
      }
      else if (c == ':' && (myPos + 1 >= eol || isSpace(charAt(myPos + 1)))) {
        // inline tag: 'li: a href="#" Link'
        add(SlimTokenTypes.COLON, myPos + 1);
        lexSpaces();
        // Only the inline tag's name is read here. The loop then goes on with its shortcuts and
        // attributes, and no PSEUDO_TAG_START is added for it.
        if (myPos < eol && isNameStart(charAt(myPos))) {
          add(SlimTokenTypes.TAG, skipTagName(myPos));
        }
      }
      else if (isSpace(c)) {
        // The first blank ends the tag head; attributes and content fill the rest of the line.
        lexSpaces();
        lexAttributesAndContent();
        return;
      }
      else {
        add(SlimTokenTypes.BAD_CHARACTER, myPos + 1);
      }
    }
  }

  /**
   * After the white space that follows a tag: 'name=value' attributes, then '=' output or text.
   */
  private void lexAttributesAndContent() {
    while (true) {
      final int eol = lineEnd(myPos);
      if (myPos >= eol) return;
      final char c = charAt(myPos);
      // The '=' must follow the name directly: 'href=x' is an attribute, while 'href = x' falls
      // through to text.
      final int nameEnd = skipAttrName(myPos);
      if (nameEnd > myPos && nameEnd < eol && charAt(nameEnd) == '=') {
        add(SlimTokenTypes.ATTR_NAME, nameEnd);
        // '==' marks an unescaped value and makes one two-character EQUALS token.
        add(SlimTokenTypes.EQUALS, startsWith(myPos, "==") ? myPos + 2 : myPos + 1);
        lexValue((char)0);
        lexSpaces();
      }
      else if (c == '*' && myPos + 1 < eol && !isSpace(charAt(myPos + 1))) {
        lexSplat((char)0);
        lexSpaces();
      }
      else if (c == '=') {
        lexCall();
        return;
      }
      else {
        // Text starts at the first thing that is neither an attribute, a splat nor output, and
        // runs to the line end.
        lexText(eol);
        return;
      }
    }
  }

  /**
   * 'a(href="x" title=y)'; also with [] or {}. The attributes may go on over several lines.
   */
  private void lexWrappedAttributes() {
    final char open = charAt(myPos);
    // '(' pairs with ')', '[' with ']', and the remaining case, '{', with '}'.
    final char close = open == '(' ? ')' : open == '[' ? ']' : '}';
    add(SlimTokenTypes.OPEN_BRACE, myPos + 1);
    // The loop is bounded by the buffer end, not the line end. Without a closing bracket it runs
    // to the buffer end and adds no CLOSE_BRACE.
    while (myPos < myBufferEnd) {
      final char c = charAt(myPos);
      // Character.isWhitespace includes line breaks, so one WHITESPACE token can span a break and
      // the next line's indent; no INDENT or EOL appears inside brackets.
      if (Character.isWhitespace(c)) {
        int end = myPos;
        while (end < myBufferEnd && Character.isWhitespace(charAt(end))) end++;
        add(SlimTokenTypes.WHITESPACE, end);
      }
      else if (c == close) {
        add(SlimTokenTypes.CLOSE_BRACE, myPos + 1);
        return;
      }
      else if (c == '*') {
        lexSplat(close);
      }
      else if (skipAttrName(myPos) > myPos) {
        // A name with no '=' after it, like 'checked', stays a bare attribute name.
        add(SlimTokenTypes.ATTR_NAME, skipAttrName(myPos));
        final int afterSpaces = skipSpaces(myPos);
        // Unlike unbracketed attributes, these allow blanks around the '='.
        if (afterSpaces < myBufferEnd && charAt(afterSpaces) == '=') {
          lexSpaces();
          add(SlimTokenTypes.EQUALS, startsWith(myPos, "==") ? myPos + 2 : myPos + 1);
          lexSpaces();
          // Passing close ends an unquoted value at the list's bracket only when that bracket is
          // not nested: in '(data-x=f(1, 2) checked)' the value is 'f(1, 2)'.
          lexValue(close);
        }
      }
      else {
        add(SlimTokenTypes.BAD_CHARACTER, myPos + 1);
      }
    }
  }

  private void lexSplat(char close) {
    add(SlimTokenTypes.SPLAT_SHORTCUT, myPos + 1);
    // The code stops at a blank, at close on depth 0 or at the line end, so a splat never spans
    // lines.
    final int end = skipRuby(myPos, lineEnd(myPos), true, close);
    if (end > myPos) add(SlimTokenTypes.RUBY_CODE, end);
  }

  /**
   * An attribute value: a quoted string, '(ruby code)' or ruby code up to white space.
   */
  private void lexValue(char close) {
    final int eol = lineEnd(myPos);
    // An '=' at the line end gives no value token.
    if (myPos >= eol) return;
    final char c = charAt(myPos);
    if (c == '"' || c == '\'') {
      lexQuoted(c, eol);
    }
    else if (c == '(') {
      add(SlimTokenTypes.OPEN_BRACE, myPos + 1);
      // A value in parentheses may contain blanks. Nested brackets are counted, and a missing ')'
      // leaves no CLOSE_BRACE.
      final int end = skipRuby(myPos, eol, false, ')');
      if (end > myPos) add(SlimTokenTypes.RUBY_CODE, end);
      if (myPos < eol && charAt(myPos) == ')') add(SlimTokenTypes.CLOSE_BRACE, myPos + 1);
    }
    else {
      final int end = skipRuby(myPos, eol, true, close);
      if (end > myPos) add(SlimTokenTypes.RUBY_CODE, end);
    }
  }

  /**
   * A quoted value; double quoted ones may hold #{} interpolations. An unclosed string ends at the line end.
   */
  private void lexQuoted(char quote, int eol) {
    add(quote == '"' ? SlimTokenTypes.DOUBLE_QUOTE : SlimTokenTypes.SINGLE_QUOTE, myPos + 1);
    int p = myPos;
    while (p < eol) {
      final char c = charAt(p);
      // A backslash takes the next character with it, so an escaped quote does not close the
      // string.
      if (c == '\\' && p + 1 < eol) {
        p += 2;
      }
      else if (quote == '"' && startsWith(p, "#{")) {
        if (p > myPos) add(SlimTokenTypes.STRING_LITERAL, p);
        lexInterpolation(eol);
        p = myPos;
      }
      else if (c == quote) {
        // Empty string parts are skipped, so '""' gives only the two quote tokens.
        if (p > myPos) add(SlimTokenTypes.STRING_LITERAL, p);
        add(quote == '"' ? SlimTokenTypes.DOUBLE_QUOTE : SlimTokenTypes.SINGLE_QUOTE, p + 1);
        return;
      }
      else {
        p++;
      }
    }
    if (p > myPos) add(SlimTokenTypes.STRING_LITERAL, p);
  }

  // ---------------------------------------------------------------- text and code

  /**
   * Static text up to limit with #{} and #{{}} interpolations; '\#{' is plain text.
   */
  private void lexText(int limit) {
    int p = myPos;
    while (p < limit) {
      // An escaped '#{' is skipped as three plain characters and stays inside the STATIC_CONTENT
      // token.
      if (charAt(p) == '\\' && startsWith(p + 1, "#{")) {
        p += 3;
      }
      else if (startsWith(p, "#{")) {
        // Example: 'a #{x} b' gives STATIC_CONTENT 'a ', '#{', RUBY_CODE 'x', '}' and
        // STATIC_CONTENT ' b'.
        if (p > myPos) add(SlimTokenTypes.STATIC_CONTENT, p);
        lexInterpolation(limit);
        p = myPos;
      }
      else {
        p++;
      }
    }
    if (p > myPos) add(SlimTokenTypes.STATIC_CONTENT, Math.min(p, limit));
  }

  private void lexInterpolation(int limit) {
    // The Ruby code stops at the first '}' outside brackets. Example: for '#{{a}' no '}}' follows,
    // so no end token is added and the '}' is left for the caller as text.
    final boolean unescaped = startsWith(myPos, "#{{");
    add(unescaped ? SlimTokenTypes.UNESCAPED_INTERPOLATION_START : SlimTokenTypes.INTERPOLATION_START,
        myPos + (unescaped ? 3 : 2));
    final int end = skipRuby(myPos, limit, false, '}');
    if (end > myPos) add(SlimTokenTypes.RUBY_CODE, end);
    // When the interpolation is never closed, the Ruby code runs to limit and no end token is
    // added.
    if (unescaped && startsWith(myPos, "}}") && myPos + 2 <= limit) {
      add(SlimTokenTypes.UNESCAPED_INTERPOLATION_END, myPos + 2);
    }
    else if (!unescaped && myPos < limit && charAt(myPos) == '}') {
      add(SlimTokenTypes.INTERPOLATION_END, myPos + 1);
    }
  }

  private void lexCall() {
    final boolean unescaped = startsWith(myPos, "==");
    int end = myPos + (unescaped ? 2 : 1);
    while (end < myBufferEnd && (charAt(end) == '\'' || charAt(end) == '<' || charAt(end) == '>')) end++;
    add(unescaped ? SlimTokenTypes.UNESCAPED_CALL : SlimTokenTypes.ESCAPED_CALL, end);
    lexSpaces();
    lexRubyLine();
  }

  /**
   * Ruby code up to the line end; a line ending with ',' or '\' goes on in the next line.
   */
  private void lexRubyLine() {
    int eol = lineEnd(myPos);
    int end = trimEnd(myPos, eol);
    // Example: for '- each a,' then '     b', the trimmed end follows ',', so eol moves on and
    // RUBY_CODE covers both lines; eol < myBufferEnd ends this at the last line.
    while (end > myPos && (charAt(end - 1) == ',' || charAt(end - 1) == '\\') && eol < myBufferEnd) {
      eol = lineEnd(skipNewLine(eol));
      end = trimEnd(myPos, eol);
    }
    if (end > myPos) add(SlimTokenTypes.RUBY_CODE, end);
    lexSpaces();
  }

  /**
   * Skips ruby code from start: brackets and string literals are skipped as a whole; stops at limit, at close on
   * depth 0 and, if stopAtSpace, at white space on depth 0.
   */
  private int skipRuby(int start, int limit, boolean stopAtSpace, char close) {
    int depth = 0;
    int p = start;
    while (p < limit) {
      final char c = charAt(p);
      // The close test comes before bracket counting, so close ends the code only on depth 0: with
      // ')' as close, 'f(1, 2)) x' stops at the second ')'.
      if (depth == 0 && close != 0 && c == close) return p;
      if (depth == 0 && stopAtSpace && isSpace(c)) return p;
      if (c == '(' || c == '[' || c == '{') {
        depth++;
      }
      else if ((c == ')' || c == ']' || c == '}') && depth > 0) {
        depth--;
      }
      else if (c == '"' || c == '\'') {
        p++;
        while (p < limit && charAt(p) != c) {
          if (charAt(p) == '\\') p++;
          p++;
        }
      }
      p++;
    }
    // A backslash near the end can push p past limit, so the result is clamped to limit.
    return Math.min(p, limit);
  }

  // ---------------------------------------------------------------- helpers

  private void add(IElementType type, int end) {
    // myPos moves only here and in start, so tokens follow one another with no gaps.
    myTokens.add(new Token(type, myPos, end));
    myPos = end;
  }

  private void addEmpty(IElementType type) {
    myTokens.add(new Token(type, myPos, myPos));
  }

  private void addEol() {
    // No EOL is added at the buffer end, so text without a final line break ends with its last
    // content token.
    if (myPos < myBufferEnd) {
      add(SlimTokenTypes.EOL, skipNewLine(myPos));
    }
  }

  private void lexSpaces() {
    final int end = skipSpaces(myPos);
    if (end > myPos) add(SlimTokenTypes.WHITESPACE, end);
  }

  private char charAt(int i) {
    return myBuffer.charAt(i);
  }

  private boolean startsWith(int p, String s) {
    // Fails rather than reading past myBufferEnd when fewer characters remain.
    if (p + s.length() > myBufferEnd) return false;
    for (int i = 0; i < s.length(); i++) {
      if (myBuffer.charAt(p + i) != s.charAt(i)) return false;
    }
    return true;
  }

  private int skipSpaces(int p) {
    while (p < myBufferEnd && isSpace(charAt(p))) p++;
    return p;
  }

  private int lineEnd(int p) {
    while (p < myBufferEnd && !isNewLine(charAt(p))) p++;
    return p;
  }

  /**
   * Treats '\r\n' as one break, and a lone '\r' or '\n' as one as well.
   */
  private int skipNewLine(int p) {
    if (p < myBufferEnd && charAt(p) == '\r') p++;
    if (p < myBufferEnd && charAt(p) == '\n') p++;
    return p;
  }

  private int trimEnd(int start, int end) {
    while (end > start && isSpace(charAt(end - 1))) end--;
    return end;
  }

  private int skipName(int p) {
    while (p < myBufferEnd && isNameChar(charAt(p))) p++;
    return p;
  }

  /**
   * A tag name may hold a namespace: 'svg:rect'.
   */
  private int skipTagName(int p) {
    // Example: 'svg:rect' is read as one name, while 'li: a' stops before the ':' because a blank
    // follows it.
    p = skipName(p);
    while (p + 1 < myBufferEnd && charAt(p) == ':' && isNameStart(charAt(p + 1))) {
      p = skipName(p + 1);
    }
    return p;
  }

  private int skipAttrName(int p) {
    while (p < myBufferEnd && (isNameChar(charAt(p)) || charAt(p) == ':' || charAt(p) == '@')) p++;
    return p;
  }

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_';
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '-';
  }

  /**
   * Only space and tab; line breaks are matched separately by isNewLine.
   */
  private static boolean isSpace(char c) {
    return c == ' ' || c == '\t';
  }

  private static boolean isNewLine(char c) {
    return c == '\n' || c == '\r';
  }
}

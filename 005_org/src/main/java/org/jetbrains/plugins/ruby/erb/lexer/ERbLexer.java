/*
 * Tokenizes the whole range eagerly in start, filling parallel lists of {start, end, state} and
 * types; advance then only steps an index through them. Outside a tag, text runs up to the next
 * tag start. Inside a tag, the code or comment runs up to "%>", and a '-' just before it is split
 * off as OMIT_NEW_LINE. getState reports the state recorded with the current token, or 0 past the
 * end.
 */
package org.jetbrains.plugins.ruby.erb.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.erb.psi.ERbTokenTypes;

/**
 * The template lexer of ERb: template text, the tag delimiters (<% <%= <%== <%# %> -%>, "<%%" is text), a tag's Ruby
 * code as one token and a comment tag's text. State 0 is the template text, 1 a scriptlet's code, 2 an expression's
 * code, 3 a comment.
 */
public class ERbLexer extends LexerBase implements ERbTokenTypes {
  private CharSequence myBuffer;
  private int myEnd;
  /**
   * Each entry is {start, end, state}; myTypes holds the matching token type at the same index.
   */
  private final List<int[]> myTokens = new ArrayList<int[]>();
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private int myIndex;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myTokens.clear();
    myTypes.clear();
    myIndex = 0;
    int state = initialState;
    int i = startOffset;
    while (i < endOffset) {
      if (state == 0) {
        int tag = findTagStart(i);
        // Text before the tag becomes one TEMPLATE_TEXT token; when no tag follows, findTagStart
        // returns the end, so the rest of the range is text.
        if (tag > i) {
          add(TEMPLATE_TEXT, i, tag, 0);
          i = tag;
          continue;
        }
        int start = i;
        // Steps past "<%". The next characters choose the tag kind, and "==" is checked before "="
        // so that "<%==" is not read as "<%=" followed by code that starts with '='.
        i += 2;
        if (startsWith(i, "==")) { i += 2; state = 2; add(ERB_RAW_EXPRESSION_START, start, i, 0); }
        else if (startsWith(i, "=")) { i += 1; state = 2; add(ERB_EXPRESSION_START, start, i, 0); }
        else if (startsWith(i, "#")) { i += 1; state = 3; add(ERB_COMMENT_START, start, i, 0); }
        else {
          state = 1;
          add(ERB_SCRIPTLET_START, start, i, 0);
          // For example, "<%- x %>" gives ERB_SCRIPTLET_START for "<%", OMIT_NEW_LINE for "-",
          // then RUBY_CODE " x " and the end token.
          if (startsWith(i, "-")) { add(OMIT_NEW_LINE, i, i + 1, state); i++; }
        }
        continue;
      }
      int close = indexOf("%>", i);
      // Code stops before a '-' directly in front of "%>": "<% x -%>" gives RUBY_CODE " x ",
      // OMIT_NEW_LINE "-" and the end token. The close > i test keeps the '-' check from reading a
      // character before the code's start when "%>" comes first.
      int codeEnd = close < 0 ? endOffset : close > i && myBuffer.charAt(close - 1) == '-' ? close - 1 : close;
      if (codeEnd > i) add(state == 3 ? ERB_COMMENT : RUBY_CODE, i, codeEnd, state);
      // An unclosed tag keeps everything up to the end as code or comment, and no end token is
      // produced.
      if (close < 0) break;
      if (codeEnd < close) add(OMIT_NEW_LINE, codeEnd, close, state);
      // The end token's type follows the tag kind, and the state returns to 0 for the text after
      // it.
      add(state == 3 ? ERB_COMMENT_END : state == 2 ? ERB_EXPRESSION_END : ERB_SCRIPTLET_END, close, close + 2, state);
      i = close + 2;
      state = 0;
    }
  }

  /** The start of the next tag from i ("<%" not followed by "%"), or the end. */
  private int findTagStart(int i) {
    // "<%%" is literal text, so the search resumes after it and it stays inside the surrounding
    // TEMPLATE_TEXT token.
    int tag = indexOf("<%", i);
    while (tag >= 0 && startsWith(tag + 2, "%")) tag = indexOf("<%", tag + 3);
    return tag < 0 ? myEnd : tag;
  }

  private int indexOf(String s, int from) {
    for (int i = from; i + s.length() <= myEnd; i++) {
      if (startsWith(i, s)) return i;
    }
    return -1;
  }

  private boolean startsWith(int i, String s) {
    if (i + s.length() > myEnd) return false;
    for (int k = 0; k < s.length(); k++) {
      if (myBuffer.charAt(i + k) != s.charAt(k)) return false;
    }
    return true;
  }

  private void add(IElementType type, int start, int end, int state) {
    myTokens.add(new int[]{start, end, state});
    myTypes.add(type);
  }

  @Override
  public int getState() {
    // Past the last token the state is 0, the type is null, and both start and end are the range
    // end.
    return myIndex < myTokens.size() ? myTokens.get(myIndex)[2] : 0;
  }

  @Override
  public IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex)[0] : myEnd;
  }

  @Override
  public int getTokenEnd() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex)[1] : myEnd;
  }

  @Override
  public void advance() {
    myIndex++;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }
}

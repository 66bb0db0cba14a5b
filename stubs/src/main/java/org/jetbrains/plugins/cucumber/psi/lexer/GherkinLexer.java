// Stand-in for the Gherkin plug-in's lexer.
package org.jetbrains.plugins.cucumber.psi.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordProvider;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordTable;
import org.jetbrains.plugins.cucumber.psi.GherkinTokenTypes;

/**
 * Stand-in (Gherkin plug-in, not here): lexes a .feature file line by line: comments, tags, a keyword (a step keyword
 * followed by the step's text; another followed by a colon and its title), doc strings between triple quotes, table
 * rows of cells between pipes, and other lines as text.
 */
public class GherkinLexer extends LexerBase {
  private static final IElementType[] KEYWORD_TYPES = {GherkinTokenTypes.SCENARIO_OUTLINE_KEYWORD, GherkinTokenTypes.FEATURE_KEYWORD,
    GherkinTokenTypes.BACKGROUND_KEYWORD, GherkinTokenTypes.SCENARIO_KEYWORD, GherkinTokenTypes.EXAMPLES_KEYWORD, GherkinTokenTypes.STEP_KEYWORD};

  private final GherkinKeywordTable myKeywords;
  private CharSequence myBuffer;
  private int myStart;
  private int myEnd;
  private final List<int[]> myTokens = new ArrayList<int[]>();
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private int myIndex;

  public GherkinLexer(GherkinKeywordProvider provider) {
    // Always the English keyword table here, whatever the file says; the plug-in's lexer switches
    // tables when a file begins with a language comment.
    myKeywords = provider.getKeywordsTable("en");
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myStart = startOffset;
    myEnd = endOffset;
    myTokens.clear();
    myTypes.clear();
    myIndex = 0;
    int i = startOffset;
    while (i < endOffset) i = line(i);
  }

  /** Lexes the line at i (with the line break after it); gives where the next line starts. */
  private int line(int i) {
    i = whitespace(i);
    if (i >= myEnd) return i;
    char c = myBuffer.charAt(i);
    int eol = endOfLine(i);
    if (c == '#') {
      add(GherkinTokenTypes.COMMENT, i, eol);
    }
    else if (c == '@') {
      while (i < eol) {
        int end = i;
        while (end < eol && !Character.isWhitespace(myBuffer.charAt(end))) end++;
        add(GherkinTokenTypes.TAG, i, end);
        i = whitespace(end, eol);
      }
    }
    else if (startsWith(i, "\"\"\"")) {
      int close = indexOf("\"\"\"", i + 3);
      eol = close < 0 ? myEnd : endOfLine(close);
      add(GherkinTokenTypes.PYSTRING, i, close < 0 ? myEnd : close + 3);
      if (close >= 0) add(GherkinTokenTypes.TEXT, close + 3, eol);
    }
    else if (c == '|') {
      while (i < eol) {
        if (myBuffer.charAt(i) == '|') {
          add(GherkinTokenTypes.PIPE, i, i + 1);
          i = whitespace(i + 1, eol);
          continue;
        }
        int end = i;
        while (end < eol && myBuffer.charAt(end) != '|') end++;
        int textEnd = end;
        while (textEnd > i && Character.isWhitespace(myBuffer.charAt(textEnd - 1))) textEnd--;
        add(GherkinTokenTypes.TABLE_CELL, i, textEnd);
        add(TokenType.WHITE_SPACE, textEnd, end);
        i = end;
      }
    }
    else {
      keywordLine(i, eol);
    }
    return eol;
  }

  private void keywordLine(int i, int eol) {
    for (IElementType type : KEYWORD_TYPES) {
      for (String keyword : myKeywords.getKeywords(type)) {
        if (!startsWith(i, keyword)) continue;
        int after = i + keyword.length();
        boolean step = type == GherkinTokenTypes.STEP_KEYWORD;
        if (step ? after < eol && myBuffer.charAt(after) == ' ' : after < eol && myBuffer.charAt(after) == ':') {
          add(type, i, after);
          if (!step) add(GherkinTokenTypes.COLON, after, ++after);
          // The step's text stays one TEXT token here; the plug-in's lexer splits out outline
          // parameters in angle brackets as tokens of their own.
          add(GherkinTokenTypes.TEXT, whitespace(after, eol), eol);
          return;
        }
      }
    }
    add(GherkinTokenTypes.TEXT, i, eol);
  }

  /** Adds a token, with the whitespace before it as a token of its own; empty tokens are dropped. */
  private void add(IElementType type, int start, int end) {
    int last = myTokens.isEmpty() ? myStart : myTokens.get(myTokens.size() - 1)[1];
    if (last < start) {
      myTokens.add(new int[]{last, start});
      myTypes.add(TokenType.WHITE_SPACE);
    }
    if (end <= start) return;
    if (type == GherkinTokenTypes.TEXT) {
      while (end > start && Character.isWhitespace(myBuffer.charAt(end - 1))) end--;
      if (end <= start) return;
    }
    myTokens.add(new int[]{start, end});
    myTypes.add(type);
  }

  private int whitespace(int i) {
    return whitespace(i, myEnd);
  }

  private int whitespace(int i, int end) {
    while (i < end && Character.isWhitespace(myBuffer.charAt(i))) i++;
    return i;
  }

  private int endOfLine(int i) {
    while (i < myEnd && myBuffer.charAt(i) != '\n') i++;
    return i;
  }

  private boolean startsWith(int i, String s) {
    return i + s.length() <= myEnd && myBuffer.subSequence(i, i + s.length()).toString().equals(s);
  }

  private int indexOf(String s, int from) {
    for (int i = from; i + s.length() <= myEnd; i++) {
      if (startsWith(i, s)) return i;
    }
    return -1;
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    if (myIndex < myTypes.size()) return myTypes.get(myIndex);
    // the whitespace after the last token
    int last = myTokens.isEmpty() ? myStart : myTokens.get(myTokens.size() - 1)[1];
    return myIndex == myTypes.size() && last < myEnd ? TokenType.WHITE_SPACE : null;
  }

  @Override
  public int getTokenStart() {
    if (myIndex < myTokens.size()) return myTokens.get(myIndex)[0];
    return myTokens.isEmpty() ? myStart : myTokens.get(myTokens.size() - 1)[1];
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

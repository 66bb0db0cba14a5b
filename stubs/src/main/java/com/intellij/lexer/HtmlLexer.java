package com.intellij.lexer;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Host behaviour (stand-in for the host's HTML lexer): the plainest HTML lexer, giving the XML token types. Tags
 * ({@code <name attr="v">}, {@code </name>}, {@code />}), text, comments; the content of style and script tags is
 * one text token; a doctype or processing instruction is text. Whitespace is {@link TokenType#WHITE_SPACE}.
 * The whole buffer is lexed on start (states are not used: the host lexes HTML from its start).
 */
public class HtmlLexer extends LexerBase {
  private CharSequence myBuffer;
  private int myEnd;
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private final List<Integer> myStarts = new ArrayList<Integer>();
  private int myIndex;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myTypes.clear();
    myStarts.clear();
    myIndex = 0;
    // initialState is ignored and lexing always begins outside any tag, so a start or restore in
    // the middle of a tag or comment lexes that text as plain content; the platform HTML lexer
    // resumes in the state it is given.
    lex(startOffset);
  }

  private void add(IElementType type, int start) {
    myTypes.add(type);
    myStarts.add(start);
  }

  private void lex(int i) {
    while (i < myEnd) {
      char c = myBuffer.charAt(i);
      if (c == '<' && startsWith(i, "<!--")) {
        add(XmlTokenType.XML_COMMENT_START, i);
        int close = indexOf("-->", i + 4);
        if (close > i + 4) add(XmlTokenType.XML_COMMENT_CHARACTERS, i + 4);
        if (close < myEnd) add(XmlTokenType.XML_COMMENT_END, close);
        i = Math.min(myEnd, close + 3);
      }
      else if (c == '<' && i + 1 < myEnd && myBuffer.charAt(i + 1) == '/' && i + 2 < myEnd && Character.isLetter(myBuffer.charAt(i + 2))) {
        add(XmlTokenType.XML_END_TAG_START, i);
        i = lexTag(i + 2);
      }
      else if (c == '<' && i + 1 < myEnd && Character.isLetter(myBuffer.charAt(i + 1))) {
        add(XmlTokenType.XML_START_TAG_START, i);
        int nameStart = i + 1;
        i = lexTag(nameStart);
        String name = myBuffer.subSequence(nameStart, nameEnd(nameStart)).toString().toLowerCase(Locale.ROOT);
        if ((name.equals("style") || name.equals("script")) && myTypes.get(myTypes.size() - 1) == XmlTokenType.XML_TAG_END) {
          int close = indexOfIgnoreCase("</" + name, i);
          if (close > i) add(XmlTokenType.XML_DATA_CHARACTERS, i);
          i = close;
        }
      }
      else if (Character.isWhitespace(c)) {
        add(TokenType.WHITE_SPACE, i);
        while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      }
      else {
        // Entity references such as &amp; stay inside these data tokens in this stub, unlike the
        // platform HTML lexer, which gives them their own entity-reference token types.
        add(XmlTokenType.XML_DATA_CHARACTERS, i);
        i++;
        while (i < myEnd && myBuffer.charAt(i) != '<' && !Character.isWhitespace(myBuffer.charAt(i))) i++;
      }
    }
  }

  /** The name, attributes and end of a tag whose name starts at i; returns the offset after it. */
  private int lexTag(int i) {
    add(XmlTokenType.XML_NAME, i);
    i = nameEnd(i);
    while (i < myEnd) {
      char c = myBuffer.charAt(i);
      if (c == '>') {
        add(XmlTokenType.XML_TAG_END, i);
        return i + 1;
      }
      if (c == '/' && i + 1 < myEnd && myBuffer.charAt(i + 1) == '>') {
        add(XmlTokenType.XML_EMPTY_ELEMENT_END, i);
        return i + 2;
      }
      if (c == '<') return i;
      if (Character.isWhitespace(c)) {
        add(TokenType.WHITE_SPACE, i);
        while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      }
      else if (c == '=') {
        add(XmlTokenType.XML_EQ, i);
        i++;
        while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) {
          if (myTypes.get(myTypes.size() - 1) != TokenType.WHITE_SPACE) add(TokenType.WHITE_SPACE, i);
          i++;
        }
        i = lexValue(i);
      }
      else if (c == '"' || c == '\'') {
        i = lexValue(i);
      }
      else if (isNameChar(c)) {
        add(XmlTokenType.XML_NAME, i);
        i = nameEnd(i);
      }
      else {
        add(TokenType.BAD_CHARACTER, i);
        i++;
      }
    }
    return i;
  }

  private int lexValue(int i) {
    if (i >= myEnd) return i;
    char quote = myBuffer.charAt(i);
    if (quote == '"' || quote == '\'') {
      add(XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER, i);
      int close = i + 1;
      while (close < myEnd && myBuffer.charAt(close) != quote) close++;
      if (close > i + 1) add(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, i + 1);
      if (close < myEnd) {
        add(XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER, close);
        return close + 1;
      }
      return close;
    }
    int end = i;
    while (end < myEnd && !Character.isWhitespace(myBuffer.charAt(end)) && myBuffer.charAt(end) != '>') end++;
    if (end > i) add(XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN, i);
    return end;
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == ':' || c == '.';
  }

  private int nameEnd(int i) {
    while (i < myEnd && isNameChar(myBuffer.charAt(i))) i++;
    return i;
  }

  private boolean startsWith(int i, String s) {
    return i + s.length() <= myEnd && myBuffer.subSequence(i, i + s.length()).toString().equals(s);
  }

  private int indexOf(String s, int from) {
    int found = myBuffer.subSequence(0, myEnd).toString().indexOf(s, from);
    return found < 0 ? myEnd : found;
  }

  private int indexOfIgnoreCase(String s, int from) {
    int found = myBuffer.subSequence(0, myEnd).toString().toLowerCase(Locale.ROOT).indexOf(s, from);
    return found < 0 ? myEnd : found;
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    return myIndex < myStarts.size() ? myStarts.get(myIndex) : myEnd;
  }

  @Override
  public int getTokenEnd() {
    return myIndex + 1 < myStarts.size() ? myStarts.get(myIndex + 1) : myEnd;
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

package com.intellij.lang.cacheBuilder;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.Processor;

/**
 * Stand-in for com.intellij.lang.cacheBuilder.DefaultWordsScanner: words from a lexer's tokens; identifiers are code
 * words, comments and literals are split into their words.
 */
public class DefaultWordsScanner implements WordsScanner {
  private final Lexer myLexer;
  private final TokenSet myIdentifiers;
  private final TokenSet myComments;
  private final TokenSet myLiterals;

  public DefaultWordsScanner(Lexer lexer, TokenSet identifierTokenSet, TokenSet commentTokenSet, TokenSet literalTokenSet) {
    myLexer = lexer;
    myIdentifiers = identifierTokenSet;
    myComments = commentTokenSet;
    myLiterals = literalTokenSet;
  }

  @Override
  public void processWords(CharSequence fileText, Processor<WordOccurrence> processor) {
    myLexer.start(fileText);
    WordOccurrence occurrence = null;
    for (IElementType type = myLexer.getTokenType(); type != null; myLexer.advance(), type = myLexer.getTokenType()) {
      int start = myLexer.getTokenStart();
      int end = myLexer.getTokenEnd();
      if (myIdentifiers.contains(type)) {
        if (occurrence == null) occurrence = new WordOccurrence(fileText, start, end, WordOccurrence.Kind.CODE);
        else occurrence.init(fileText, start, end, WordOccurrence.Kind.CODE);
        if (!processor.process(occurrence)) return;
      }
      else if (myComments.contains(type)) {
        if (!stripWords(processor, fileText, start, end, WordOccurrence.Kind.COMMENTS, occurrence, false)) return;
      }
      else if (myLiterals.contains(type)) {
        if (!stripWords(processor, fileText, start, end, WordOccurrence.Kind.LITERALS, occurrence, false)) return;
      }
    }
  }

  /** Gives each run of letters, digits and underscores in text[start, end) as a word of the kind; false when processor stops. */
  protected static boolean stripWords(Processor<WordOccurrence> processor, CharSequence text, int start, int end,
                                      WordOccurrence.Kind kind, WordOccurrence occurrence, boolean mayHaveFileRefs) {
    int index = start;
    while (index < end) {
      while (index < end && !isWordChar(text.charAt(index))) index++;
      int wordStart = index;
      while (index < end && isWordChar(text.charAt(index))) index++;
      if (index > wordStart) {
        if (occurrence == null) occurrence = new WordOccurrence(text, wordStart, index, kind);
        else occurrence.init(text, wordStart, index, kind);
        if (!processor.process(occurrence)) return false;
      }
    }
    return true;
  }

  private static boolean isWordChar(char c) {
    return Character.isJavaIdentifierPart(c) && c != '$';
  }
}

/*
 * Splits Ruby source text into word occurrences by lexing it token by token. Variable, operator,
 * tFID and tAID tokens are reported as CODE words, with leading sigils or a trailing character
 * trimmed. Comment tokens and string-like content go to stripWords, which reports them as COMMENTS
 * or LITERALS words. The scan stops as soon as the processor returns false.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.lang.cacheBuilder.DefaultWordsScanner;
import com.intellij.lang.cacheBuilder.WordOccurrence;
import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyWordsScanner extends DefaultWordsScanner implements WordsScanner {
  /**
   * Token types reported whole as CODE words: the BNF variable and operator sets plus tFID and
   * tAID.
   */
  public static final TokenSet SEARCHABLE = TokenSet.orSet(BNF.tVARIABLES, BNF.tOPS, TokenSet.create(RubyTokenTypes.tFID, RubyTokenTypes.tAID));

  public RubyWordsScanner() {
    // processWords below classifies tokens itself, using SEARCHABLE and the BNF sets.
    super(new RubyLexer(LanguageLevel.DEFAULT), TokenSet.EMPTY, TokenSet.EMPTY, TokenSet.EMPTY);
  }

  public void processWords(@NotNull final CharSequence fileText, @NotNull final Processor<WordOccurrence> processor) {
    if (fileText == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/lang/RubyWordsScanner.processWords must not be null");
    }
    if (processor == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/lang/RubyWordsScanner.processWords must not be null");
    }
    // A new lexer on each call, so no lexer position is held between scans.
    RubyLexer lexer = new RubyLexer(LanguageLevel.DEFAULT);
    lexer.start(fileText);

    // One WordOccurrence is created lazily and then reinitialised for each word, so a processor
    // must not keep it after process returns.
    WordOccurrence occurence = null;
    while (lexer.getTokenType() != null) {
      final IElementType tt = lexer.getTokenType();
      int tokenStart = lexer.getTokenStart();
      int tokenEnd = lexer.getTokenEnd();
      if (SEARCHABLE.contains(tt)) {
        // Sigils are trimmed from the start: an instance variable at 10..15 becomes 11..15, a
        // class variable loses two characters and a global variable one.
        if (tt == RubyTokenTypes.tIVAR) {
          tokenStart++;
        } else if (tt == RubyTokenTypes.tCVAR) {
          tokenStart += 2;
        }
        if (tt == RubyTokenTypes.tGVAR) {
          tokenStart += 1;
        }
        // These tokens drop their final character, so a token spanning 0..6 yields the word 0..5.
        if (tt == RubyTokenTypes.tFID || tt == RubyTokenTypes.tAID) {
          tokenEnd -= 1;
        }
        if (occurence == null)
          occurence = new WordOccurrence(fileText, tokenStart, tokenEnd, WordOccurrence.Kind.CODE);
        else
          occurence.init(fileText, tokenStart, tokenEnd, WordOccurrence.Kind.CODE);
        // A false result ends the whole scan at once, with no further tokens lexed.
        if (!processor.process(occurence))
          return;
      } else if (BNF.tCOMMENTS.contains(tt)) {
        // The shared occurrence is passed in; a false result from stripWords also ends the scan.
        if (!stripWords(processor, fileText, tokenStart, tokenEnd, WordOccurrence.Kind.COMMENTS, occurence, false)) {
          return;
        }
      } else if (BNF.tSTRING_LIKE_CONTENTS.contains(tt)){
        if (!stripWords(processor, fileText, tokenStart, tokenEnd, WordOccurrence.Kind.LITERALS, occurence, false)) {
          return;
        }
      }
      // Tokens in none of these sets are skipped without producing any word.
      lexer.advance();
    }
  }
}

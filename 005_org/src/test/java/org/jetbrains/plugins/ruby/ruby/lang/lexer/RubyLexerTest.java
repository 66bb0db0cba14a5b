/*
 * Checks the Ruby lexer's token types on a resource file and on short snippets, at the Ruby 1.8 or
 * 1.9 language level. lex drives the lexer from start to end and asserts that the tokens are
 * contiguous and cover the whole text. It turns each non-whitespace token into a "type[text]"
 * string, and tok builds the same form for expected tokens. Tests then check a token by its index
 * in that list or by its presence.
 */
package org.jetbrains.plugins.ruby.ruby.lang.lexer;

import com.intellij.psi.tree.IElementType;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19.Ruby19TokenTypes;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Implementing RubyTokenTypes brings its token constants, such as kCLASS and tDIV, into scope
 * without qualification.
 */
public class RubyLexerTest implements RubyTokenTypes {

  /** Tokens of the text without white space, each as "type[text]". */
  private static List<String> lex(final String text, final LanguageLevel level) {
    // A new lexer per call, so no state carries over between snippets; it starts at offset 0 in
    // initial state 0.
    final RubyLexer lexer = new RubyLexer(level);
    lexer.start(text, 0, text.length(), 0);
    final List<String> result = new ArrayList<String>();
    // end holds where the previous token stopped; each token must start there, so a gap or an
    // overlap fails the "tokens cover the text" assertion.
    int end = 0;
    // A null token type marks the end of the text.
    while (lexer.getTokenType() != null) {
      assertEquals("tokens cover the text", end, lexer.getTokenStart());
      end = lexer.getTokenEnd();
      final IElementType type = lexer.getTokenType();
      // Whitespace is dropped only after the coverage check, so indexes in the tests count
      // significant tokens only: in "x.class" the tokens are x, the dot and class, hence index 2.
      if (type != tWHITE_SPACE) {
        result.add(type + "[" + text.substring(lexer.getTokenStart(), lexer.getTokenEnd()) + "]");
      }
      lexer.advance();
    }
    // The last token must end at the end of the text; for empty text no token is seen and end
    // stays 0.
    assertEquals(text.length(), end);
    return result;
  }

  private static String tok(final IElementType type, final String text) {
    return type + "[" + text + "]";
  }

  @Test
  public void rubyFileTokens() throws Exception {
    final InputStream in = getClass().getResourceAsStream("/ruby/tokens.rb");
    final String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    final List<String> tokens = lex(text, LanguageLevel.RUBY18);
    assertEquals(tok(kCLASS, "class"), tokens.get(0));
    assertTrue(tokens.contains(tok(tHEREDOC_ID, "<<-EOS")));
    assertTrue(tokens.contains(tok(tHEREDOC_INDENTED_END, "    EOS")));
    assertTrue(tokens.contains(tok(tREGEXP_END, "/i")));
    assertTrue(tokens.contains(tok(tCVAR, "@@count")));
    assertTrue(tokens.contains(tok(kIF_MOD, "if")));
  }

  @Test
  public void slashDividesAfterOperandAndStartsRegexpOtherwise() {
    assertTrue(lex("a = b / 2", LanguageLevel.RUBY18).contains(tok(tDIV, "/")));
    assertTrue(lex("x = /b/", LanguageLevel.RUBY18).contains(tok(tREGEXP_BEG, "/")));
    // After a command name and a space, "/b/" is lexed as a regexp argument rather than a
    // division, so b comes out as tREGEXP_CONTENT.
    assertTrue(lex("foo /b/", LanguageLevel.RUBY18).contains(tok(tREGEXP_CONTENT, "b")));
  }

  @Test
  public void interpolationNestsStrings() {
    // The tokens are the opening quote, a, then the #{ at index 2; the inner string and its own
    // interpolation nest inside, and the outer string ends with content d and its closing quote.
    final List<String> tokens = lex("\"a#{\"b#{c}\"}d\"", LanguageLevel.RUBY18);
    assertEquals(tok(tSTRING_DBEG, "#{"), tokens.get(2));
    assertEquals(tok(tSTRING_CONTENT, "d"), tokens.get(tokens.size() - 2));
    assertEquals(tok(tSTRING_END, "\""), tokens.get(tokens.size() - 1));
  }

  @Test
  public void keywordAfterDotOrDefIsName() {
    assertEquals(tok(tIDENTIFIER, "class"), lex("x.class", LanguageLevel.RUBY18).get(2));
    // After def, a keyword is a method name; the modifier form of unless is chosen only when it
    // follows an expression, as in "b unless a".
    assertEquals(tok(tIDENTIFIER, "end"), lex("def end", LanguageLevel.RUBY18).get(1));
    assertEquals(tok(kUNLESS, "unless"), lex("unless a", LanguageLevel.RUBY18).get(0));
    assertEquals(tok(kUNLESS_MOD, "unless"), lex("b unless a", LanguageLevel.RUBY18).get(1));
  }

  @Test
  public void modifierAfterReturnAndSetterOfSelf() {
    assertEquals(tok(kIF_MOD, "if"), lex("return if a", LanguageLevel.RUBY18).get(1));
    // The tokens are def, self and the dot, then name= as one tAID token at index 3: the setter
    // name with its equals sign.
    assertEquals(tok(tAID, "name="), lex("def self.name=(v)", LanguageLevel.RUBY18).get(3));
  }

  @Test
  public void callParenthesesAndIndexBrackets() {
    assertEquals(tok(tfLPAREN, "("), lex("foo(1)", LanguageLevel.RUBY18).get(1));
    // A space before the parenthesis turns it into tLPAREN_ARG; likewise "p [1]" opens an array
    // argument, not an index.
    assertEquals(tok(tLPAREN_ARG, "("), lex("foo (1)", LanguageLevel.RUBY18).get(1));
    assertEquals(tok(tfLBRACK, "["), lex("a[1]", LanguageLevel.RUBY18).get(1));
    assertEquals(tok(tLBRACK, "["), lex("p [1]", LanguageLevel.RUBY18).get(1));
  }

  @Test
  public void ruby19Tokens() {
    final List<String> tokens = lex("h = {key: ->(x) { x }, n: ?a}", LanguageLevel.RUBY19);
    assertTrue(tokens.contains(tok(Ruby19TokenTypes.tLABEL, "key:")));
    assertTrue(tokens.contains(tok(Ruby19TokenTypes.tARROW, "->")));
    assertTrue(tokens.contains(tok(Ruby19TokenTypes.tONE_CHARACTER_STRING, "?a")));
    // In a ternary the colon stays tCOLON and does not become part of a label.
    assertTrue(lex("a ? b : c", LanguageLevel.RUBY19).contains(tok(tCOLON, ":")));
  }

  @Test
  public void commentsAndDataSection() {
    final List<String> tokens = lex("=begin\ndoc\n=end\nx # note\n__END__\ndata", LanguageLevel.RUBY18);
    assertEquals(tok(tBLOCK_COMMENT, "=begin\ndoc\n=end"), tokens.get(0));
    assertTrue(tokens.contains(tok(TLINE_COMMENT, "# note")));
    // Everything after __END__, including the newline right after it, is one data token, so it is
    // the last token.
    assertEquals(tok(tDATA_CONTENT, "\ndata"), tokens.get(tokens.size() - 1));
  }
}

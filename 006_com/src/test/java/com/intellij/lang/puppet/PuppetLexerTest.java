/*
 * Checks the Puppet lexers by turning each token stream into space-separated type:text pairs and
 * comparing them with expected strings. The tokens helper starts a lexer at a given offset and
 * state and drops whitespace tokens, so the expected strings list only significant tokens. Cases
 * cover the highlighting lexer and its colour mapping, interpolation inside double-quoted strings,
 * regex versus division, literals and comments, and restarting mid-string from a saved state.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.highlighter.PuppetHighlighter;
import com.intellij.lang.puppet.highlighter.PuppetSyntaxHighlighterColors;
import com.intellij.lang.puppet.lexer.PuppetLexer;
import com.intellij.lang.puppet.lexer.PuppetTokenTypeSets;
import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class PuppetLexerTest {

  private static String tokens(Lexer lexer, String text) {
    return tokens(lexer, text, 0, 0);
  }

  /**
   * Lexes from start to the end of text. The two-argument form passes offset 0 and initial state
   * 0.
   */
  private static String tokens(Lexer lexer, String text, int start, int state) {
    List<String> result = new ArrayList<String>();
    lexer.start(text, start, text.length(), state);
    // A null token type marks the end of input; advance runs before each next read.
    for (IElementType type = lexer.getTokenType(); type != null; lexer.advance(), type = lexer.getTokenType()) {
      if (type != TokenType.WHITE_SPACE) result.add(type + ":" + text.substring(lexer.getTokenStart(), lexer.getTokenEnd()));
    }
    return String.join(" ", result);
  }

  @Test
  public void highlightsTokensOfAResource() {
    PuppetHighlighter highlighter = new PuppetHighlighter();
    assertEquals("NAME:file {:{ SINGLE_QUOTED_STRING:'/tmp/x' ::: NAME:mode =>:=> INTEGER_LITERAL_WITHOUTQ:644 }:}",
                 tokens(highlighter.getHighlightingLexer(), "file { '/tmp/x': mode => 644 }"));
    // Each token type maps to a single attribute key, and keywords and capitalized names get
    // different keys.
    assertArrayEquals(new Object[]{PuppetSyntaxHighlighterColors.KEYWORD}, highlighter.getTokenHighlights(PuppetTokenTypes.CLASS));
    assertArrayEquals(new Object[]{PuppetSyntaxHighlighterColors.RESOURCE_REFERENCE},
                      highlighter.getTokenHighlights(PuppetTokenTypes.CAPITALIZED_NAME));
  }

  @Test
  public void splitsDoubleQuotedStringsAtInterpolations() {
    assertEquals("OPEN_QUOTE:\" REGULAR_STRING_PART:a  VAR_INTERPOLATION_START:${ INTERPOLATED_VARIABLE_PART:b::c " +
                 "VAR_INTERPOLATION_END:} ESCAPE_SEQUENCE:\\n VARIABLE:$d REGULAR_STRING_PART:$ CLOSING_QUOTE:\" ;:;",
                 tokens(new PuppetLexer(), "\"a ${b::c}\\n$d$\";"));
  }

  @Test
  public void slashIsARegexOnlyWhereAnOperandIsExpected() {
    // The / after =~ opens a regex, while the slashes after $b and after 2 follow operands and lex
    // as division.
    assertEquals("VARIABLE:$a =~:=~ REGEX_LITERAL:/x\\/y/ and:and VARIABLE:$b /:/ INTEGER_LITERAL_WITHOUTQ:2 /:/ VARIABLE:$c",
                 tokens(new PuppetLexer(), "$a =~ /x\\/y/ and $b / 2 / $c"));
    assertEquals("node:node REGEX_LITERAL:/^web\\d+$/ ,:, NAME:db1", tokens(new PuppetLexer(), "node /^web\\d+$/, db1"));
  }

  @Test
  public void lexesNumbersNamesAndComments() {
    assertEquals("FLOAT_LITERAL:2.034e-2 INTEGER_LITERAL_WITHOUTQ:0x800 NAME:64bit NAME:::top::name CAPITALIZED_NAME:Foo::Bar " +
                 "VARIABLE:$::os COMMENT:/* c */ <<|:<<| |>>:|>> ->:-> <-:<- COMMENT:# end",
                 tokens(new PuppetLexer(), "2.034e-2 0x800 64bit ::top::name Foo::Bar $::os /* c */ <<| |>> -> <- # end"));
  }

  @Test
  public void restartsInsideAStringFromTheTokenState() {
    String text = "$x = \"a${b}c\"";
    PuppetLexer lexer = new PuppetLexer();
    // A full lex first finds where the interpolated name starts and what the lexer state is there.
    lexer.start(text, 0, text.length(), 0);
    while (lexer.getTokenType() != PuppetTokenTypeSets.INTERPOLATED_VARIABLE_PART) lexer.advance();
    // A fresh lexer started at that offset and state must produce the same remaining tokens as the
    // full lex.
    assertEquals("INTERPOLATED_VARIABLE_PART:b VAR_INTERPOLATION_END:} REGULAR_STRING_PART:c CLOSING_QUOTE:\"",
                 tokens(new PuppetLexer(), text, lexer.getTokenStart(), lexer.getState()));
  }
}

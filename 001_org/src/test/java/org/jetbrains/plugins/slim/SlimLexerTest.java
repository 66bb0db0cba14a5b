/*
 * Checks SlimLexer by rendering every token as its type's debug name and its text, then comparing
 * whole strings. Line breaks in the rendering become a backslash and n, so each expected string
 * stays on one line. The last test restarts the lexer at every line start with the state reported
 * there and expects the same tail of tokens.
 */
package org.jetbrains.plugins.slim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.slim.lexer.SlimLexer;
import org.junit.Test;

public class SlimLexerTest {
  /** One "TYPE 'text'" per token, blank separated. */
  private static String lex(String text, int start, int state) {
    final SlimLexer lexer = new SlimLexer();
    // Lexes from start to the end of the text; state 0 means a line start outside any block.
    lexer.start(text, start, text.length(), state);
    final StringBuilder result = new StringBuilder();
    // Stops at the first null type, which the lexer returns once the range is used up.
    for (IElementType type; (type = lexer.getTokenType()) != null; lexer.advance()) {
      result.append(type).append(" '").append(text, lexer.getTokenStart(), lexer.getTokenEnd()).append("' ");
    }
    return result.toString().trim().replace("\n", "\\n");
  }

  private static String lex(String text) {
    return lex(text, 0, 0);
  }

  @Test
  public void tagWithShortcutsAttributesAndText() {
    assertEquals("Wrapper (XML_START_TAG_START) '' XML_NAME 'a' Class start (.) '.' Class 'btn' Whitespace ' ' "
                 + "Attribute name 'href' = '=' Double quote '\"' String literal '/x/' Start of interpolation '#{' "
                 + "Ruby code 'id' End of interpolation '}' Double quote '\"' Whitespace ' ' Static content 'Go'",
                 lex("a.btn href=\"/x/#{id}\" Go"));
  }

  @Test
  public void implicitDivWithWrappedAttributes() {
    // 'f(1, 2)' stays one Ruby code token because its blank and inner ')' are inside brackets.
    assertEquals("Wrapper (XML_START_TAG_START) '' Wrapper (XML_NAME) '' Id start (#) '#' ID 'main' Opening brace '(' "
                 + "Attribute name 'data-x' = '=' Ruby code 'f(1, 2)' Whitespace ' ' Attribute name 'checked' Closing brace ')'",
                 lex("#main(data-x=f(1, 2) checked)"));
  }

  @Test
  public void indentsLineEndsAndBlocks() {
    // 'more' is comment content because its indent is deeper than the comment's 0, and 'there' is
    // text because its indent is deeper than the '|' line's 2.
    assertEquals("Code comment '/ note' End of line '\\n' Indent '  ' Code comment 'more' End of line '\\n' "
                 + "Wrapper (XML_START_TAG_START) '' XML_NAME 'p' Whitespace ' ' Escaped call '=' Whitespace ' ' Ruby code 'x' End of line '\\n' "
                 + "Indent '  ' Start of static content '|' Whitespace ' ' Static content 'hi' End of line '\\n' "
                 + "Indent '    ' Static content 'there'",
                 lex("/ note\n  more\np = x\n  | hi\n    there"));
  }

  @Test
  public void filtersDoctypeAndControlCode() {
    // The trailing comma after 'a' pulls the next line into the same Ruby code token.
    assertEquals("Doctype keyword 'doctype' Whitespace ' ' Doctype 'html' End of line '\\n' "
                 + "Filter 'ruby:' End of line '\\n' Indent '  ' Ruby code 'x = 1' End of line '\\n' "
                 + "Control code start '-' Whitespace ' ' Ruby code 'each a,\\n     b'",
                 lex("doctype html\nruby:\n  x = 1\n- each a,\n     b"));
  }

  @Test
  public void restartAtALineStartGivesTheSameTokens() {
    final String text = "javascript:\n  var a;\n\n  var b;\np";
    final SlimLexer lexer = new SlimLexer();
    lexer.start(text, 0, text.length(), 0);
    final String whole = lex(text);
    for (IElementType type; (type = lexer.getTokenType()) != null; lexer.advance()) {
      final int start = lexer.getTokenStart();
      // A token is at a line start when a line break comes right before it; the state read there
      // is that line's start state.
      if (start > 0 && text.charAt(start - 1) == '\n') {
        final String tail = lex(text, start, lexer.getState());
        assertTrue(tail, whole.endsWith(tail));
      }
    }
    // The blank line keeps the filter block open, so 'var b;' is still filter content.
    assertTrue(whole, whole.contains("Filter's content 'var b;'"));
  }
}

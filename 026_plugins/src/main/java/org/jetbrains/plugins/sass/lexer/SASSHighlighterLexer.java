/*
 * Changes only identifier tokens: each getTokenType call rescans the identifier's line from its
 * start, so the result depends on that line alone, and the base lexer's state and token bounds
 * stay untouched.
 */
package org.jetbrains.plugins.sass.lexer;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/**
 * The Sass lexer for highlighting: identifiers are retyped by the line they stand on. On a
 * property line ("name: value" or ":name value") the name is PROPERTY_NAME and the identifiers
 * after it are PROPERTY_VALUE; on a selector line an identifier that starts a simple selector is
 * TAG_NAME. Lines of variables, directives and mixins keep plain identifiers.
 */
public class SASSHighlighterLexer extends SASSLexer {
  @Override
  public IElementType getTokenType() {
    final IElementType type = super.getTokenType();
    return type == SASSTokenTypes.IDENTIFIER ? retype(getBufferSequence(), getTokenStart()) : type;
  }

  private static IElementType retype(CharSequence text, int offset) {
    int lineStart = offset;
    while (lineStart > 0 && text.charAt(lineStart - 1) != '\n' && text.charAt(lineStart - 1) != '\r') lineStart--;
    int first = lineStart;
    while (first < offset && (text.charAt(first) == ' ' || text.charAt(first) == '\t')) first++;

    final char start = text.charAt(first);
    if (start == ':' && first + 1 < text.length() && isNameChar(text.charAt(first + 1))) {
      // In "  :color red" the colon is at first = 2, so color at offset 3 is PROPERTY_NAME and red
      // at 9 is PROPERTY_VALUE.
      return offset == first + 1 ? SASSTokenTypes.PROPERTY_NAME : SASSTokenTypes.PROPERTY_VALUE;
    }
    // Returning here keeps identifiers on such lines out of the selector check, which would make b
    // in "+mix b" a TAG_NAME because a blank precedes it.
    if (start == '$' || start == '@' || start == '=' || start == '+' || start == '/' || start == '!') {
      return SASSTokenTypes.IDENTIFIER;
    }
    int nameEnd = first;
    while (nameEnd < text.length() && isNameChar(text.charAt(nameEnd))) nameEnd++;
    // The name must run from the first non-blank character to a colon followed by whitespace or
    // the buffer end: "color: red" is a property line, "a:hover" stays a selector line.
    if (nameEnd > first && nameEnd < text.length() && text.charAt(nameEnd) == ':' &&
        (nameEnd + 1 == text.length() || Character.isWhitespace(text.charAt(nameEnd + 1)))) {
      return offset == first ? SASSTokenTypes.PROPERTY_NAME : SASSTokenTypes.PROPERTY_VALUE;
    }
    return startsSimpleSelector(text, offset, lineStart) ? SASSTokenTypes.TAG_NAME : SASSTokenTypes.IDENTIFIER;
  }

  /** An identifier starts a simple selector unless a name, a class, an id or a pseudo part is glued before it. */
  static boolean startsSimpleSelector(CharSequence text, int offset, int lineStart) {
    if (offset == lineStart) return true;
    final char before = text.charAt(offset - 1);
    // Otherwise the character before decides: blanks, ',', combinators, '(' and '|' separate,
    // while '.', '#', ':' or a glued name do not, so in "a.b" a is TAG_NAME and b stays
    // IDENTIFIER.
    return Character.isWhitespace(before) || before == ',' || before == '>' || before == '+' || before == '~' ||
           before == '(' || before == '|';
  }

  private static boolean isNameChar(char c) {
    return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c > 0x7F;
  }
}

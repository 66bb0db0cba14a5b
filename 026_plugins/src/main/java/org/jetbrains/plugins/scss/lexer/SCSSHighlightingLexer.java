/*
 * Sharpens highlighting by re-examining only the CSS_IDENT tokens that lie outside an
 * interpolation. It reads the raw buffer around each token and keeps no state between tokens.
 * retype finds the statement's bounds with statementStart and statementEnd, then picks a selector,
 * property-name or property-value type. Each token rescans its statement, so the cost grows with
 * the statement's length.
 */
package org.jetbrains.plugins.scss.lexer;

import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/**
 * The SCSS lexer for highlighting: identifiers are retyped by the statement they stand in. A
 * statement runs from the last "{", "}" or ";" to the next one. One that ends in "{" is a selector
 * (its identifiers that start a simple selector are TAG_NAME), unless it is a nested property
 * "name: {" or "name: value {". In a declaration the name is PROPERTY_NAME and the identifiers after
 * its colon are PROPERTY_VALUE. Statements of variables and directives keep plain identifiers, as
 * do interpolations.
 */
public class SCSSHighlightingLexer extends SCSSLexer {
  @Override
  public IElementType getTokenType() {
    final IElementType type = super.getTokenType();
    if (type != CssElementTypes.CSS_IDENT || isInInterpolation()) return type;
    // The scan is bounded by the buffer end, not the token end, so the statement's closing "{",
    // "}" or ";" can be found past the current token.
    return retype(getBufferSequence(), getTokenStart(), getBufferEnd());
  }

  private static IElementType retype(CharSequence text, int offset, int end) {
    final int start = statementStart(text, offset);
    // start never passes offset, so charAt is always in range. A statement starting with "$" or
    // "@" is a variable or directive, and every identifier in it stays CSS_IDENT, as "a" and "b"
    // in "$x: a b".
    final char first = text.charAt(start);
    if (first == '$' || first == '@') return CssElementTypes.CSS_IDENT;

    final int statementEnd = statementEnd(text, offset, end);
    // nameEnd is the end of the run of name characters from start; for "font: {" it stops at the
    // colon, four characters in.
    int nameEnd = start;
    while (nameEnd < end && isNameChar(text.charAt(nameEnd))) nameEnd++;
    // A nested property needs the colon right after the name, followed by whitespace, "{" or the
    // buffer end. "font: {" and "font:{" qualify. "a:hover {" does not, because "h" follows the
    // colon, so it stays a selector.
    final boolean propertyForm = nameEnd > start && nameEnd < end && text.charAt(nameEnd) == ':' &&
                                 (nameEnd + 1 == end || Character.isWhitespace(text.charAt(nameEnd + 1)) ||
                                  text.charAt(nameEnd + 1) == '{');
    final boolean selector = statementEnd < end && text.charAt(statementEnd) == '{' && !propertyForm;
    if (selector) {
      // In "ul li {" the "li" follows a space, so it is TAG_NAME. In ".nav {" the "nav" follows
      // ".", so it stays CSS_IDENT.
      return startsSimpleSelector(text, offset, start) ? SASSTokenTypes.TAG_NAME : CssElementTypes.CSS_IDENT;
    }
    // Only the statement's first token can be a name. skipBlanks lets spaces stand before the
    // colon, so "width : 1px" still gives PROPERTY_NAME.
    if (offset == start && nameEnd < end && text.charAt(skipBlanks(text, nameEnd, end)) == ':') {
      return SASSTokenTypes.PROPERTY_NAME;
    }
    // Any token past the leading name is a value, as "red" in "color: red". A first token without
    // a following colon stays CSS_IDENT.
    return offset > nameEnd ? SASSTokenTypes.PROPERTY_VALUE : CssElementTypes.CSS_IDENT;
  }

  private static int skipBlanks(CharSequence text, int offset, int end) {
    int i = offset;
    while (i < end - 1 && Character.isWhitespace(text.charAt(i))) i++;
    return i;
  }

  /** Walks back to the last statement boundary; a "}" that closes an interpolation is not one. */
  private static int statementStart(CharSequence text, int offset) {
    int i = offset - 1;
    while (i >= 0) {
      char c = text.charAt(i);
      // By precedence this reads c == ';' || (c == '{' && ...). A "{" preceded by "#" opens an
      // interpolation and is no boundary.
      if (c == ';' || c == '{' && (i == 0 || text.charAt(i - 1) != '#')) break;
      if (c == '}') {
        // For a "}", the walk looks back to the nearest "{", "}" or ";". If that is the "{" of a
        // "#{", the whole interpolation is skipped and the walk goes on before the "#", so in
        // "a#{$b}c" the "#{$b}" does not end the scan.
        int open = i - 1;
        while (open > 0 && text.charAt(open) != '{' && text.charAt(open) != '}' && text.charAt(open) != ';') open--;
        if (open > 0 && text.charAt(open) == '{' && text.charAt(open - 1) == '#') {
          i = open - 2;
          continue;
        }
        break;
      }
      i--;
    }
    // When the walk reached -1, the statement starts at the buffer's first non-blank character,
    // but never after offset.
    int start = i + 1;
    while (start < offset && Character.isWhitespace(text.charAt(start))) start++;
    return start;
  }

  private static int statementEnd(CharSequence text, int offset, int end) {
    int i = offset;
    while (i < end) {
      char c = text.charAt(i);
      // Inside "#{...}" the scan jumps to the closing "}", and the i++ below steps past it, so
      // braces inside interpolations never end the statement.
      if (c == '#' && i + 1 < end && text.charAt(i + 1) == '{') {
        while (i < end && text.charAt(i) != '}') i++;
      }
      else if (c == '{' || c == '}' || c == ';') {
        return i;
      }
      i++;
    }
    // With no boundary before end, retype sees no "{" and never treats the statement as a
    // selector.
    return end;
  }

  private static boolean startsSimpleSelector(CharSequence text, int offset, int start) {
    // The first token of a statement always starts a simple selector.
    if (offset == start) return true;
    final char before = text.charAt(offset - 1);
    return Character.isWhitespace(before) || before == ',' || before == '>' || before == '+' || before == '~' ||
           before == '(' || before == '|';
  }

  private static boolean isNameChar(char c) {
    // Every character above 0x7F counts as part of a name, so non-ASCII names are read as letters.
    return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c > 0x7F;
  }
}

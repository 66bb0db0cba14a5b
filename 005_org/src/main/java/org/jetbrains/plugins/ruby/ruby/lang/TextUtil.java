/*
 * Checks whether a string is a Ruby name of a given kind: local, constant, method, setter, field
 * or :: path. Each check is a whole-string match against a precompiled pattern or a composition of
 * other checks. It also helps with literal text: stripping quotes, pairing % delimiters,
 * flattening array literals and reading the encoding magic comment. All members are static and
 * keep no state, and the checks return false or null for null input.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;

/**
 * Text checks on Ruby names and literals.
 */
public class TextUtil {
  /** A constant: an upper case letter, then letters, digits and underscores. */
  public static final Pattern CONST_UPPERCASE_PATTERN = Pattern.compile("[A-Z][A-Za-z0-9_]*");
  /** A local name: a lower case letter or underscore, then letters, digits and underscores. */
  public static final Pattern IDENTIFIER_LOWERCASE_PATTERN = Pattern.compile("[a-z_][A-Za-z0-9_]*");
  /** A constant or an identifier. */
  public static final Pattern CID_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

  /**
   * The optional "en" lets one pattern take both encoding: and coding:. The lazy .*? lets text
   * such as -*- come before it, and the # must be first on the line. The captured name allows
   * letters, digits, _, - and dots, e.g. utf-8.
   */
  private static final Pattern ENCODING_PATTERN =
    Pattern.compile("^#.*?(?:en)?coding[:=]\\s*([-\\w.]+)", Pattern.MULTILINE);
  /**
   * An optional sign, then digits, with underscores allowed after the first digit: 1_000 and -5
   * match, while _1 and 1.5 do not.
   */
  private static final Pattern INTEGER_PATTERN = Pattern.compile("[+-]?[0-9][0-9_]*");
  /**
   * Used with matches(), so an alternative must cover the whole text: +@ and [] pass, += does not.
   */
  private static final Pattern OPERATOR_METHOD_PATTERN =
    Pattern.compile("\\[\\]=?|[+\\-]@?|\\*\\*?|/|%|==?=?|=~|!=?|!~|<=>|<<|>>|<=?|>=?|&|\\||\\^|~|`");

  private TextUtil() {
  }

  public static boolean isCID(@Nullable final String text) {
    return text != null && CID_PATTERN.matcher(text).matches();
  }

  public static boolean isConstId(@Nullable final String text) {
    return text != null && CONST_UPPERCASE_PATTERN.matcher(text).matches();
  }

  public static boolean isIdentifier(@Nullable final String text) {
    return text != null && IDENTIFIER_LOWERCASE_PATTERN.matcher(text).matches();
  }

  /** A name ending with ? or !, e.g. empty? or save!. */
  public static boolean isFID(@Nullable final String text) {
    // The length check keeps a bare ? or ! out. The text without its last character must be a
    // plain name, so a? passes and a?? fails.
    return text != null && text.length() > 1 && (text.endsWith("?") || text.endsWith("!"))
           && isCID(text.substring(0, text.length() - 1));
  }

  /** A setter name ending with =, e.g. name=. */
  public static boolean isAID(@Nullable final String text) {
    return text != null && text.length() > 1 && text.endsWith("=") && isCID(text.substring(0, text.length() - 1));
  }

  /** An instance or class variable name: @name or @@name. */
  public static boolean isField(@Nullable final String text) {
    if (text == null) return false;
    // @@ is tested before @, so @@count loses two characters. Text without @ gives null and false,
    // and a lone @@ leaves an empty name that fails isCID.
    final String name = text.startsWith("@@") ? text.substring(2) : text.startsWith("@") ? text.substring(1) : null;
    return name != null && isCID(name);
  }

  /** Any name a method may have: a name, a name with ?, ! or =, or an operator. */
  public static boolean isMethodName(@Nullable final String text) {
    return text != null && (isCID(text) || isFID(text) || isAID(text) || OPERATOR_METHOD_PATTERN.matcher(text).matches());
  }

  /** A name or a :: qualified path of constants ending with a name, e.g. A::B::c. */
  public static boolean isCIDOrColonQualifiedReference(@Nullable final String text) {
    if (text == null || text.length() == 0) return false;
    // The -1 limit keeps empty parts, so A:: yields an empty last part that fails the check
    // instead of being dropped.
    final String[] parts = text.split("::", -1);
    for (int i = 0; i < parts.length; i++) {
      final String part = parts[i];
      // A leading :: leaves an empty first part, which is skipped: ::A::b passes. A lone :: gives
      // two empty parts and fails on the last one.
      if (i == 0 && part.length() == 0 && parts.length > 1) continue;
      // Every part but the last must be a constant, and the last may be any name: A::B::c passes,
      // a::B fails.
      if (i < parts.length - 1 ? !isConstId(part) : !isCID(part)) return false;
    }
    return true;
  }

  /** A :: qualified path of constants, e.g. A::B. */
  public static boolean isClassOrModuleFqn(@Nullable final String text) {
    if (text == null || text.length() == 0) return false;
    for (String part : text.split("::", -1)) {
      if (!isConstId(part)) return false;
    }
    return true;
  }

  public static boolean isInteger(@Nullable final String text) {
    return text != null && INTEGER_PATTERN.matcher(text).matches();
  }

  public static boolean isQuote(final char c) {
    return c == '"' || c == '\'';
  }

  public static boolean isOpenBrace(final char c) {
    return c == '(' || c == '{' || c == '[';
  }

  public static boolean isCloseBrace(final char c) {
    return c == ')' || c == '}' || c == ']';
  }

  /** The closing delimiter of a % literal opened with c: brackets pair up, other characters close themselves. */
  public static char getCloseDelim(final char c) {
    switch (c) {
      case '(': return ')';
      case '[': return ']';
      case '{': return '}';
      case '<': return '>';
      default: return c;
    }
  }

  /** The text without its surrounding quotes: "a" and 'a' give a; any other text stays as it is. */
  public static String removeQuoting(@Nullable final String text) {
    if (text == null) return null;
    if (text.length() >= 2) {
      final char first = text.charAt(0);
      final char last = text.charAt(text.length() - 1);
      if ((first == '"' || first == '\'' || first == '`') && last == first) {
        return text.substring(1, text.length() - 1);
      }
      // A leading colon is dropped and the rest unquoted again: :"a b" gives a b, and :name gives
      // name.
      if (first == ':' && text.length() > 1) {
        return removeQuoting(text.substring(1));
      }
    }
    return text;
  }

  public static String wrapInParens(@NotNull final String text) {
    return "(" + text + ")";
  }

  public static String trimTrailingSlashes(@NotNull final String path) {
    String result = path;
    // Stops at one character, so "/" stays as it is while "a//" becomes "a".
    while (result.length() > 1 && (result.endsWith("/") || result.endsWith("\\"))) {
      result = result.substring(0, result.length() - 1);
    }
    return result;
  }

  /** The unquoted elements of an array literal, joined with ", ". */
  public static String arrayToString(@NotNull final RArray array) {
    final StringBuilder builder = new StringBuilder();
    final List<RPsiElement> elements = array.getElements();
    if (elements != null) {
      for (RPsiElement element : elements) {
        if (builder.length() > 0) builder.append(", ");
        builder.append(removeQuoting(element.getText()));
      }
    }
    return builder.toString();
  }

  /** Adds the unquoted texts of the element to the list; the elements of an array literal one by one. */
  public static void flattern(@NotNull final RPsiElement element, @NotNull final List<String> result) {
    // Nested arrays recurse, so [1, [2, 3]] adds 1, 2 and 3 one by one. An array whose element
    // list is null adds nothing.
    if (element instanceof RArray) {
      final List<RPsiElement> elements = ((RArray) element).getElements();
      if (elements != null) {
        for (RPsiElement child : elements) {
          flattern(child, result);
        }
      }
    }
    else {
      result.add(removeQuoting(element.getText()));
    }
  }

  /**
   * The charset a magic comment in the first lines names, e.g. "# encoding: utf-8" or
   * "# -*- coding: utf-8 -*-", or null when there is none or it is unknown.
   */
  @Nullable
  public static String getCharsetFromEncodingDeclaration(@Nullable final String text) {
    if (text == null) return null;
    // A limit of 3 splits off at most the first two lines, and only those are searched, so a
    // declaration on the third line is ignored.
    final String[] lines = text.split("\n", 3);
    for (int i = 0; i < Math.min(2, lines.length); i++) {
      final Matcher matcher = ENCODING_PATTERN.matcher(lines[i]);
      if (matcher.find()) {
        final String name = matcher.group(1);
        try {
          // Malformed names make the charset lookup throw an IllegalArgumentException, which the
          // catch turns into null. A supported alias gives the charset's canonical name.
          return Charset.isSupported(name) ? Charset.forName(name).name() : null;
        }
        catch (IllegalArgumentException e) {
          return null;
        }
      }
    }
    return null;
  }
}

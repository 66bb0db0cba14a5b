/*
 * Converts between Ruby's camel-case constant names and underscored file paths, using regex
 * replacements, and checks names against each form with whole-string matches. All methods are
 * static and keep no state.
 */
package org.jetbrains.plugins.ruby.utils;

import org.jetbrains.annotations.NotNull;

/** Ruby's naming conventions: a class "ActiveRecord::Base" lives in the file "active_record/base.rb". */
public class NamingConventions {
  private NamingConventions() {
  }

  /** "ActiveRecord::Base" gives "active_record/base". */
  @NotNull
  public static String toUnderscoreCase(@NotNull String name) {
    return toUnderscoreCase(name, true);
  }

  /**
   * "HTMLParser" gives "html_parser", "FooBar2" gives "foo_bar2", '-' becomes '_'; with namespacesToPaths each "::" becomes
   * "/".
   */
  @NotNull
  public static String toUnderscoreCase(@NotNull String name, boolean namespacesToPaths) {
    String result = namespacesToPaths ? name.replace("::", "/") : name;
    // Splits an acronym from the word after it. In "HTMLParser" the greedy run backs off to "HTML"
    // so that "Pa" can match, giving "HTML_Parser". This must come before the next step, which
    // only splits after a lower-case letter or a digit.
    result = result.replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2");
    // Splits a lower-case letter or digit from a capital: "FooBar2" gives "Foo_Bar2" and "Foo2Bar"
    // gives "Foo2_Bar". A digit stays with the word before it.
    result = result.replaceAll("([a-z\\d])([A-Z])", "$1_$2");
    // Lower-casing comes last because both regexes above depend on seeing the capitals.
    return result.replace('-', '_').toLowerCase();
  }

  /** "active_record/base" gives "ActiveRecord::Base". */
  @NotNull
  public static String toCamelCase(@NotNull String name) {
    final StringBuilder result = new StringBuilder();
    final String[] paths = name.split("/");
    for (int i = 0; i < paths.length; i++) {
      if (i > 0) result.append("::");
      // Empty words from doubled underscores are skipped, so "a__b" gives "AB". Only each word's
      // first letter is raised, so "html_parser" gives "HtmlParser", not "HTMLParser".
      for (String word : paths[i].split("_")) {
        if (word.length() > 0) result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      }
    }
    return result.toString();
  }

  /** A camel-case name: a capital first letter, then letters and digits only ("UsersController"). */
  public static boolean isInCamelCase(@org.jetbrains.annotations.Nullable String name) {
    // matches needs the whole string, so "Users_Controller" fails; null is never camel case.
    return name != null && name.matches("[A-Z][A-Za-z0-9]*");
  }

  /** An underscored name: lower-case letters, digits and '_', starting with a letter ("users_helper"). */
  public static boolean isInUnderscoredCase(@org.jetbrains.annotations.Nullable String name) {
    return name != null && name.matches("[a-z][a-z0-9_]*");
  }

  /** An underscored name that may also hold '/' path separators ("admin/users"). */
  public static boolean isInUnderscoredCaseExt(@org.jetbrains.annotations.Nullable String name) {
    // Every segment after a '/' must again start with a lower-case letter, so "admin//users" and
    // "admin/" both fail.
    return name != null && name.matches("[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)*");
  }
}

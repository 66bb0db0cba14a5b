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
    result = result.replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2");
    result = result.replaceAll("([a-z\\d])([A-Z])", "$1_$2");
    return result.replace('-', '_').toLowerCase();
  }

  /** "active_record/base" gives "ActiveRecord::Base". */
  @NotNull
  public static String toCamelCase(@NotNull String name) {
    final StringBuilder result = new StringBuilder();
    final String[] paths = name.split("/");
    for (int i = 0; i < paths.length; i++) {
      if (i > 0) result.append("::");
      for (String word : paths[i].split("_")) {
        if (word.length() > 0) result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      }
    }
    return result.toString();
  }
}

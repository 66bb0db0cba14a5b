/*
 * Holds the Sprockets directive keywords, the regular expression that recognises a directive line
 * in a comment along with the numbers of its capture groups, and the rule telling which keywords
 * take a directory argument.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import java.util.regex.Pattern;

public class SprocketsConstants {

  public static final String REQUIRE = "require";
  public static final String INCLUDE = "include";
  public static final String REQUIRE_DIRECTORY = "require_directory";
  public static final String REQUIRE_SELF = "require_self";
  public static final String REQUIRE_TREE = "require_tree";
  public static final String DEPEND_ON = "depend_on";
  public static final String COMPAT = "compat";
  public static final String[] KEYWORDS = {COMPAT, DEPEND_ON, INCLUDE, REQUIRE, REQUIRE_DIRECTORY, REQUIRE_SELF, REQUIRE_TREE};

  /**
   * True for every keyword except include, require and depend_on, including unknown or empty
   * keywords.
   */
  static boolean acceptsDirectories(String keyword) {
    return !INCLUDE.equals(keyword) && !REQUIRE.equals(keyword) && !DEPEND_ON.equals(keyword);
  }

  /**
   * For example, "//= require lib/foo" gives keyword "require" and argument "lib/foo". At least
   * one whitespace character must follow the keyword for a line to match.
   */
  public static final Pattern SPROCKET_COMMENT = Pattern.compile("^(\\s*\\*|//|#)\\s*=\\s*((\\w*)(\\s+))(<?\\S*>?)\\s*$");

  public static final int KEYWORD_AND_WHITESPACES_GROUP = 2;
  public static final int KEYWORD_GROUP = 3;
  public static final int WHITESPACES_GROUP = 4;
  public static final int ARG_GROUP = 5;

  private SprocketsConstants() {
  }

  public static final String JAVASCRIPTS = "javascripts";
  public static final String STYLESHEETS = "stylesheets";
  public static final String IMAGES = "images";

}

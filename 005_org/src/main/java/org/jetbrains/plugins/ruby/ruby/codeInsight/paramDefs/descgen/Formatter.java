/*
 * Markup operations used by the description generator: inline styles, a two-column map table, two
 * header levels and whole Article trees.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen;

import java.util.Map;

public interface Formatter {
  String bold(String arg);

  String italic(String argKey);

  String monospaced(String arg);

  String table(Map<String, String> arr, String col1, String col2);

  String bigHeader(String title);

  String smallHeader(String title);

  String formatArticle(Article article);
}

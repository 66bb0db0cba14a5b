/*
 * Renders text and Article trees in Confluence wiki markup: inline styles wrap the text, tables
 * use a double-bar header row, and articles become headed sections that nest recursively.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen;

import java.util.Map;
import java.util.Set;

public class ConfluenceFormatter implements Formatter {
  public String bold(String text) {
    return "*" + text + "*";
  }

  public String italic(String text) {
    return "_" + text + "_";
  }

  public String monospaced(String text) {
    return "{{" + text + "}}";
  }

  public String table(Map<String, String> map, String column1, String column2) {
    final Set<Map.Entry<String,String>> entries = map.entrySet();
    // An empty map yields no table at all, not even the header row.
    if (entries.isEmpty()) {
      return "";
    }
    
    final StringBuilder sb = new StringBuilder();
    sb.append("|| ").append(column1).append(" || ").append(column2).append(" ||\n");
    for (Map.Entry<String, String> entry : entries) {
      sb.append("| ").append(entry.getKey()).append(" | ").append(entry.getValue()).
              append(" |\n");
    }
    return sb.toString();
  }

  public String bigHeader(String title) {
    return "h3. " + title  + '\n';
  }

  public String smallHeader(String title) {
    return "h5. " + title  + '\n';
  }

  public String formatArticle(Article article) {
    return formatArticleImpl(article, null);
  }

  public String formatArticleImpl(Article article, StringBuilder sb){
    // A null builder marks the top-level call, which starts the output and uses the h3 header;
    // recursive calls share the builder and give each sub-article an h5 header.
    if (sb == null) {
      sb = new StringBuilder();
      sb.append(bigHeader(article.getTitle()));
    } else {
      sb.append(smallHeader(article.getTitle()));
    }
    sb.append(article.getText());

    sb.append("\n");
    for (final Article subArticle : article.getSubArticles()) {
      // The returned string is ignored; the sub-article's text is already in the shared builder.
      formatArticleImpl(subArticle, sb);

      sb.append("\n");
    }
    sb.append("\n");
    return sb.toString();
  }
}

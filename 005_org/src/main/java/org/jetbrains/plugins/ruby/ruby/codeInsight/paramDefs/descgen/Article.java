/*
 * Tree of titled text articles rendered by a Formatter; sub-articles sit in a TreeSet ordered by
 * title, and each child records its parent.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class Article implements Comparable {
  private String title;
  private String text;
  private final Set<Article> subArticles = new TreeSet<Article>();
  private Article parent;


  public Article(final String title, final String text) {
    this.title = title;
    this.text = text;
  }

  public int compareTo(Object o) {
    return title.compareTo(((Article) o).title);
  }

  public String getText() {
    return text;
  }

  public void setText(final String text) {
    this.text = text;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    // The parent's TreeSet positions this article by title, so it is removed under the old title
    // and re-added under the new one; otherwise later removal and lookups would miss it.
    if (parent != null) parent.subArticles.remove(this);
    this.title = title;
    if (parent != null) parent.subArticles.add(this);
  }

  public Set<Article> getSubArticles() {
    return Collections.unmodifiableSet(subArticles);
  }

  public void addSubArticle(Article subArticle) {
    subArticles.add(subArticle);
    subArticle.parent = this;
  }
}

/*
 * The one SQL language object, registered under the id SQL and reported as not case-sensitive.
 */
package com.intellij.sql.psi;

import com.intellij.lang.Language;

/**
 * The base SQL language. Every dialect is a language of its own whose base language is this one.
 */
public class SqlLanguage extends Language {
  public static final SqlLanguage INSTANCE = new SqlLanguage();

  private SqlLanguage() {
    super("SQL");
  }

  /**
   * Returns the same object as the INSTANCE field.
   */
  public static SqlLanguage getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isCaseSensitive() {
    return false;
  }
}

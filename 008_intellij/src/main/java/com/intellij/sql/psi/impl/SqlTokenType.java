/*
 * Element type for SQL tokens, tied to the base SQL language or, through the second constructor,
 * to a given dialect.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlLanguage;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlTokenType extends IElementType {
  public SqlTokenType(@NotNull @NonNls final String debugName) {
    super(debugName, SqlLanguage.getInstance());
  }

  public SqlTokenType(@NotNull @NonNls final String debugName, final SqlLanguageDialect dialect) {
    super(debugName, dialect);
  }
}

/*
 * Abstract token type that also implements ILeafElementType, so the platform can build leaf nodes
 * directly from it. One constructor also binds the type to a given SQL dialect.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.ILeafElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class SqlLeafTokenType extends SqlTokenType implements ILeafElementType {
  public SqlLeafTokenType(@NotNull @NonNls String debugName) {
    super(debugName);
  }

  public SqlLeafTokenType(@NotNull @NonNls String debugName, SqlLanguageDialect dialect) {
    super(debugName, dialect);
  }
}

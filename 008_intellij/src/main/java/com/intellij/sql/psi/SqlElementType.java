/*
 * Ties every SQL element type to SqlLanguage.INSTANCE, so each one reports SQL as its language
 * whatever its debug name.
 */
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Base of the SQL element types that stand for a piece of SQL grammar; a text can be parsed as an
 * element of such a type.
 */
public class SqlElementType extends IElementType {
  public SqlElementType(@NotNull @NonNls String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}

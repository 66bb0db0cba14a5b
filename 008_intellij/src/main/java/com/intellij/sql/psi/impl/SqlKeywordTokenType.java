/*
 * Marker token type for SQL keywords; join expressions test for it to find their operator.
 */
package com.intellij.sql.psi.impl;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SqlKeywordTokenType extends SqlTokenType {
  public SqlKeywordTokenType(@NotNull @NonNls String debugName) {
    super(debugName);
  }
}

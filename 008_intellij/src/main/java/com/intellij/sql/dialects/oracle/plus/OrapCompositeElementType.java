/*
 * Marks the composite node types of the SQL*Plus dialect, so that OrapParserDefinition builds
 * their nodes as external tool instructions.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.sql.psi.SqlCompositeElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class OrapCompositeElementType extends SqlCompositeElementType {
  public OrapCompositeElementType(@NotNull @NonNls String debugName) {
    super(debugName);
  }
}

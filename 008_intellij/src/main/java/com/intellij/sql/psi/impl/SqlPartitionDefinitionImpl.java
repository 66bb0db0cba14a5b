/*
 * Definition node for a table partition, classified as PARTITION, whose name comes from its first
 * identifier child.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlPartitionDefinition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPartitionDefinitionImpl extends SqlDefinitionImpl implements SqlPartitionDefinition {
  public SqlPartitionDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @Nullable SqlNameElement getNameElement() {
    // The first direct SqlIdentifier child is cast to SqlNameElement; the result is null when the
    // partition has no identifier.
    return (SqlNameElement)findChildByClass(SqlIdentifier.class);
  }

  @Override
  public @NotNull DbElementType getDefinitionType() {
    return SqlDbElementType.PARTITION;
  }
}

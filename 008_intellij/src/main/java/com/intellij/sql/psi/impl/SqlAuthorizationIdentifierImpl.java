/*
 * PSI element for an authorization identifier; every reference inside it is expected to resolve to
 * a database user, whatever the reference element is.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlAuthorizationIdentifier;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;

import org.jetbrains.annotations.NotNull;

public class SqlAuthorizationIdentifierImpl extends SqlCompositeElement implements SqlAuthorizationIdentifier {
  public SqlAuthorizationIdentifierImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    return SqlDbElementType.USER;
  }
}

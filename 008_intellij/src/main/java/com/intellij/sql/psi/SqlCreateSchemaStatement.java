/*
 * A CREATE SCHEMA statement read as a database schema; its name is held by a reference expression,
 * and its catalog is given as text.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateSchemaStatement extends SqlCreateStatement, com.intellij.persistence.database.DatabaseSchemaInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  SqlReferenceExpression getNameElement();
  String getCatalog();
}

package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseParameterInfo;

/** A parameter of a procedure or function definition. */
public interface SqlParameterDefinition extends SqlDefinition, DatabaseParameterInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();
}

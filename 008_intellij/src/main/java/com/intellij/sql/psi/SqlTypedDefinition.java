package com.intellij.sql.psi;

/**
 * A definition that declares a value of some SQL type: a column, a parameter, a variable.
 */
public interface SqlTypedDefinition extends SqlDefinition {
  /** The written type, or null when the definition names none. */
  SqlTypeElement getTypeElement();
}

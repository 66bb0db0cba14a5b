package com.intellij.sql.psi;

import java.util.List;

/** The parameter list of a procedure or function definition. */
public interface SqlParameterList extends SqlElement {
  /** The parameters in source order. */
  List<SqlParameterDefinition> getParameters();
}

package com.intellij.persistence.database.psi;

import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public interface DbProcedureElement {
  default <R> R getProject() { return null; }
  default Icon getIcon() { return null; }
}

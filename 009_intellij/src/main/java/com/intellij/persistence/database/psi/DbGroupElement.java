/*
 * Declares tree elements, such as schemas and packages, that list stored procedures.
 */
package com.intellij.persistence.database.psi;

import java.util.List;

/** An element that holds procedures (a schema or a package). */
public interface DbGroupElement extends DbElement {
  List<DbProcedureElement> getProcedures();
}

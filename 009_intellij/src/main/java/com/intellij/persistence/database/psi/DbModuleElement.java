/*
 * Declares a package of procedures whose tree parent is a schema, named and described like the
 * other elements.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseElementInfo;

/** A package (module) of procedures in a schema. */
public interface DbModuleElement extends DbGroupElement, DatabaseElementInfo {
  String getName();

  DbSchemaElement getDbParent();
}

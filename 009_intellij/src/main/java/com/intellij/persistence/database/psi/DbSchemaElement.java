/*
 * Declares a schema element under a catalog, listing its tables and procedure packages on top of
 * its own procedures.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseSchemaInfo;

import java.util.List;

/** A schema: its tables, packages and procedures. */
public interface DbSchemaElement extends DbGroupElement, DatabaseSchemaInfo {
  String getName();

  DbCatalogElement getDbParent();

  List<DbTableElement> getTables();

  List<DbModuleElement> getModules();
}

/*
 * Declares the tree root, which lists the project's data source elements.
 */
package com.intellij.persistence.database.psi;

import java.util.List;

/** The root of the database tree: the project's data sources. */
public interface DbProjectElement extends DbElement {
  List<DbDataSourceElement> getDataSources();
}

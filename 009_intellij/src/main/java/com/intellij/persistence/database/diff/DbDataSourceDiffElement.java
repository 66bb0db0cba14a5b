/*
 * Top-level diff node for a data source; its children are its catalogs, and each child gets this
 * element's settings.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;

import java.util.List;

public class DbDataSourceDiffElement extends DbDiffElement<DbDataSourceElement> {

  public DbDataSourceDiffElement(DbDataSourceElement element, DbElement root) {
    super(element);
  }

  @Override
  public DiffElement[] getChildren() {
    List<DbCatalogElement> catalogs = getValue().getCatalogs();

    // A single unnamed catalog is skipped in the tree and its children are returned instead. That
    // catalog flattens a single unnamed schema the same way, so when neither level has a name the
    // schema's children appear directly under the source.
    if (catalogs.size() == 1 && StringUtil.isEmpty(catalogs.get(0).getName())) {
      final DbCatalogDiffElement catalog = new DbCatalogDiffElement(catalogs.get(0));
      catalog.setSettings(getSettings());
      return catalog.getChildren();
    }
    DbCatalogElement[] myTables = catalogs.toArray(new DbCatalogElement[catalogs.size()]);

    DbCatalogDiffElement[] tables = new DbCatalogDiffElement[myTables.length];
    for (int i = 0; i < myTables.length; i++) {
      tables[i] = new DbCatalogDiffElement(myTables[i]);
      tables[i].setSettings(getSettings());
    }
    return tables;
  }
}

/*
 * Expands a catalog into diff children, one schema element per schema, and gives each one this
 * element's settings.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbSchemaElement;

import java.util.List;

public class DbCatalogDiffElement extends DbDiffElement<DbCatalogElement> {
  public DbCatalogDiffElement(DbCatalogElement value) {
    super(value);
  }

  @Override
  public DiffElement[] getChildren() {
    List<DbSchemaElement> schemesList = getValue().getSchemas();

    // A catalog that holds just one unnamed schema is flattened: that schema's children are
    // returned directly, so the tree shows no empty-named level. The temporary schema element gets
    // the settings first because the children it builds copy them.
    if (schemesList.size() == 1 && StringUtil.isEmpty(schemesList.get(0).getName())) {
      final DbSchemaDiffElement element = new DbSchemaDiffElement(schemesList.get(0));
      element.setSettings(getSettings());
      return element.getChildren();
    }

    DbSchemaElement[] schemaArray = schemesList.toArray(new DbSchemaElement[schemesList.size()]);
    DbSchemaDiffElement[] schemes = new DbSchemaDiffElement[schemaArray.length];
    for (int i = 0; i < schemaArray.length; i++) {
      schemes[i] = new DbSchemaDiffElement(schemaArray[i]);
      schemes[i].setSettings(getSettings());
    }
    return schemes;
  }
}

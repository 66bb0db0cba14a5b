/*
 * Represents one schema under a catalog in the database PSI tree. Its tables and modules are found
 * by filtering the whole data source's lists for elements whose parent is this schema. Both lists
 * are computed lazily on first access and cached in AtomicNotNullLazyValue holders. Children are
 * tables, then modules, then procedures.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.AtomicNotNullLazyValue;
import com.intellij.persistence.database.DatabaseSchemaInfo;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbSchemaElementImpl extends DbGroupElementImpl implements DbSchemaElement {
  private final DbCatalogElement myParent;
  private final String mySchemaName;
  private final DatabaseSchemaInfo myDelegate;
  /**
   * Each holder caches its list after the first computation, so later data source changes are not
   * reflected in it.
   */
  private final AtomicNotNullLazyValue<List<DbTableElement>> myTables;
  private final AtomicNotNullLazyValue<List<DbModuleElement>> myModules;

  protected DbSchemaElementImpl(final DbCatalogElement parent, final String schemaName, final DatabaseSchemaInfo delegate) {
    super(parent.getContainingFile());
    myParent = parent;
    mySchemaName = schemaName;
    myDelegate = delegate;

    myTables = new AtomicNotNullLazyValue<List<DbTableElement>>() {
      @NotNull
      @Override
      protected List<DbTableElement> compute() {
        // The data source's full table list is scanned, keeping entries whose parent is this
        // schema. Arrays.asList returns a fixed-size list.
        return Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(getDataSource().getTables(), DbSchemaElementImpl.this, DbTableElement.class));
      }
    };
    myModules = new AtomicNotNullLazyValue<List<DbModuleElement>>() {
      @NotNull
      @Override
      protected List<DbModuleElement> compute() {
        return Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(getDataSource().getModules(), DbSchemaElementImpl.this, DbModuleElement.class));
      }
    };
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    // The concatenation keeps this order: tables, modules, then procedures.
    return ContainerUtil.concat(getTables(), getModules(), getProcedures());
  }

  public String getName() {
    return mySchemaName;
  }

  public String getCatalog() {
    // A schema has no catalog string of its own, so the parent catalog element's name is used.
    return myParent.getName();
  }

  @Nullable
  public Object getDelegate() {
    return myDelegate;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.SCHEMA;
  }

  public DbCatalogElement getDbParent() {
    return myParent;
  }

  public List<DbTableElement> getTables() {
    // Validity is checked on every call, even after the list has been cached.
    checkValid();
    return myTables.getValue();
  }

  public List<DbModuleElement> getModules() {
    checkValid();
    return myModules.getValue();
  }

  @Nullable
  public Icon getIcon() {
    return DatabaseIcons.Schema;
  }
}

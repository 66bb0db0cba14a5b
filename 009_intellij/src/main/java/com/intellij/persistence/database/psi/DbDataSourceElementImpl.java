/*
 * Presents one data source as the root element of a tree of catalogs, schemas, modules, tables and
 * procedures, built lazily from the wrapped DataSourceInfo. Every getter for the dialect, tables,
 * procedures, catalogs, schemas and modules first calls checkValid and then checkInitialized. On
 * first use, checkInitialized walks the source's schemas, tables and procedures through an
 * InitProcessor. That processor creates each catalog, schema and module element once per qualified
 * name, and the results are published together as one State snapshot. clearCaches drops the
 * snapshot so the next getter rebuilds it, while name, id, product data and connection are read
 * straight from the wrapped info.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseSchemaInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;

import gnu.trove.THashMap;

import icons.DatabaseIcons;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbDataSourceElementImpl extends DbElementImpl implements DbDataSourceElement {
  /**
   * Element type shared by all data source elements, declared with the project element type as its
   * parent type.
   */
  static final DbElementType TYPE = new DbElementType(DatabaseMessages.message("type.name.datasource"), DbProjectElementImpl.TYPE) {
  };
  private final DbProjectElement myParent;
  private final DataSourceInfo myDataSource;
  private final DbPsiManagerSpi myManager;
  /**
   * Snapshot built by checkInitialized; null before the first getter call and again after
   * clearCaches. It is volatile so that another thread sees a State only once it is fully
   * assigned.
   */
  private volatile State myState;

  protected DbDataSourceElementImpl(PsiFile containingFile, DbProjectElement parent, DataSourceInfo dataSourceInfo, DbPsiManagerSpi manager){
    super(containingFile);
    myParent = parent;
    myDataSource = dataSourceInfo;
    myManager = manager;
  }

  @Override
  public boolean isValid() {
    // Valid only while the base element is valid and the manager still accepts this data source
    // element.
    return super.isValid() && myManager.isDataSourceElementValid(this);
  }

  public void clearCaches() {
    // Only drops the snapshot; the next getter rebuilds every child element from the
    // DataSourceInfo, so element instances handed out earlier are not reused.
    myState = null;
  }

  public DbPsiManager getDbManager() {
    return myManager;
  }

  @NotNull
  public DbDataSourceElement getDataSource() {
    return this;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    // The only direct children are catalogs, so asking for children triggers the lazy build.
    return getCatalogs();
  }

  public String getName(){
    return myDataSource.getName();
  }

  public PsiElement setName(@NonNls @NotNull final String name) throws IncorrectOperationException {
    // Renaming goes through the manager; this element itself keeps no name and returns itself.
    myManager.setDataSourceName(this, name);
    return this;
  }

  public String getUniqueId() {
    return myDataSource.getUniqueId();
  }

  public String getDatabaseProductName() {
    return myDataSource.getDatabaseProductName();
  }

  public String getDatabaseProductVersion() {
    return myDataSource.getDatabaseProductVersion();
  }

  @NotNull
  public DbElementType getType(){
    return TYPE;
  }

  @Nullable
  public DbProjectElement getDbParent(){
    return myParent;
  }

  @Nullable
  public Icon getIcon() {
    // Uses the wrapped info's own icon, with flags 0, when it is Iconable, and the generic
    // database icon otherwise.
    return myDataSource instanceof Iconable ? ((Iconable)myDataSource).getIcon(0) : DatabaseIcons.DB;
  }

  @Nullable
  public DatabaseConnectionInfo getConnectionInfo() {
    // Non-null only when the wrapped data source object itself implements DatabaseConnectionInfo.
    return myDataSource instanceof DatabaseConnectionInfo ? (DatabaseConnectionInfo)myDataSource : null;
  }

  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    checkValid();
    checkInitialized();
    return myState.dialect;
  }

  @NotNull
  public List<DbTableElement> getTables() {
    checkValid();
    checkInitialized();
    // Arrays.asList gives a fixed-size view over the cached array, not a copy, so callers share
    // the State's array.
    return Arrays.asList(myState.tables);
  }

  @NotNull
  public List<DbProcedureElement> getProcedures() {
    checkValid();
    checkInitialized();
    return Arrays.asList(myState.procedures);
  }

  @NotNull
  public List<DbCatalogElement> getCatalogs() {
    checkValid();
    checkInitialized();
    return Arrays.asList(myState.catalogs);
  }

  @NotNull
  public List<DbSchemaElement> getSchemas() {
    checkValid();
    checkInitialized();
    return Arrays.asList(myState.schemas);
  }

  @NotNull
  public List<DbModuleElement> getModules() {
    checkValid();
    checkInitialized();
    return Arrays.asList(myState.modules);
  }


  @Override
  public StringBuilder getDocumentation(){
    StringBuilder sb = super.getDocumentation();
    // Calls getDatabaseDialect, so building documentation also triggers validity checking and the
    // lazy build.
    final DatabaseDialect dialect = getDatabaseDialect();
    return sb.append("<b>database dialect:</b> ").append(dialect.getDisplayName()).append("<br>");
  }

  public DbTableElement findTable(final String table, final String schema, final String catalog) {
    return (DbTableElement)DbUtil.findTable(this, table, schema, catalog);
  }

  private void checkInitialized() {
    // Already built: return at once, because State is replaced as a whole and never filled in step
    // by step.
    if (myState != null) {
      return;
    }

    final List<? extends DatabaseTableLongInfo> tables = myDataSource.getTables();
    final List<? extends DatabaseProcedureInfo> procedures = myDataSource.getProcedures();
    DbTableElement[] tmpTables = new DbTableElement[tables.size()];
    DbProcedureElement[] tmpProcedures = new DbProcedureElement[procedures.size()];

    final InitProcessor initProcessor = new InitProcessor();
    // Schemas are registered before tables and procedures so each named schema element gets its
    // DatabaseSchemaInfo delegate. If a table registered a catalog.schema first, fun would pass a
    // null delegate, and later calls find the existing entry and ignore their delegate.
    for (final DatabaseSchemaInfo info : myDataSource.getSchemas()) {
      initProcessor.process(info.getCatalog(), info.getName(), null, info);
    }

    for (int i = 0, tablesSize = tmpTables.length; i < tablesSize; i++) {
      // The cast holds for a table info that is not a DatabaseProcedureInfo: fun passes a null
      // module name, so process returns the schema.
      tmpTables[i] = new DbTableElementImpl(((DbSchemaElement)initProcessor.fun(tables.get(i))), tables.get(i));
    }

    for (int i = 0, proceduresSize = tmpProcedures.length; i < proceduresSize; i++) {
      // A procedure's parent is its package's module element when getPackage is non-empty,
      // otherwise its schema.
      tmpProcedures[i] = new DbProcedureElementImpl(initProcessor.fun(procedures.get(i)), procedures.get(i));
    }

    // Named catalogs fill the array in map order, and the unnamed default catalog, if any, goes
    // last. For example, catalogs A and B plus a default give length 3, with the default at index
    // 2.
    final DbCatalogElement[] tmpCatalogs = new DbCatalogElement[initProcessor.catalogs.size() + (initProcessor.defaultCatalog == null ? 0 : 1)];
    initProcessor.catalogs.values().toArray(tmpCatalogs);
    if (initProcessor.defaultCatalog != null) {
      tmpCatalogs[tmpCatalogs.length - 1] = initProcessor.defaultCatalog;
    }

    // Qualified schemas come first, followed by the unnamed schemas (at most one per catalog). For
    // example, 2 named schemas and 1 unnamed one give length 3, and the loop below fills only
    // index 2.
    final DbSchemaElement[] tmpSchemas = new DbSchemaElement[initProcessor.schemas.size() + (initProcessor.defaultSchema == null ? 0 : initProcessor.defaultSchema.size())];
    initProcessor.schemas.values().toArray(tmpSchemas);
    if (initProcessor.defaultSchema != null) {
      final Iterator<DbSchemaElement> it = initProcessor.defaultSchema.values().iterator();
      for (int j = initProcessor.schemas.size(); j < tmpSchemas.length; j++) {
        tmpSchemas[j] = it.next();
      }
    }

    final DbModuleElement[] tmpModules = new DbModuleElement[initProcessor.modules.size()];
    initProcessor.modules.values().toArray(tmpModules);

    // The manager's dialect is used when it is non-null, else GenericDialect. State is assigned
    // only after all arrays are complete.
    myState = new State(ObjectUtils.chooseNotNull(myManager.getDatabaseDialect(this), GenericDialect.INSTANCE),
                        tmpCatalogs,
                        tmpSchemas,
                        tmpModules, tmpTables, tmpProcedures);
  }


  /**
   * Immutable holder, so one volatile read gives a consistent set of dialect and arrays.
   */
  private static class State {
    final DbCatalogElement[] catalogs;
    final DbSchemaElement[] schemas;
    final DbModuleElement[] modules;
    final DbTableElement[] tables;
    final DbProcedureElement[] procedures;
    final DatabaseDialect dialect;

    private State(final DatabaseDialect dialect, final DbCatalogElement[] catalogs, final DbSchemaElement[] schemas, final DbModuleElement[] modules, final DbTableElement[] tables, final DbProcedureElement[] procedures) {
      this.dialect = dialect;
      this.catalogs = catalogs;
      this.schemas = schemas;
      this.modules = modules;
      this.tables = tables;
      this.procedures = procedures;
    }
  }

  /**
   * Used for a single checkInitialized run. Catalogs are keyed by name, schemas by
   * "catalog.schema" and modules by "catalog.schema.module". The unnamed catalog has the name "",
   * so its schema "public" is keyed ".public".
   */
  private class InitProcessor implements Function<DatabaseElementInfo, DbElement> {
    DbCatalogElement defaultCatalog = null;
    Map<String, DbSchemaElement> defaultSchema = null;
    final Map<String, DbModuleElement> modules = new THashMap<String, DbModuleElement>();
    final Map<String, DbSchemaElement> schemas = new THashMap<String, DbSchemaElement>(); // in form cat.schema
    final Map<String, DbCatalogElement> catalogs = new THashMap<String, DbCatalogElement>();

    public DbGroupElement fun(DatabaseElementInfo info) {
      final String catalogName = info.getCatalog();
      final String schemaName = info.getSchema();
      // Only procedure infos carry a module, taken from their package name; every other info gets
      // null and resolves to a schema.
      final String moduleName = info instanceof DatabaseProcedureInfo ? ((DatabaseProcedureInfo)info).getPackage() : null;

      return process(catalogName, schemaName, moduleName, null);
    }

    DbGroupElement process(final String catalogName, final String schemaName, final String moduleName, final Object delegate) {
      final DbCatalogElement catalog;
      // A null or empty catalog name maps to one shared default catalog named "", created on first
      // need.
      if (StringUtil.isNotEmpty(catalogName)) {
        if (catalogs.containsKey(catalogName)) {
          catalog = catalogs.get(catalogName);
        }
        else {
          catalog = new DbCatalogElementImpl(DbDataSourceElementImpl.this, catalogName);
          catalogs.put(catalogName, catalog);
        }
      } else {
        if (defaultCatalog == null) {
          defaultCatalog = new DbCatalogElementImpl(DbDataSourceElementImpl.this, "");
        }
        catalog = defaultCatalog;
      }


      final DbSchemaElement schema;
      if (StringUtil.isNotEmpty(schemaName)) {
        // For example, catalog "db1" and schema "public" give "db1.public", so equal schema names
        // in different catalogs stay separate.
        final String qName = catalog.getName() + "." + schemaName;
        if (schemas.containsKey(qName)) {
          schema = schemas.get(qName);
        }
        else {
          // The schema info is attached only when the caller passed a DatabaseSchemaInfo as
          // delegate, which only the schema pass in checkInitialized does.
          schema = new DbSchemaElementImpl(catalog, schemaName, delegate instanceof DatabaseSchemaInfo ? (DatabaseSchemaInfo)delegate : null);
          schemas.put(qName, schema);
        }
      } else {
        if (defaultSchema == null) {
          defaultSchema = new THashMap<String, DbSchemaElement>();
        }

        // Unnamed schemas are keyed by catalog name, so each catalog gets at most one schema named
        // "".
        final DbSchemaElement tmpSchema = defaultSchema.get(catalog.getName());
        if (tmpSchema == null) {
          schema = new DbSchemaElementImpl(catalog, "", null);
          defaultSchema.put(catalog.getName(), schema);
        }
        else schema = tmpSchema;

      }

      if (StringUtil.isNotEmpty(moduleName)) {
        // For example, "db1.public.pkg"; the same package name in another schema yields a separate
        // module.
        final String qName = catalog.getName() + "." + schema.getName() + "." + moduleName;
        final DbModuleElement module;
        if (modules.containsKey(qName)) {
          module = modules.get(qName);
        } else {
          module = new DbModuleElementImpl(schema, moduleName);
          modules.put(qName, module);
        }

        return module;
      }
      else return schema;
    }
  }

  /**
   * Collects, in iteration order, the elements whose getParent() is the very same object as
   * parent. It makes two passes, one to count and one to fill, so elements must yield the same
   * sequence both times. clazz supplies the runtime array type, so a matching list of 3 yields a
   * T[3].
   */
  protected static <T extends PsiElement>T[] getAllElementsWithParent(Iterable<T> elements, PsiElement parent, Class<T> clazz) {
    int idx = 0;
    for (final T element : elements) {
      if (element.getParent() == parent) {
        idx ++;
      }
    }

    final T[] array = (T[])Array.newInstance(clazz, idx);
    idx = 0;
    for (final T element : elements) {
      if (element.getParent() == parent) {
        array[idx++] = element;
      }
    }

    return array;
  }

  public DataSourceInfo getDelegate() {
    // Returns the wrapped info that name, id and the lazy build read from.
    return myDataSource;
  }
}

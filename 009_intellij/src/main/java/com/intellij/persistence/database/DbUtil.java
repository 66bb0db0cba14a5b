/*
 * Builds dot-joined qualified names and finds database objects in collections by case-insensitive
 * name, with optional schema and catalog filters. Look-ups read names through getName, which
 * accepts several unrelated name-bearing types, so mixed collections work. guessSqlDialect maps a
 * JDBC URL prefix to a registered dialect language. getExistingDataSourceNames collects data
 * source names from the project's PSI facade.
 */
package com.intellij.persistence.database;

import com.intellij.javaee.dataSource.DatabaseFieldBase;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.Function;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Names and look-ups of database objects by name. */
public class DbUtil {
  /**
   * Shared mapper from a typed element (column, parameter or return value) to its name.
   */
  public static final Function<DatabaseTypedElementInfo, String> TO_NAME_MAPPER = new Function<DatabaseTypedElementInfo, String>() {
    public String fun(DatabaseTypedElementInfo info) {
      return info.getName();
    }
  };

  private DbUtil() {
  }

  /** "catalog.schema.name", leaving out empty parts. */
  public static String getQualifiedName(@Nullable String catalog, @Nullable String schema, @Nullable String name) {
    StringBuilder sb = new StringBuilder();
    for (String part : new String[]{catalog, schema, name}) {
      // StringUtil.isEmpty covers both null and empty text, and a skipped part leaves no dot.
      // Example: (null, "public", "users") gives "public.users".
      if (StringUtil.isEmpty(part)) continue;
      if (sb.length() > 0) sb.append('.');
      sb.append(part);
    }
    return sb.toString();
  }

  public static String getElementQualifiedName(@NotNull DatabaseElementInfo info) {
    return getQualifiedName(info.getCatalog(), info.getSchema(), info.getName());
  }

  /** The names of the element and its parents up to (not including) the data source, joined by dots. */
  public static String getQualifiedName(@Nullable DbElement element) {
    StringBuilder sb = new StringBuilder();
    // Walks up through getDbParent and stops at the first data source or at the top. Names are
    // inserted at the front, so the result reads from outermost to innermost. Example: column id
    // under table users under schema public gives "public.users.id".
    for (DbElement e = element; e != null && !(e instanceof DbDataSourceElement); e = e.getDbParent()) {
      String name = e.getName();
      // An unnamed level adds nothing, but the loop update still moves on to the parent.
      if (StringUtil.isEmpty(name)) continue;
      if (sb.length() > 0) sb.insert(0, '.');
      sb.insert(0, name);
    }
    return sb.toString();
  }

  @Nullable
  private static String getName(Object o) {
    if (o instanceof DatabaseTypedElementInfo) return ((DatabaseTypedElementInfo)o).getName();
    if (o instanceof DatabaseElementInfo) return ((DatabaseElementInfo)o).getName();
    if (o instanceof DatabaseTableKeyInfo) return ((DatabaseTableKeyInfo)o).getName();
    if (o instanceof DatabaseSchemaInfo) return ((DatabaseSchemaInfo)o).getName();
    if (o instanceof DatabaseFieldBase) return ((DatabaseFieldBase)o).getName();
    if (o instanceof PsiNamedElement) return ((PsiNamedElement)o).getName();
    return null;
  }

  /** The first item whose name equals the given one, case ignored; null if none. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T> T findByName(@Nullable String name, @Nullable Collection<?> items) {
    // The result is cast unchecked to T; a caller expecting the wrong type gets a
    // ClassCastException where the value is used, not here.
    if (name == null || items == null) return null;
    for (Object item : items) {
      // Returns the first match, so among items whose names differ only in case, later ones are
      // never returned.
      if (name.equalsIgnoreCase(getName(item))) return (T)item;
    }
    return null;
  }

  private static boolean matches(@Nullable String expected, @Nullable String actual) {
    // An empty side counts as a wildcard. Example: looking for schema "public" matches an element
    // whose schema is null, and looking with a null schema matches any schema.
    return StringUtil.isEmpty(expected) || StringUtil.isEmpty(actual) || expected.equalsIgnoreCase(actual);
  }

  /** The element with that name whose schema and catalog match (an empty part matches any). */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T> T findElement(@Nullable String name, @Nullable String schema, @Nullable String catalog,
                                  @Nullable Collection<?> elements) {
    if (name == null || elements == null) return null;
    for (Object o : elements) {
      // Items that are not DatabaseElementInfo are skipped rather than causing a failure.
      if (!(o instanceof DatabaseElementInfo)) continue;
      DatabaseElementInfo element = (DatabaseElementInfo)o;
      if (name.equalsIgnoreCase(element.getName()) && matches(schema, element.getSchema()) && matches(catalog, element.getCatalog())) {
        return (T)element;
      }
    }
    return null;
  }

  @Nullable
  public static <T extends DatabaseColumnInfo> T findColumn(@Nullable DatabaseTableLongInfo table, @Nullable String name) {
    return table == null ? null : findByName(name, table.getColumns());
  }

  @Nullable
  public static DatabaseTableLongInfo findTable(@Nullable DataSourceInfo dataSource, @Nullable String table, @Nullable String schema, @Nullable String catalog) {
    return dataSource == null ? null : findElement(table, schema, catalog, dataSource.getTables());
  }

  @Nullable
  public static DatabaseTableLongInfo findTable(@Nullable DataSourceInfo dataSource, @Nullable DatabaseTableLongInfo table) {
    // Finds the table of the given data source that has this table's name, schema and catalog.
    return table == null ? null : findTable(dataSource, table.getName(), table.getSchema(), table.getCatalog());
  }

  /** JDBC sub-protocol (as in "jdbc:mysql://...") to the id of the SQL dialect language. */
  private static final String[][] URL_DIALECTS = {
    {"mysql", "MySQL"}, {"mariadb", "MySQL"}, {"postgresql", "PostgreSQL"}, {"oracle", "Oracle"}, {"sqlserver", "TSQL"},
    {"jtds:sqlserver", "TSQL"}, {"jtds:sybase", "Sybase"}, {"sybase", "Sybase"}, {"db2", "DB2"}, {"derby", "Derby"},
    {"h2", "H2"}, {"hsqldb", "HSQLDB"}, {"sqlite", "SQLite"}};

  /** The SQL dialect that fits the connection's URL, or the generic SQL language. */
  public static Language guessSqlDialect(Project project, @NotNull DatabaseConnectionInfo info) {
    // The URL is made null-safe and lower-cased, so prefixes in the table must be lower case.
    String url = StringUtil.notNullize(info.getUrl()).toLowerCase();
    for (String[] pair : URL_DIALECTS) {
      // The prefix includes the trailing colon, so "jdbc:h2:" never matches an hsqldb URL, and the
      // table order decides ties. Example: a "jdbc:jtds:sqlserver:" URL matches only the jtds
      // entry, giving TSQL.
      if (url.startsWith("jdbc:" + pair[0] + ":")) {
        Language language = Language.findLanguageByID(pair[1]);
        // If the dialect id is not registered, the loop keeps trying later entries before falling
        // back.
        if (language != null) return language;
      }
    }
    Language generic = Language.findLanguageByID("GenericSQL");
    // Still returns null when neither fallback language is registered.
    return generic != null ? generic : Language.findLanguageByID("SQL");
  }

  /** The names of the project's data sources. */
  public static Set<String> getExistingDataSourceNames(Project project) {
    Set<String> names = new LinkedHashSet<String>();
    for (DbDataSourceElement dataSource : DbPsiFacade.getInstance(project).getDataSources()) {
      // The LinkedHashSet keeps the facade's order and drops repeated names.
      names.add(dataSource.getName());
    }
    return names;
  }
}

/*
 * Stores which SQL dialect each file of a project uses, persisted with dialect IDs as values,
 * either in the project file or in sqldialects.xml under a directory-based config. Lookups through
 * getMapping never return null: files without a mapping get the default dialect, which is MySQL in
 * unit-test mode and the generic dialect otherwise. getAvailableDialects lists the non-injectable
 * SQL dialects a mapping may take. A single SqlDialectPusher serves as the file property pusher
 * the base class asks for.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.Language;
import com.intellij.lang.LanguagePerFileMappings;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.psi.SqlDialectPusher;
import com.intellij.sql.psi.SqlLanguage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(name = "SqlDialectMappings",
       storages = {
         @Storage(file = "$PROJECT_FILE$"),
         @Storage(file = "$PROJECT_CONFIG_DIR$/sqldialects.xml", scheme = StorageScheme.DIRECTORY_BASED)
       })
public class SqlDialectMappings extends LanguagePerFileMappings<SqlLanguageDialect> {
  // Key passed to getMappingInner when no project is available.
  public static final Key<SqlLanguageDialect> SQL_DIALECT_KEY = Key.create("SQL_LANGUAGE_DIALECT"); //$NON-NLS-1$
  // One pusher per mappings instance, returned on every call to getFilePropertyPusher.
  private final SqlDialectPusher myPusherInstance = new SqlDialectPusher();

  public static SqlDialectMappings getInstance(Project project) {
    return ServiceManager.getService(project, SqlDialectMappings.class);
  }

  protected FilePropertyPusher<SqlLanguageDialect> getFilePropertyPusher() {
    return myPusherInstance;
  }

  @NotNull
  public static SqlLanguageDialect getDefaultSqlDialect() {
    final SqlLanguageDialect dialect = ApplicationManager.getApplication().isUnitTestMode() ? MysqlDialect.INSTANCE : GenericDialect.INSTANCE;

    if (dialect == null)
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/SqlDialectMappings.getDefaultSqlDialect must not return null");
    return dialect;
  }

  @NotNull
  public static SqlLanguageDialect getMapping(@Nullable Project project, @Nullable final VirtualFile file) {
    if (project != null) {
      SqlLanguageDialect mapping = getInstance(project).getMapping(file);
      if (mapping != null) return mapping;
    }
    else {
      final SqlLanguageDialect mapping = getMappingInner(file, null, SQL_DIALECT_KEY);
      final SqlLanguageDialect dialect = mapping == null ? getDefaultSqlDialect() : mapping;
      if (dialect != null) return dialect;
    }

    throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/SqlDialectMappings.getMapping must not return null");
  }

  public SqlDialectMappings(Project project) {
    super(project);
  }

  @Override
  @NotNull
  public SqlLanguageDialect getMapping(@Nullable VirtualFile file) {
    // The base lookup's result is checked for null because this override promises a dialect.
    final SqlLanguageDialect dialect = super.getMapping(file);
    if (dialect == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/SqlDialectMappings.getMapping must not return null");
    }
    return dialect;
  }

  @Override
  @NotNull
  public SqlLanguageDialect getDefaultMapping(@Nullable VirtualFile file) {
    // Every file gets the same default, whatever file is passed.
    final SqlLanguageDialect dialect = getDefaultSqlDialect();
    if (dialect == null)
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/SqlDialectMappings.getDefaultMapping must not return null");
    return dialect;
  }

  protected String serialize(final SqlLanguageDialect sqlLanguageDialect) {
    // The stored value is the ID, not the display name.
    return sqlLanguageDialect.getID();
  }

  public List<SqlLanguageDialect> getAvailableValues() {
    return getAvailableDialects();
  }

  // Keeps the SQL dialects of SqlLanguage that are SqlLanguageDialect instances and skips
  // injectable ones, in the order LanguageUtil returns them.
  public static List<SqlLanguageDialect> getAvailableDialects() {
    final List<SqlLanguageDialect> result = new ArrayList<SqlLanguageDialect>();
    for (Language language : LanguageUtil.getLanguageDialects(SqlLanguage.INSTANCE)) {
      if (language instanceof InjectableLanguage) {
        continue;
      }

      if (language instanceof SqlLanguageDialect) {
        result.add((SqlLanguageDialect)language);
      }
    }

    return result;
  }
}

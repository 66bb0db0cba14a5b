/*
 * Abstract service that the SQL language part implements, so the database part can reach the SQL
 * language, script models and parsed fragments without depending on that part directly.
 * getSqlHelper returns null when nothing is registered, and DbUIUtil and DdlBuilder both check for
 * that before use.
 */
package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the database support asks of the SQL language support; the SQL part registers the service. */
public abstract class DatabaseSqlHelper {
  @Nullable
  public static DatabaseSqlHelper getSqlHelper() {
    return ServiceManager.getService(DatabaseSqlHelper.class);
  }

  public abstract Language getSqlLanguage();

  public abstract ScriptModel createScriptModel(PsiFile psiFile);

  /**
   * Parses text as a table reference resolved against the data source, narrowed to the schema when
   * one is given.
   */
  public abstract PsiCodeFragment createTableReferenceFragment(@NotNull Project project, @NotNull Language language,
                                                               @NotNull DbDataSourceElement dataSource, @Nullable DbSchemaElement schemaElement,
                                                               @NotNull String text);

  public abstract PsiCodeFragment createTypeElementFragment(@NotNull Project project, @NotNull Language language,
                                                            @NotNull DbDataSourceElement dataSource, @NotNull String text);

  /**
   * Like the other fragment factories, it takes the dialect language explicitly rather than
   * deriving it from the data source.
   */
  public abstract PsiCodeFragment createExpressionFragment(@NotNull Project project, @NotNull Language language,
                                                           @NotNull DbDataSourceElement dataSource, @NotNull String text);
}

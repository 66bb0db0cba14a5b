/*
 * Supplies the SQL language and creates SQL code fragments and script models for the database
 * tooling. Each fragment factory parses the given text as one SQL construct (a table reference, a
 * type element or an expression) and stores the data source on the fragment as user data.
 * configureBuilder copies the project's SQL code style case and quoting choices into a DDL
 * builder. For SQL files only, SqlScriptModel reports the text ranges of statements and of
 * parameters, committing the document first so ranges come from the current text.
 */
package com.intellij.persistence.database;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.persistence.run.ScriptModelBase;
import com.intellij.psi.PsiCodeFragment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.fragments.SqlCodeFragmentImpl;
import com.intellij.sql.psi.impl.SqlParameterImpl;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("MethodMayBeStatic")
public class DatabaseSqlHelperImpl extends DatabaseSqlHelperEx {

  @NotNull
  @Override
  public Language getSqlLanguage() {
    return SqlLanguage.INSTANCE;
  }

  @Nullable
  @Override
  public ScriptModel createScriptModel(PsiFile psiFile) {
    // Delegates to the static createModel, so any file that is not an SqlFile yields null.
    return createModel(psiFile);
  }

  /**
   * Creates a code fragment for a table reference.
   * You may optionally provide a schemaElement which is used as resolution root (otherwise it's the datasource)
   * 'text' is the text of the table reference.
   */
  @Override
  @NotNull
  public PsiCodeFragment createTableReferenceFragment(@NotNull Project project, @NotNull Language language, @NotNull DbDataSourceElement dataSource, @Nullable DbSchemaElement schemaElement, @NotNull String text) {
    // The language must be an SqlLanguageDialect or the cast throws; the element type chooses
    // which grammar rule parses the text, so the whole text is read as a single table reference.
    SqlCodeFragmentImpl fragment = new SqlCodeFragmentImpl(project, (SqlLanguageDialect)language, SqlCompositeElementTypes.SQL_TABLE_REFERENCE, "dummy.sql", text, true);
    // The schema, possibly null, becomes the fragment's context, while the data source travels
    // separately as user data.
    fragment.setContext(schemaElement);
    fragment.putUserData(DatabaseDataKeys.DATA_SOURCE_KEY, dataSource);
    return fragment;
  }

  /**
   * Creates a code fragment for a type reference, i.e. VARCHAR(64)
   * 'text' is the text of the type reference.
   */
  @Override
  @NotNull
  public PsiCodeFragment createTypeElementFragment(@NotNull Project project, @NotNull Language language, @NotNull DbDataSourceElement dataSource, @NotNull String text) {
    // Same construction as the table fragment but parsed as a type element and with no context
    // set.
    PsiCodeFragment fragment = new SqlCodeFragmentImpl(project, (SqlLanguageDialect)language, SqlCompositeElementTypes.SQL_TYPE_ELEMENT, "dummy.sql", text, true);
    fragment.putUserData(DatabaseDataKeys.DATA_SOURCE_KEY, dataSource);
    return fragment;
  }

  /**
   * Creates a code fragment for an expression.
   * 'text' is the text containing the expression
   */
  @Override
  @NotNull
  public PsiCodeFragment createExpressionFragment(@NotNull Project project, @NotNull Language language, @NotNull DbDataSourceElement dataSource, @NotNull String text) {
    PsiCodeFragment fragment = new SqlCodeFragmentImpl(project, (SqlLanguageDialect)language, SqlCompositeElementTypes.SQL_EXPRESSION, "dummy.sql", text, true);
    fragment.putUserData(DatabaseDataKeys.DATA_SOURCE_KEY, dataSource);
    return fragment; 
  }

  @Nullable
  public static ScriptModel createModel(PsiFile psiFile) {
    // Only SqlFile instances get a model; every other file type returns null.
    if (!(psiFile instanceof SqlFile)) return null;
    return new SqlScriptModel((SqlFile)psiFile);
  }

  @Override
  public void configureBuilder(@NotNull Project project, @NotNull DdlBuilder builder) {
    SqlCodeStyleSettings settings = (SqlCodeStyleSettings)CodeStyleSettingsManager.getSettings(project).getCustomSettings(SqlCodeStyleSettings.class);
    // With no SQL custom settings registered the builder keeps its existing modes unchanged.
    if (settings == null) return;

    builder.identifierMode(SqlCodeStyleSettings.getCaseMode(settings.IDENTIFIER_CASE));
    builder.keywordMode(SqlCodeStyleSettings.getCaseMode(settings.KEYWORD_CASE));
    // Quoting is switched on only when QUOTE_IDENTIFIER equals 0; every other value turns it off.
    builder.quoteIdentifiers(settings.QUOTE_IDENTIFIER == 0);
  }

  /**
   * Script model bound to one SQL file, computing statement and parameter ranges from that file's
   * PSI tree.
   */
  static class SqlScriptModel extends ScriptModelBase {
    private final SqlFile myFile;

    public SqlScriptModel(SqlFile file) {
      myFile = file;
      // The file's current document is handed to documentChanged during construction, before any
      // caller uses the model.
      documentChanged(PsiDocumentManager.getInstance(file.getProject()).getDocument(file));
    }

    @Override
    @NotNull
    public SqlFile getFile() {
      return myFile;
    }

    @Override
    protected TextRange[] reparseStatements(Document document) {
      // Committing first makes the PSI tree match the document; without it the ranges would
      // describe stale text.
      PsiDocumentManager.getInstance(myFile.getProject()).commitDocument(document);
      final ArrayList<TextRange> result = new ArrayList<TextRange>();
      SqlUtil.processTopLevelElements(myFile, new Processor<SqlElement>() {
        @Override
        public boolean process(SqlElement sqlElement) {
          // External tool instructions are skipped but processing continues, since returning true
          // keeps the walk going.
          if (sqlElement instanceof SqlExternalToolInstruction) return true;

          result.add(sqlElement.getTextRange());
          return true;
        }
      });

      // Ranges appear in the order processTopLevelElements visits the top-level elements.
      return result.toArray(new TextRange[result.size()]);
    }

    @Override
    protected TextRange[] reparseParameters() {
      // When the parameter pattern is enabled the base class's result is used and the PSI walk
      // below is skipped.
      if (isParameterPatternEnabled()) return super.reparseParameters();
      
      // otherwise search only for SQL parameter references
      final ArrayList<TextRange> result = new ArrayList<TextRange>();
      myFile.accept(new PsiRecursiveElementWalkingVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          // A matching element's range is recorded without descending into it, so nested matches
          // inside it are not reported; non-matching elements are walked recursively.
          if (element instanceof SqlParameterImpl ||
              element instanceof SqlReferenceExpression && ((SqlReferenceExpression)element).getReferenceElementType() == SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE) {
            result.add(element.getTextRange());
          } else {
            super.visitElement(element);
          }
        }
      });
      return result.toArray(new TextRange[result.size()]);
    }
  }
}

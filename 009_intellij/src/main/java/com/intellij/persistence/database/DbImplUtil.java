/*
 * Static helpers that read database metadata and data over JDBC and turn them into SQL text or
 * HTML for display. Element-level loaders resolve a dialect with getDatabaseDialect, open a
 * connection through the element's local data source, and run dialect-supplied queries through
 * concatStringResults. They then patch the text per dialect into a re-runnable script (drop or
 * "create or replace" prefixes) and close the connection in a finally block. The query builders
 * emit WHERE clauses either with inline literals or with "?" placeholders, escaping LIKE wildcards
 * with ESCAPE_CHAR. Dialect checks compare singleton INSTANCE fields by identity.
 */
package com.intellij.persistence.database;

import com.intellij.execution.rmi.RemoteUtil;
import com.intellij.injected.editor.VirtualFileWindow;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.DatabaseDialects;
import com.intellij.persistence.database.dialects.Db2Dialect;
import com.intellij.persistence.database.dialects.DerbyDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.database.dialects.H2Dialect;
import com.intellij.persistence.database.dialects.HsqldbDialect;
import com.intellij.persistence.database.dialects.MysqlDialect;
import com.intellij.persistence.database.dialects.OracleDialect;
import com.intellij.persistence.database.dialects.PostgresqlDialect;
import com.intellij.persistence.database.dialects.SqliteDialect;
import com.intellij.persistence.database.dialects.SybaseDialect;
import com.intellij.persistence.database.dialects.TsqlDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbDataSourceElementImpl;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbModuleElement;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.persistence.run.HtmlValuesExtractor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ObjectUtils;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Never instantiated; every member is static.
 */
public class DbImplUtil {
  /**
   * Escape character for LIKE patterns; escapeSql inserts it and both composeWhere methods name it
   * in the ESCAPE clause, so the two must stay in step.
   */
  private static char ESCAPE_CHAR = '#';
  /**
   * Marker placed in a column's table field by makeComputedColumn; isComputedColumn tests for this
   * exact instance.
   */
  private static final String COMPUTED_COLUMN = "COMPUTED_COLUMN";

  private DbImplUtil() {
  }

  /**
   * Equality used when comparing cell values: besides plain equals, numbers of different boxed
   * types match when both their long and double views agree, e.g. Integer 5 and Long 5 match but 5
   * and 5.5 do not, since their doubles differ. A String first argument matches a ClobInfo second
   * argument only when the CLOB text was not truncated and equals it; the reverse argument order
   * is not handled.
   */
  public static boolean valuesEqual(Object v1, Object v2) {
    if (Comparing.equal(v1, v2)) return true;
    if (v1 instanceof Number && v2 instanceof Number) {
      return ((Number) v1).longValue() == ((Number) v2).longValue() && ((Number) v1).doubleValue() == ((Number) v2).doubleValue();
    } else if  (v1 instanceof String && v2 instanceof LobInfo.ClobInfo) {
      return !((LobInfo.ClobInfo) v2).truncated && v1.equals(((LobInfo.ClobInfo) v2).data);
    }
    return false;
  }

  /**
   * A row count of -1 means no row limit is emitted.
   */
  public static DdlBuilder createSelectAllQuery(DatabaseTableInfo databaseTable, DatabaseDialect dialect) {
    return createSelectAllQuery(databaseTable, dialect, -1);
  }

  /**
   * Empty column and value lists produce no WHERE filter.
   */
  public static DdlBuilder createSelectAllQuery(DatabaseTableInfo databaseTable, DatabaseDialect dialect, int rows) {
    return createSelectAllQuery(databaseTable, dialect, rows, Collections.EMPTY_LIST, Collections.EMPTY_LIST);
  }

  /**
   * Builds "SELECT <table>.* FROM <table>" with optional equality or LIKE filters from
   * composeWhereCondition and a dialect-specific row limit. Example for Oracle with rows 10 and
   * one filter column: the filter is followed by "AND ROWNUM <= 10"; with no filter, "WHERE ROWNUM
   * <= 10" is used instead. Dialects not named here get no limit clause.
   */
  public static DdlBuilder createSelectAllQuery(DatabaseTableInfo databaseTable, DatabaseDialect dialect,
                                                int rows, List<String> columnNames, List<?> values) {
    DdlBuilder builder = new DdlBuilder().qualifyReferences(true).quoteIdentifiers(true);
    String rowsAsStr = String.valueOf(rows);

    builder.keyword("SELECT").space();
    // Sybase and T-SQL put the limit as TOP n directly after SELECT, before the column list.
    if (rows != -1
        && (dialect == SybaseDialect.INSTANCE || dialect == TsqlDialect.INSTANCE)) {
      builder.keyword("TOP").space().literal(rowsAsStr).space();
    }
    builder.qualifiedRef(databaseTable, dialect).symbol(".").symbol("*");

    builder.space().keyword("FROM").space().qualifiedRef(databaseTable, dialect);
    if (!columnNames.isEmpty()) {
      builder.space().keyword("WHERE").space();

      // Values are matched to column names by index, so values must hold at least as many entries
      // as columnNames.
      composeWhereCondition(builder, columnNames, values, null, dialect);
    }

    if (rows != -1) {
      if (dialect == OracleDialect.INSTANCE) {
        // Oracle has no trailing limit clause, so ROWNUM joins the existing WHERE with AND or
        // opens one.
        if (columnNames.isEmpty()) {
          builder.space().keyword("WHERE").space();
        } else {
          builder.space().keyword("AND").space();
        }
        builder.keyword("ROWNUM").space().symbol("<=").space().literal(String.valueOf(rows));
      } else if (dialect == MysqlDialect.INSTANCE || dialect == PostgresqlDialect.INSTANCE
          || dialect == SqliteDialect.INSTANCE || dialect == HsqldbDialect.INSTANCE) {
        builder.space().keyword("LIMIT").space().literal(rowsAsStr);
      } else if (dialect == Db2Dialect.INSTANCE || dialect == DerbyDialect.INSTANCE) {
        builder.space().keywords("FETCH", "FIRST").space().literal(rowsAsStr).space().keywords("ROWS", "ONLY");

      } 
    }
    return builder;
  }

  /**
   * Renders a result set into sb through the extractor: header, rows numbered from 1, then footer.
   * The result set must be castable to RemoteResultSet, or assertNotNull fails. The size and the
   * dialect's simple class name are passed on to getObjects. With no rows, sb is returned
   * unchanged, without even a header.
   */
  public static StringBuilder resultSetToString(ResultSet rs, int size, DatabaseDialect dialect,
                                                TabularDataHandler.ValuesExtractor extractor, StringBuilder sb) throws Exception {
    TabularDataHandler.Column[] columns = JdbcEngine.getColumnDescriptors(rs, dialect);
    final RemoteResultSet remoteResultSet = ObjectUtils.assertNotNull((RemoteResultSet) RemoteUtil.castToRemote(rs, RemoteResultSet.class));
    final List<Object[]> data = RemoteUtil.handleRemoteResult(remoteResultSet.getObjects(size, dialect.getClass().getSimpleName()), List.class, extractor);
    final List<TabularDataHandler.Row> rows = new ArrayList<TabularDataHandler.Row>(data.size());

    if (data.isEmpty()) return sb;

    for (int i = 0; i < data.size(); i++) {
      rows.add(new TabularDataHandler.Row(i + 1, data.get(i)));
    }

    extractor.appendHeader(sb, columns, false, true);
    extractor.extractValues(sb, columns, rows, dialect);
    extractor.appendFooter(sb);
    return sb;
  }

  /**
   * True only for an element backed by a LocalDataSource whose URL is non-empty; a null element
   * gives false.
   */
  public static boolean canConnectTo(@Nullable final DbElement element) {
    final Object ds = element == null ? null : element.getDataSource().getDelegate();
    return ds instanceof LocalDataSource && StringUtil.isNotEmpty(((LocalDataSource) ds).getUrl());
  }

  /**
   * Returns null when the element's data source is not a LocalDataSource; the caller owns and must
   * close a returned connection.
   */
  @Nullable
  public static Connection getConnection(final DbElement element) throws Exception {
    final Object ds = element.getDataSource().getDelegate();
    return ds instanceof LocalDataSource ? ((LocalDataSource) ds).getConnection(element.getProject()) : null;
  }

  /**
   * Opens its own connection, queries the first rows with the table's dialect and always closes
   * the connection. Any failure is written into sb as an HTML message instead of being thrown.
   */
  public static void tryLoadFirstNRows(final DbTableElement tableElement, StringBuilder sb, final int rows) {
    Connection connection = null;
    try {
      connection = getConnection(tableElement);
      tryLoadFirstNRows(connection, createSelectAllQuery(tableElement, getTableDialect(tableElement), rows).generate(), sb, rows);
    }
    catch (Exception e) {
      exceptionToHtml(e, "Unable to load table data", sb);
    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * The caller keeps ownership of the connection; only the statement is closed here. A null
   * connection appends nothing.
   */
  public static void tryLoadFirstNRows(final Connection connection, @NonNls final String query,
                                       StringBuilder sb, final int rows) {
    if (connection == null) return;
    Statement statement = null;
    try {
      statement = connection.createStatement();
      final ResultSet resultSet = statement.executeQuery(query);

      HtmlValuesExtractor extractor = new HtmlValuesExtractor(new ExternalObjectConverter()) {
        @NotNull
        @Override
        public String getValueLiteral(@NotNull TabularDataHandler.Row row, @NotNull TabularDataHandler.Column column,
                                      @NotNull DatabaseDialect dialect, boolean forInsert) {
          final String literal = super.getValueLiteral(row, column, dialect, forInsert);
          // Long cell texts are cut for display: a 60-character literal becomes its first 50
          // characters plus "...".
          return literal.length() < 50 ? literal : literal.substring(0, 50) + "...";
        }
      };
      extractor.setDisplayMode(true);
      extractor.setIncludeColumnNames(true);
      // Rendering always uses GenericDialect, whatever dialect built the query.
      resultSetToString(resultSet, rows, GenericDialect.INSTANCE, extractor, sb);
    } catch (Exception e) {
      exceptionToHtml(e, "Unable to load table data", sb);
    } finally {
      SQLUtil.closeStatementSafe(statement);
    }
  }

  /**
   * Appends the message and the exception's toString inside a code element, each followed by a
   * line break; the text is not HTML-escaped.
   */
  public static void exceptionToHtml(final Exception e, final String message, final StringBuilder sb) {
    sb.append(message).append(":<br>");
    sb.append("<code>").append(e.toString()).append("</code><br>");

  }

  /**
   * Appends a view's definition to sb for dialects that support it. Only text added after
   * initialLength is post-processed, so earlier content of sb is left intact. A missing connection
   * or empty query result appends nothing.
   */
  public static void tryLoadViewDefinition(@NotNull DbTableElement element, StringBuilder sb) throws Exception {
    final DatabaseDialect dialect = getDatabaseDialect(element);
    if (!dialect.supportsViewDefinition()) return;

    Connection connection = null;
    try {
      final String s = dialect.sqlViewDefinition(element);
      connection = getConnection(element);
      if (connection == null) return;

      int initialLength = sb.length();
      concatStringResults(connection, s, sb);

      if (sb.length() > initialLength) {
        // MySQL and PostgreSQL return only the view body, so the appended part is replaced by a
        // full CREATE VIEW statement built around it.
        if (dialect == MysqlDialect.INSTANCE || dialect == PostgresqlDialect.INSTANCE) {
          final DdlBuilder ddlBuilder = DatabaseDialogsHelper.createDdlBuilder(element.getProject());
          final String fullDefinition = dialect.sqlCreateView(ddlBuilder, element, sb.substring(initialLength), "").generate();
          sb.setLength(initialLength);
          sb.append(fullDefinition);
        } else if (dialect == SybaseDialect.INSTANCE || dialect == TsqlDialect.INSTANCE || dialect == DerbyDialect.INSTANCE) {
          final DdlBuilder ddlBuilder = DatabaseDialogsHelper.createDdlBuilder(element.getProject());
          // For these dialects a drop-view statement is put in front, so the script can be rerun.
          sb.insert(initialLength, dialect.sqlDropView(ddlBuilder, element, true).generate() + ";\n");
        } else if (dialect == H2Dialect.INSTANCE) {
            // Assumes the H2 text starts with "CREATE ", and inserts "OR REPLACE " right after
            // those seven characters.
            sb.insert(initialLength + "CREATE ".length(), "OR REPLACE ");
        }
      }
    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * Loads procedure source, first through the dialect's own loader, whose non-empty result is
   * appended as is. A failure there is swallowed only when the dialect also has a query-based
   * path, otherwise it is rethrown. The query-based text gets a dialect-specific prefix, is
   * trimmed and always ends with a semicolon.
   */
  public static void tryLoadProcedureDefinition(@NotNull DbProcedureElement element, StringBuilder sb) throws Exception {
    final DatabaseDialect dialect = getDatabaseDialect(element);

    Connection connection = null;
    try {
      connection = getConnection(element);
      if (connection == null) return;
      try {
        final String fromDialect = dialect.tryToLoadProcedureDefinition(element, connection);
        if (StringUtil.isNotEmpty(fromDialect)) {
          sb.append(fromDialect);
          return;
        }
      }
      catch (Exception e) {
        // check dialect supporting procedures and if it is not rethrow exception
        if (!dialect.supportsProcedureDefinition()) {
          throw e;
        }
      }
      if (!dialect.supportsProcedureDefinition()) return;

      // setting trim-return flag
      final boolean joinWithoutTrim = dialect instanceof TsqlDialect;
      StringBuilder procDefinition = concatStringResults(connection, dialect.sqlProcedureDefinition(element), 0, joinWithoutTrim, new StringBuilder());
      if (!StringUtil.isEmptyOrSpaces(procDefinition.toString())) {
        final Project project = element.getProject();
        if (dialect instanceof OracleDialect) {
          final DdlBuilder ddlBuilder = DatabaseDialogsHelper.createDdlBuilder(project);
          // Oracle returns the source without its CREATE keyword, so "create or replace " is put
          // in front.
          procDefinition.insert(0, ddlBuilder.keywords("create", "or", "replace").space().generate());
        } 
        else if (dialect instanceof Db2Dialect) {
          final DdlBuilder ddlBuilder = DatabaseDialogsHelper.createDdlBuilder(project);
          procDefinition.insert(0,  dialect.sqlDropProcedure(ddlBuilder, element).generate() + ";\n");
        }
        else if (dialect instanceof SybaseDialect) {
          final DdlBuilder ddlBuilder = DatabaseDialogsHelper.createDdlBuilder(project);
          ddlBuilder.keyword("drop").space();
          // The drop keyword follows the loaded text: text starting with "create function", in any
          // case, gets "drop function", anything else "drop procedure".
          if (StringUtil.startsWithIgnoreCase(procDefinition.toString(), "create function")) {
            ddlBuilder.keyword("function");
          } else {
            ddlBuilder.keyword("procedure");
          }
          ddlBuilder.space().identifier(element.getName(), dialect).symbol(";").newLine();
          procDefinition.insert(0, ddlBuilder.generate());          
        }
        final String trim = procDefinition.toString().trim();

        sb.append(trim);
        // Ensures a statement terminator, e.g. "...end" becomes "...end;" while "...end;" is left
        // as is.
        if (!trim.endsWith(";")) {
          sb.append(";");
        }
      }
    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * True for views and for the table kinds accepted by TableType.isTableExt.
   */
  public static boolean isDataTable(@NotNull DatabaseTableInfo info) {
    final TableType type = info.getTableType();
    return TableType.isView(type) || TableType.isTableExt(type);
  }

  /**
   * Data sources other than DbDataSourceElementImpl fall back to GenericDialect.
   */
  @NotNull
  public static DatabaseDialect getDatabaseDialect(@NotNull DbElement element) {
    final DbDataSourceElement dataSource = element.getDataSource();
    DatabaseDialect dialect = dataSource instanceof DbDataSourceElementImpl ?
                                     ((DbDataSourceElementImpl) dataSource).getDatabaseDialect() :
                                     GenericDialect.INSTANCE;
    return dialect;
  }

  /**
   * DbElements use their data source's dialect; other table infos get a dialect guessed from their
   * connection info. A null element, connection details that are missing, or no match give
   * GenericDialect.
   */
  @NotNull
  public static DatabaseDialect getTableDialect(@Nullable final DatabaseTableInfo element) {
    if (element instanceof DbElement) {
      return getDatabaseDialect((DbElement) element);
    } else {
        final DataSourceInfo dataSource = element == null ? null : element.getDataSource();
        final DatabaseDialect dialect = dataSource instanceof DatabaseConnectionInfo ? guessDatabaseDialect((DatabaseConnectionInfo) dataSource) : null;
        return (DatabaseDialect) ObjectUtils.notNull(dialect, GenericDialect.INSTANCE);
    }
  }


  @NotNull
  public static Language getSqlDialect(final DbElement element) {
    return getSqlDialect(getDatabaseDialect(element));
  }

  /**
   * Finds the SQL language whose display name equals the dialect's. Otherwise it uses a language
   * whose ID starts with "generic", the last one seen. Otherwise, or when no SQL helper is
   * available, it uses plain text.
   */
  @NotNull
  public static Language getSqlDialect(final DatabaseDialect dialect) {
    final DatabaseSqlHelper sqlHelper = DatabaseSqlHelper.getSqlHelper();
    if (sqlHelper != null) {
      Language genericSQL = null;
      for (Language language : sqlHelper.getSqlLanguage().getDialects()) {
        if (Comparing.equal(language.getDisplayName(), dialect.getDisplayName())) {
          return language;
        }
        if (StringUtil.startsWithIgnoreCase(language.getID(), "generic")) {
          genericSQL = language;
        }
      }
      return (Language) ObjectUtils.notNull(genericSQL, StdLanguages.TEXT);
    } else {
        return StdLanguages.TEXT;
    }
  }

  @Nullable
  public static DatabaseDialect guessDatabaseDialect(DatabaseConnectionInfo connectionInfo) {
    final String driverClassName = connectionInfo.getDriverClass();
    final String url = connectionInfo.getUrl();
    if (StringUtil.isNotEmpty(driverClassName)) {
      for (DatabaseDialect dialect : DatabaseDialects.getSupportedDialects()) {
        final String id = dialect.getDisplayName().replace(" ", "").toLowerCase();
        if (StringUtil.containsIgnoreCase(driverClassName, id)) return dialect;
        //special case for SQL server and Sybase
        final boolean isMs = Comparing.equal(id, "sqlserver", false);
        if (isMs && StringUtil.containsIgnoreCase(driverClassName, "sqlserver")) return dialect;
        // A driver containing "jtds" serves two dialects, so the URL decides: with no URL the
        // "sqlserver" dialect is chosen; otherwise a URL containing "sybase" picks the "sybase"
        // dialect and one containing "sqlserver" picks the "sqlserver" dialect.
        if (StringUtil.containsIgnoreCase(driverClassName, "jtds")) {
          final boolean isSybase = !isMs && Comparing.equal(id, "sybase", false);
          if (!StringUtil.isNotEmpty(url)) {
            if (isMs) return dialect;
          } else if (isSybase && StringUtil.containsIgnoreCase(url, "sybase")
              || isMs && StringUtil.containsIgnoreCase(url, "sqlserver")) {
            return dialect;
          }
        }
      }
    }
    return null;
  }

  /**
   * Appends the package specification and then its body, each queried separately. Each non-blank
   * part is prefixed with "CREATE OR REPLACE ", and a newline always follows the specification. A
   * blank part is still appended unprefixed.
   */
  public static void tryLoadPackageDefinition(DbModuleElement element, StringBuilder sb) throws Exception {

    final DatabaseDialect dialect = getDatabaseDialect(element);
    if (!dialect.supportsPackageDefinition()) return;
    final String createOrReplace = "CREATE OR REPLACE ";

    Connection connection = null;
    try {
      connection = getConnection(element);
      if (connection == null) return;
      StringBuilder pack = concatStringResults(connection, dialect.sqlPackageDefinition(element), new StringBuilder());
      if (!StringUtil.isEmptyOrSpaces(pack.toString())) {
        pack.insert(0, createOrReplace);
      }
      sb.append(pack).append("\n");

      StringBuilder body = concatStringResults(connection, dialect.sqlPackageBodyDefinition(element), new StringBuilder());
      if (!StringUtil.isEmptyOrSpaces(body.toString())) {
        body.insert(0, createOrReplace);
      }
      sb.append(body);

    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * The definition is only appended after the query succeeds, so a failure or missing connection
   * leaves sb without even the drop statement.
   */
  public static void tryLoadSequenceDefinition(DbTableElement element, StringBuilder sb) throws Exception {
    final DatabaseDialect dialect = getDatabaseDialect(element);
    if (!dialect.supportsSequenceDefinition()) return;
    StringBuilder builderNoTrim = new StringBuilder();

    // the definition is preceded by a DROP statement for the sequence
    final String drop = dialect.sqlDropSequence(DatabaseDialogsHelper.createDdlBuilder(element.getProject()), element, false).generate()
      + ";\n";
    builderNoTrim.append(drop);

    Connection connection = null;
    try {
      connection = getConnection(element);
      if (connection == null) return;
      concatStringResults(connection, dialect.sqlSequenceDefinition(element), builderNoTrim);

      sb.append(builderNoTrim);
    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * Appends what the dialect's own loader returns; null or empty results and a missing connection
   * append nothing.
   */
  public static void tryLoadTableDefinition(DbTableElement element, StringBuilder sb) throws Exception {
    final DatabaseDialect dialect = getDatabaseDialect(element);
    if (!dialect.supportsTableDefinition()) return;

    final Connection connection = getConnection(element);
    try {
      if (connection != null) {
        final String sql = dialect.tryToLoadTableDefinition(element, connection);
        if (!StringUtil.isEmpty(sql)) {
          sb.append(sql);
        }
      }
    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * Runs only for dialects that report table-definition support, then appends the dialect-loaded
   * synonym DDL if non-empty.
   */
  public static void tryLoadSynonymDefinition(DbTableElement element, StringBuilder sb) throws Exception {
    final DatabaseDialect dialect = getDatabaseDialect(element);
    if (!dialect.supportsTableDefinition()) return;

    final Connection connection = getConnection(element);
    try {
      if (connection != null) {
        final String sql = dialect.tryToLoadSynonymDefinition(element, connection);
        if (!StringUtil.isEmpty(sql)) {
          sb.append(sql);
        }
      }
    } finally {
      SQLUtil.closeConnectionSafe(connection);
    }
  }

  /**
   * Same concatenation as the full overload, returned as a trimmed String; column 0 reads all
   * columns.
   */
  public static String concatStringResults(Connection connection, @NonNls String sql, int column) throws SQLException {
    return concatStringResults(connection, sql, column, new StringBuilder()).toString().trim();
  }

  public static StringBuilder concatStringResults(final Connection connection, @NonNls final String sql, StringBuilder sb) throws SQLException {
    return concatStringResults(connection, sql, 0, sb);
  }

  public static StringBuilder concatStringResults(final Connection connection, @NonNls String sql, int column, StringBuilder sb) throws SQLException {
    return concatStringResults(connection, sql, column, false, sb);
  }

  /**
   * Runs sql and appends the text of every row: CharSequence values directly, CLOBs read in full,
   * while nulls and non-text values are skipped. With trimReturn false, each value is trimmed,
   * followed by a space, and each row ends with a newline. With trimReturn true, values are
   * appended verbatim with no separators. Example: row ("  a ", 5, "b") with column 0 and
   * trimReturn false yields "a b \n".
   */
  public static StringBuilder concatStringResults(final Connection connection, @NonNls String sql, int column,
                                                  boolean trimReturn, StringBuilder sb)
    throws SQLException {
    final Statement statement = connection.createStatement();
    final ResultSet rs = statement.executeQuery(sql);

    final int columnCount = rs.getMetaData().getColumnCount();
    while (rs.next()) {
      // a positive column index selects that single column, otherwise all columns are read
      for (int i = (column > 0 ? column : 1); i <= (column > 0 ? column : columnCount); i++) {
        final Object object = rs.getObject(i);
        final CharSequence s;
        if (object instanceof CharSequence) {
          s = (CharSequence) object;
        } else if (object instanceof Clob) {
          Clob clob = (Clob) object;
          // Clob positions start at 1; the long length is cast to int.
          s = clob.getSubString(1, (int) clob.length());
        } else {
          continue;
        }
        if (trimReturn) {
          sb.append(s);
        } else {
          sb.append(StringUtil.trimLeading(StringUtil.trimTrailing(s.toString())));
          sb.append(" ");
        }
      }
      if (!trimReturn) {
        sb.append("\n");
      }
    }
    // Result set and statement are closed here only when all rows were read without an exception.
    SQLUtil.closeResultSetSafe(rs);
    SQLUtil.closeStatementSafe(statement);

    return sb;
  }

  @Nullable
  public static DbDataSourceElement getForcedDataSource(final PsiFile psiFile) {
    DbDataSourceElement element;
    VirtualFile virtualFile = psiFile.getVirtualFile();
    if (virtualFile instanceof VirtualFileWindow) {
      element = getForcedDataSource(InjectedLanguageUtil.getTopLevelFile(psiFile));
    } else if (virtualFile instanceof DatabaseElementVirtualFileImpl) {
      element = ((DatabaseElementVirtualFileImpl) virtualFile).findDataSource();
    } else if (virtualFile instanceof DatabaseElementVirtualFileImpl.Console) {
      element = ((DatabaseElementVirtualFileImpl.Console) virtualFile).getDataSource();
    } else {
      element = (DbDataSourceElement) psiFile.getUserData(DatabaseDataKeys.DATA_SOURCE_KEY);
    }
    return element;
  }

  /**
   * Lexes the text with the language's highlighting lexer until the token type is null, and emits
   * each token through DdlBuilder.Colored. A token is wrapped in the first style its highlighter
   * reports, if any, and the style is popped after the token, so styles never nest across tokens.
   */
  public static String sql2Html(Project project, Language language, CharSequence builder) {
    DdlBuilder.Colored colored = new DdlBuilder.Colored();
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, project, null);
    final Lexer lexer = highlighter.getHighlightingLexer();
    lexer.start(builder);
    while (lexer.getTokenType() != null) {
      boolean pushed = false;
      final IElementType type = lexer.getTokenType();
      if (type != null) {
        TextAttributesKey[] keys = highlighter.getTokenHighlights(type);
        if (keys.length > 0) {
          pushed = true;
          colored.pushStyle(keys[0]);
        }
      }
      colored.plain(lexer.getTokenText());
      lexer.advance();
      if (pushed) {
        colored.popStyle();
      }
    }
    return colored.generate();
  }

  /**
   * Joins one predicate per column with AND; values are taken by the same index as columnNames.
   */
  public static DdlBuilder composeWhereCondition(final DdlBuilder builder, final List<String> columnNames,
                                                 final List<?> values, final String alias, final DatabaseDialect dialect) {
    boolean first = true;
    for (int i = 0; i < columnNames.size(); i++) {
      if (first) {
        first = false;
      } else {
        builder.space().keyword("AND").space();
      }
      composeWhereItem(builder, columnNames.get(i), values.get(i), alias, dialect);
    }
    return builder;
  }

  /**
   * Inline-literal predicate: a null value gives "IS NULL". A String gives LIKE with wildcards
   * escaped, quotes doubled and an ESCAPE clause, except on SQLite, which uses "=" unescaped.
   * Other values use "=" with their toString unquoted. Example: "a_b'c" on PostgreSQL becomes LIKE
   * 'a#_b''c' ESCAPE '#'.
   */
  public static DdlBuilder composeWhereItem(final DdlBuilder builder, final String columnName, final Object value, final String alias,
                                            final DatabaseDialect dialect) {
    if (alias != null) {
      builder.alias(alias, dialect).symbol(".");
    }
    builder.identifier(columnName, dialect).space();
    if (value == null) {
      builder.keywords("IS", "NULL");
    } else {
      final boolean quote = value instanceof String;
      final boolean useLike = dialect != SqliteDialect.INSTANCE && quote;
      if (useLike) {
        builder.keyword("LIKE");
      } else {
        builder.symbol("=");
      }
      String literal = quote ? escapeSql(value.toString(), useLike, dialect) : value.toString();

      builder.space().literal(quote ? "'" + literal.replace("'", "''") + "'" : literal);
      if (useLike) {
        builder.space().keyword("ESCAPE").space().plain("'" + ESCAPE_CHAR + "'");
      }
    }
    return builder;
  }

  /**
   * Parameterized predicate over key columns whose nullability is looked up by columnNum; an index
   * beyond the array counts as unknown. The caller's list is edited so it matches the "?"
   * placeholders in order: a known-null column becomes "IS NULL" and is removed, having no
   * parameter. An unknown column becomes "(col = ? OR (col IS NULL AND ? IS NULL))" and is added
   * once more. keyColumns must therefore be modifiable.
   */
  public static DdlBuilder composeWhereCondition(@NotNull DdlBuilder builder,
                                                 @NotNull List<TabularDataHandler.Column> keyColumns,
                                                 @NotNull Boolean[] columnNullability,
                                                 @Nullable String alias,
                                                 @NotNull DatabaseDialect dialect) {
    boolean first = true;
    for (ListIterator<TabularDataHandler.Column> iterator = keyColumns.listIterator(); iterator.hasNext();) {
      if (first) {
        first = false;
      }
      else {
        builder.space().keyword("AND").space();
      }

      TabularDataHandler.Column item = iterator.next();
      final Boolean nullability = item.columnNum < columnNullability.length ?  columnNullability[item.columnNum] : null;
      if (nullability == null) {
        builder.symbol("(");
      }
      appendColumn(builder, item, alias, dialect);
      builder.space();

      if (nullability == Boolean.TRUE) {
        builder.keywords("IS","NULL");
        // Removes the column just returned by next, leaving the iteration order of the remaining
        // columns unchanged.
        iterator.remove();
      } else {
        final boolean useLike = dialect != SqliteDialect.INSTANCE && "java.lang.String".equals(item.clazz);
        if (useLike) {
          builder.keyword("LIKE");
        } else {
          builder.symbol("=");
        }
        builder.space().symbol("?");
        if (useLike) {
          builder.space().keyword("ESCAPE").space().plain("'" + ESCAPE_CHAR + "'");
        }
        if (nullability == null) {
          builder.space().keyword("OR").space().symbol("(");
          appendColumn(builder, item, alias, dialect);
          builder.space()
            .keywords("IS", "NULL", "AND").space().symbol("?").space().keywords("IS", "NULL");
          builder.symbol(")");
          builder.symbol(")");
          // ListIterator.add inserts before the cursor, so the duplicate is not visited again but
          // is still bound to the second "?".
          iterator.add(item);
        }
      }
    }
    return builder;
  }

  @SuppressWarnings({"unchecked"})
  public static <T> T escapeSql(T value, boolean needsEscaping, DatabaseDialect dialect) {
    if (!needsEscaping) return value;
    if (dialect == SqliteDialect.INSTANCE) return value;
    if (!(value instanceof String)) return value;
    final String s = (String)value;
    String charsToEscape = dialect == MysqlDialect.INSTANCE ? "%_\\"+ESCAPE_CHAR : "%_"+ESCAPE_CHAR;
    int idx = StringUtil.indexOfAny(s, charsToEscape);
    if (idx < 0) return value;

    StringBuilder sb = new StringBuilder().append(s, 0, idx);
    // idx marks the start of the unescaped run still to copy; each pass copies that run, then the
    // escape char and the special character, and resumes searching after it.
    for (int cur = idx; cur >= 0; cur = StringUtil.indexOfAny(s, charsToEscape, idx, s.length())) {
      char charToEscape = s.charAt(cur);
      char escapeChar = ESCAPE_CHAR;
      sb.append(s, idx, cur)
          .append(escapeChar)
          .append(charToEscape);
      idx = cur + 1;
    }
    // Copies the tail after the last special character.
    if (idx < s.length()) sb.append(s, idx, s.length());
    return (T)sb.toString();
  }

  /**
   * A computed column's name is emitted as raw text, with no alias or identifier quoting; other
   * columns are alias-qualified and quoted by the dialect.
   */
  private static void appendColumn(DdlBuilder builder, TabularDataHandler.Column item, @Nullable String alias, DatabaseDialect dialect) {
    if (isComputedColumn(item)) {
      builder.plain(item.name);
    } else {
      if (alias != null) {
        builder.alias(alias, dialect).symbol(".");
      }
      builder.identifier(item.name, dialect);
    }
  }

  /**
   * Compares by reference, so only columns whose table field holds this very constant, as
   * makeComputedColumn sets it, count as computed.
   */
  public static boolean isComputedColumn(final TabularDataHandler.Column column) {
    return COMPUTED_COLUMN == column.table;
  }

  /**
   * Copies the column's number, name, types and class, and sets the marker constant in its last
   * three fields.
   */
  public static TabularDataHandler.Column makeComputedColumn(TabularDataHandler.Column column) {
    return new TabularDataHandler.Column(column.columnNum, column.name, column.type, column.typeName, column.clazz, COMPUTED_COLUMN, COMPUTED_COLUMN, COMPUTED_COLUMN);
     
  }
}

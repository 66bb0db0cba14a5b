package com.intellij.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.db2.Db2Dialect;
import com.intellij.sql.dialects.derby.DerbyDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.hsqldb.HsqldbDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.mysql.MysqlLexer;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.dialects.oracle.plus.OrapLexer;
import com.intellij.sql.dialects.oracle.plus.OrapTokens;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sqlite.SqliteDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.SqlFileType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;

import start.Host;

/**
 * The jobs on .sql files as the start runs them, with the project mapped to the SQLite dialect. The start refuses
 * SqlApplicationComponent (it asks for the host's plug-in verification, which refuses here), so the jobs begin behind
 * that check: the test registers the SQL file type the component would have registered.
 */
public class SqlJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static final String DDL = "CREATE TABLE person (id INTEGER, name VARCHAR(40));\n";
  private static Host host;

  @BeforeClass
  public static void start() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(SqlJobsTest.class.getClassLoader());
    FileTypeManager.getInstance().registerFileTypes(new FileTypeFactory() {
      @Override
      public void createFileTypes(FileTypeConsumer consumer) {
        consumer.consume(SqlFileType.INSTANCE, "sql;ddl");
      }
    });
    // the project's dialect, as the user picks it in the settings (the mapping of no file)
    SqlDialectMappings.getInstance(host.getProject()).setMapping(null, SqliteDialect.INSTANCE);
  }

  @Test
  public void thePluginVerificationRefusesTheSqlComponent() throws Exception {
    String text = OUT.toString("UTF-8");
    assertTrue(text, text.contains("SqlApplicationComponent: java.lang.IllegalStateException: the plug-in is not verified"));
  }

  @Test
  public void createInsertAndSelectParseWithTheMappedDialect() throws Exception {
    try (InputStream in = SqlJobsTest.class.getResourceAsStream("/sql/x.sql")) {
      host.runJobs("x.sql", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    String text = OUT.toString("UTF-8");
    assertTrue(text, text.contains("-- highlighting"));
    assertTrue(text, text.contains("SQL_CREATE_TABLE_STATEMENT (0,"));
    assertTrue(text, text.contains("SQL_INSERT_STATEMENT (73,"));
    assertTrue(text, text.contains("SQL_SELECT_STATEMENT (122,"));
  }

  @Test
  public void keywordAndTableNameAreCompleted() throws Exception {
    String keyword = DDL + "SELECT name FR";
    List<String> lookups = host.complete("c.sql", keyword, keyword.length());
    assertTrue(lookups.toString(), lookups.contains("FROM"));
    String table = DDL + "SELECT name FROM pe";
    lookups = host.complete("c.sql", table, table.length());
    assertTrue(lookups.toString(), lookups.contains("person"));
  }

  @Test
  public void clausesOfASelectGoOnLinesOfTheirOwn() throws Exception {
    String formatted = host.format("f.sql", "SELECT   p.name  FROM person p WHERE p.id=1;\n");
    assertTrue(formatted, formatted.contains("SELECT p.name\n    FROM person p\n    WHERE p.id = 1;"));
  }

  @Test
  public void eachMappedDialectParsesDdlAndDmlWithItsOwnParser() throws Exception {
    String text = read("x.sql");
    String dml = read("dml.sql");
    Object[][] dialects = {{H2Dialect.INSTANCE}, {HsqldbDialect.INSTANCE}, {SybaseDialect.INSTANCE}, {MysqlDialect.INSTANCE},
      {DerbyDialect.INSTANCE}, {Sql92Dialect.INSTANCE}, {PostgresqlDialect.INSTANCE, "postgresql.sql"}, {Db2Dialect.INSTANCE, "db2.sql"},
      {OracleDialect.INSTANCE, "oracle.sql", "oracle_pl.sql"}, {OrapDialect.INSTANCE, "sqlplus.sql"}, {TsqlDialect.INSTANCE, "tsql.sql"}};
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      for (Object[] row : dialects) {
        SqlLanguageDialect dialect = (SqlLanguageDialect)row[0];
        mappings.setMapping(null, dialect);
        PsiFile file = parse(dialect, "x.sql", text);
        assertEquals(dialect.getID(), dialect, file.getNode().getElementType().getLanguage());
        String out = OUT.toString("UTF-8");
        assertTrue(dialect.getID() + "\n" + out, out.contains("CREATE [0,6) 'CREATE' [SQL_KEYWORD]"));
        assertTrue(dialect.getID() + "\n" + out, out.contains("-- formatted\nCREATE TABLE person"));
        List<String> statements = new ArrayList<String>();
        collectStatements(file.getNode(), statements);
        assertEquals(dialect.getID() + "\n" + out, "[SQL_CREATE_TABLE_STATEMENT, SQL_INSERT_STATEMENT, SQL_SELECT_STATEMENT]", statements.toString());
        statements.clear();
        collectStatements(parse(dialect, "dml.sql", dml).getNode(), statements);
        assertEquals(dialect.getID(), "[SQL_UPDATE_STATEMENT, SQL_SELECT_STATEMENT, SQL_SELECT_STATEMENT, SQL_DELETE_STATEMENT, SQL_SELECT_STATEMENT, SQL_SELECT_STATEMENT]", statements.toString());
        for (int i = 1; i < row.length; i++) parse(dialect, (String)row[i], read((String)row[i]));
        String keyword = DDL + "SELECT name FR";
        assertTrue(dialect.getID(), host.complete("c.sql", keyword, keyword.length()).contains("FROM"));
        String table = DDL + "SELECT name FROM pe";
        assertTrue(dialect.getID(), host.complete("c.sql", table, table.length()).contains("person"));
      }
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** The file parsed by the start in the mapped dialect, with no error in its tree. */
  private static PsiFile parse(SqlLanguageDialect dialect, String name, String text) throws Exception {
    PsiFile file = host.runJobs(dialect.getID() + "_" + name, text);
    List<String> errors = new ArrayList<String>();
    collectErrors(file.getNode(), errors);
    assertEquals(dialect.getID() + " " + name, "[]", errors.toString());
    return file;
  }

  private static String read(String name) throws Exception {
    try (InputStream in = SqlJobsTest.class.getResourceAsStream("/sql/" + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** What the start prints for the action performed on the resource with the caret at offset. */
  private static String action(String id, String resource, int offset) throws Exception {
    return action(id, resource, offset, true);
  }

  private static String action(String id, String resource, int offset, boolean done) throws Exception {
    int from = OUT.size();
    String path = new java.io.File(SqlJobsTest.class.getResource("/sql/" + resource).toURI()).getPath();
    boolean performed = Actions.perform(host, id, path + ":" + offset);
    String out = OUT.toString("UTF-8").substring(from);
    assertEquals(out, done, performed);
    return out;
  }

  @Test
  public void structureViewShowsTheDefinedTable() throws Exception {
    // the statements that define nothing (INSERT, SELECT) get no node
    assertTrue(action("FileStructurePopup", "x.sql", 0).endsWith("-- structure of x.sql\nx.sql\n  person\n"));
  }

  @Test
  public void eachStatementFoldsToItsStart() throws Exception {
    String out = action("CollapseAll", "x.sql", 0);
    assertTrue(out, out.contains("(0,71) 'CREATE TABLE person (id INTEGER PRIMARY KEY, name VARCHAR(40) NOT NULL)' -> 'CREATE TABLE..person...'\n"));
    assertTrue(out, out.contains("(122,158) 'SELECT name FROM person WHERE id = 1' -> 'SELECT name ..person...'\n"));
  }

  @Test
  public void lineCommentIsTheDialectsAndIsTakenOffAgain() throws Exception {
    String out = action("CommentByLineComment", "x.sql", 130);
    assertTrue(out, out.contains("\n-- SELECT name FROM person"));
    out = action("CommentByLineComment", "commented.sql", 0);
    assertTrue(out, out.contains("-- changed text\nSELECT 1;\n"));
  }

  @Test
  public void lineCommentIsTakenOffLinesAroundABlankLine() throws Exception {
    java.io.File file = java.io.File.createTempFile("commented", ".sql");
    file.deleteOnExit();
    java.nio.file.Files.write(file.toPath(), "-- SELECT 1;\n\n-- SELECT 2;\nSELECT 3;\n".getBytes(StandardCharsets.UTF_8));
    int from = OUT.size();
    assertTrue(Actions.perform(host, "CommentByLineComment", file.getPath() + ":0-25"));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("-- changed text\nSELECT 1;\n\nSELECT 2;\nSELECT 3;\n"));
  }

  /** MySQL's own commenter, in a file of that dialect. */
  @Test
  public void mysqlLineCommentHasItsOwnMarker() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, MysqlDialect.INSTANCE);
      String out = action("CommentByLineComment", "mysql.sql", 0);
      assertTrue(out, out.contains("-- changed text\n# INSERT INTO person"));
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  @Test
  public void selectionGrowsToTheParenthesesContentAndTheStatementWithItsSemicolon() throws Exception {
    String out = action("EditorSelectWord", "x.sql", 59);
    assertTrue(out, out.contains("(58,60) '40'"));
    assertTrue(out, out.contains("(0,72) 'CREATE TABLE person"));
    assertTrue(out, out.contains("(0,73) 'CREATE TABLE person"));
  }

  @Test
  public void matchingParenthesisSkipsTheNestedPairBothWays() throws Exception {
    assertTrue(action("EditorMatchBrace", "dml.sql", 132).contains("matching brace of '(' (132,133): ')' (136,137)\n"));
    assertTrue(action("EditorMatchBrace", "dml.sql", 135).contains("matching brace of ')' (135,136): '(' (133,134)\n"));
  }

  @Test
  public void renameTakesOnlyAnIdentifier() throws Exception {
    assertTrue(action("RenameElement=two words", "x.sql", 14, false).contains("'two words' is not a valid name (SqlRenameInputValidator)"));
    // a valid name: the new name is parsed as a reference of the dialect, and the table and its references take it
    java.nio.file.Path copy = java.nio.file.Files.createTempFile("rename", ".sql");
    java.nio.file.Files.write(copy, read("x.sql").getBytes(StandardCharsets.UTF_8));
    int from = OUT.size();
    assertTrue(Actions.perform(host, "RenameElement=people", copy + ":14"));
    String out = OUT.toString("UTF-8").substring(from);
    assertTrue(out, out.contains("-- changed text\nCREATE TABLE people (id INTEGER PRIMARY KEY, name VARCHAR(40) NOT NULL);\n"
                                 + "INSERT INTO people (id, name) VALUES (1, 'Ann');\nSELECT name FROM people WHERE id = 1;"));
  }

  @Test
  public void usagesAndDeclarationOfTheTable() throws Exception {
    String out = action("FindUsages", "x.sql", 14);
    assertTrue(out, out.contains("x.sql (85,91) 'person'\nx.sql (139,145) 'person'\n"));
    out = action("GotoDeclaration", "x.sql", 140);
    assertTrue(out, out.contains("declaration: x.sql (0,71) 'CREATE TABLE person"));
  }

  /** The hint of a VALUES list: the listed columns of the INSERT, the one at the caret in brackets. */
  @Test
  public void parameterInfoOfValuesShowsTheListedColumns() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, OracleDialect.INSTANCE);
      String out = action("ParameterInfo", "oracle.sql", 255);
      assertTrue(out, out.endsWith("-- parameter info (SqlValuesParameterInfoHandler)\nid:unknown, name:string, [salary:unknown], hired:date\n"));
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  @Test
  public void liveTemplateOfTheSqlContextExpands() throws Exception {
    String out = action("ExpandLiveTemplateByTab", "template.sql", 55);
    assertTrue(out, out.contains("-- live template 'sel'\n-- changed text\nCREATE TABLE person (id INTEGER, name VARCHAR(40));\nSELECT * FROM ;"));
  }

  @Test
  public void gotoSymbolFindsTheTable() throws Exception {
    String out = action("GotoSymbol=per", "x.sql", 0);
    assertTrue(out, out.contains("person -> x.sql (0,71) (SqlGoToSymbolProvider)\n"));
  }

  @Test
  public void sqlPlusContinuationIsDroppedWhenLinesJoin() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, OrapDialect.INSTANCE);
      String out = action("JoinLines", "continued.sql", 0);
      assertTrue(out, out.contains("-- joined by OrapJoinLinesHandler\n-- changed text\nPROMPT Loading employees\n"));
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** After "1-1;" the statement is over, so the next line is a SQL*Plus command that its newline ends. */
  @Test
  public void sqlPlusCommandAfterAStatementEndingInASubtractionEndsAtItsNewline() {
    OrapLexer lexer = new OrapLexer();
    String text = "SELECT 1-1;\nPROMPT hi\n";
    lexer.start(text, 0, text.length(), 0);
    List<IElementType> types = new ArrayList<IElementType>();
    for (; lexer.getTokenType() != null; lexer.advance()) types.add(lexer.getTokenType());
    assertEquals(OrapTokens.ORAP_DELIMITER_TOKEN, types.get(types.size() - 1));
  }

  /** LEFT, RIGHT or FULL JOIN without OUTER is an ordinary HSQLDB join. */
  @Test
  public void hsqldbLeftJoinWithoutOuterParses() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, HsqldbDialect.INSTANCE);
      parse(HsqldbDialect.INSTANCE, "join.sql", DDL + "SELECT p.name FROM person p LEFT JOIN person q ON p.id = q.id;\n");
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** A DECIMAL column without a precision is valid H2 DDL. */
  @Test
  public void h2DecimalWithoutPrecisionParses() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, H2Dialect.INSTANCE);
      parse(H2Dialect.INSTANCE, "decimal.sql", "CREATE TABLE account (id INTEGER, balance DECIMAL);\n");
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** A module's authorization clause may name a schema and then an authorization. */
  @Test
  public void sql92ModuleWithSchemaAndAuthorizationParses() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, Sql92Dialect.INSTANCE);
      parse(Sql92Dialect.INSTANCE, "module.sql", "MODULE m LANGUAGE C SCHEMA s AUTHORIZATION u\n");
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** A MySQL lexer started on a new buffer forgets the delimiter that the previous buffer set. */
  @Test
  public void mysqlLexerStartedAgainForgetsTheDelimiter() {
    MysqlLexer lexer = new MysqlLexer();
    String first = "DELIMITER $$\nSELECT 1$$\n";
    lexer.start(first, 0, first.length(), 0);
    while (lexer.getTokenType() != null) lexer.advance();
    String second = "SELECT 'a$$b' FROM person;\n";
    lexer.start(second, 0, second.length(), 0);
    List<String> tokens = new ArrayList<String>();
    for (; lexer.getTokenType() != null; lexer.advance()) {
      tokens.add(second.substring(lexer.getTokenStart(), lexer.getTokenEnd()));
    }
    assertTrue(tokens.toString(), tokens.contains("'a$$b'"));
  }

  /** The help of a function in a dialect without a help file is a not-found message. */
  @Test
  public void helpOfADialectWithoutHelpFileIsNotFound() {
    String text = SqlDocumentationProvider.getDocumentation("functions/nvl.html", OracleDialect.class);
    assertTrue(text, text.startsWith("Help file help/"));
  }

  @Test
  public void sqlitePragmaAutoVacuumWithoutValueParses() throws Exception {
    parse(SqliteDialect.INSTANCE, "pragma.sql", "PRAGMA auto_vacuum;\n");
  }

  /** ASE's IF ... THEN ... END IF with no ELSE IF, and REMOVE JAVA PACKAGE with one name and with three. */
  @Test
  public void sybaseIfThenWithoutElseIfAndRemoveJavaPackageParse() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, SybaseDialect.INSTANCE);
      parse(SybaseDialect.INSTANCE, "if.sql", "IF 1 = 1 THEN\n  SELECT 1;\nEND IF;\nREMOVE JAVA PACKAGE 'a.b';\n"
                                               + "REMOVE JAVA PACKAGE 'a.b', 'c.d', 'e.f';\n");
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** "=-1": an equals sign and a negative number, not one operator made of "=-". */
  @Test
  public void postgresqlEqualsBeforeANegativeNumberIsTwoTokens() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, PostgresqlDialect.INSTANCE);
      int from = OUT.size();
      host.runJobs("negative.sql", "SELECT * FROM person WHERE id=-1;\n");
      String out = OUT.toString("UTF-8").substring(from);
      assertTrue(out, out.contains("= [29,30) '=' []\n- [30,31) '-' []\nSQL_INTEGER_TOKEN [31,32) '1' [SQL_NUMBER]\n"));
      assertTrue(out, !out.contains("'=-'"));
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** Only the last USE names the schema of the definitions after it. */
  @Test
  public void theLastOfTwoUseStatementsNamesTheSchema() throws Exception {
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(host.getProject());
    try {
      mappings.setMapping(null, MysqlDialect.INSTANCE);
      int from = OUT.size();
      host.runJobs("use.sql", "USE shop;\nUSE blog;\nCREATE TABLE post (id INT);\n");
      String out = OUT.toString("UTF-8").substring(from);
      assertTrue(out, out.contains("(14,18) 'blog' -> use.sql"));
    }
    finally {
      mappings.setMapping(null, SqliteDialect.INSTANCE);
    }
  }

  /** The outermost statements of the tree (a dialect may group them, e.g. in batches). */
  private static void collectStatements(ASTNode node, List<String> statements) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      String type = child.getElementType().toString();
      if (type.endsWith("_STATEMENT")) statements.add(type);
      else collectStatements(child, statements);
    }
  }

  private static void collectErrors(ASTNode node, List<String> errors) {
    if (node.getPsi() instanceof PsiErrorElement) {
      errors.add(node.getStartOffset() + ": " + ((PsiErrorElement)node.getPsi()).getErrorDescription());
    }
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) collectErrors(child, errors);
  }

}

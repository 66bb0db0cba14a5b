package com.intellij.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.db2.Db2Dialect;
import com.intellij.sql.dialects.derby.DerbyDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.hsqldb.HsqldbDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sqlite.SqliteDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.psi.SqlLanguage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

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

  @Test
  public void structureViewShowsTheDefinedTable() throws Exception {
    PsiFile file;
    try (InputStream in = SqlJobsTest.class.getResourceAsStream("/sql/x.sql")) {
      file = host.runJobs("x.sql", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    PsiStructureViewFactory factory =
      new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory").forLanguage(SqlLanguage.INSTANCE);
    assertNotNull("registered structure view factory", factory);
    StructureViewBuilder builder = factory.getStructureViewBuilder(file);
    assertTrue(String.valueOf(builder), builder instanceof TreeBasedStructureViewBuilder);
    assertEquals(false, ((TreeBasedStructureViewBuilder)builder).isRootNodeShown());
    StructureViewModel model = ((TreeBasedStructureViewBuilder)builder).createStructureViewModel();
    StructureViewTreeElement root = model.getRoot();
    assertEquals(file, root.getValue());
    // the statements that define nothing (INSERT, SELECT) get no node; the table is not a leaf
    assertEquals(Arrays.asList("person"), texts(root.getChildren()));
    assertEquals(false, ((StructureViewModel.ElementInfoProvider)model).isAlwaysLeaf((StructureViewTreeElement)root.getChildren()[0]));
  }

  private static List<String> texts(TreeElement[] elements) {
    List<String> result = new ArrayList<String>();
    for (TreeElement element : elements) result.add(element.getPresentation().getPresentableText());
    return result;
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

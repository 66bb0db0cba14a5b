package com.intellij.sql;

import static org.junit.Assert.assertTrue;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.sqlite.SqliteDialect;
import com.intellij.sql.psi.SqlFileType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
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
    String formatted = host.format("f.sql", "SELECT   name  FROM person WHERE id=1;\n");
    assertTrue(formatted, formatted.contains("SELECT name\n    FROM person\n    WHERE id = 1;"));
  }
}

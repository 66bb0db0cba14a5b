package com.intellij.persistence.database.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.autoconfig.DataSourceUtil;
import com.intellij.persistence.database.autoconfig.JdbcDriversMappings;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.console.TextScriptModel;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiFacadeImpl;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.persistence.database.psi.DefaultDbPsiManager;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.rails.YAMLDataSourceConfiguration;
import com.intellij.persistence.run.CommaSeparatedExtractor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.SqlInsertValuesExtractor;
import com.intellij.persistence.run.SqlUpdateValuesExtractor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.psi.PsiElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jruby.util.ByteList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.jvyamlb.YAML;

import start.Host;

/**
 * The database jobs against the MariaDB and PostgreSQL servers that .ci/run starts on this machine, with the project
 * kept at /database (its data sources in .idea/dataSources.xml). The database tool window asks for the plug-in
 * verification and is refused, so the jobs begin behind it: its tree (DatabaseStructure) is walked as the view would.
 */
public class DatabaseJobsTest {
  private static final String[] SOURCES = {"mariadb", "postgresql"};
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void start() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(Paths.get(DatabaseJobsTest.class.getResource("/database/.idea").toURI()).getParent());
    host.loadPlugins(DatabaseJobsTest.class.getClassLoader());
    // The stand-in keeps one instance of each extension for the JVM: where an earlier test's project has the database
    // manager, this project gets its own, as the host makes project extensions per project.
    DbPsiFacade facade = DbPsiFacade.getInstance(host.getProject());
    boolean own = false;
    for (DbDataSourceElement element : facade.getDataSources()) {
      own |= DataSourceManager.getInstance(host.getProject()).getDataSources().contains(element.getDelegate());
    }
    if (!own) {
      Extensions.registerExtension(DbPsiManagerSpi.EP_NAME.getName(), Collections.singletonMap("implementation", "this project's"),
                                   new DefaultDbPsiManager(facade));
      ((DbPsiFacadeImpl)facade).clearCaches();
    }
  }

  private static LocalDataSource source(String name) {
    return (LocalDataSource)DataSourceManager.getInstance(host.getProject()).getDataSourceByName(name);
  }

  @Test
  public void theToolWindowIsRefusedByThePluginVerificationAndTheRestStartsWithTheProjectsDataSources() throws Exception {
    String text = OUT.toString("UTF-8");
    assertTrue(text, text.contains("not created: com.intellij.persistence.database.DatabaseToolWindowFactory: java.lang.IllegalStateException: the plug-in is not verified"));
    for (String failure : host.getFailures()) assertTrue(failure, failure.contains("the plug-in is not verified"));
    List<String> names = new ArrayList<String>();
    for (DataSource source : DataSourceManager.getInstance(host.getProject()).getDataSources()) names.add(source.getName());
    assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("mariadb", "postgresql", "wrong-password")));
  }

  @Test
  public void theProjectsDataSourcesConnect() {
    for (String name : SOURCES) {
      LocalDataSource source = source(name);
      LoaderContext context = new LoaderContext(source);
      assertTrue(name + ": " + context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
      String product = source.getDatabaseProductName() + " " + source.getDatabaseProductVersion();
      assertTrue(product, product.toLowerCase().contains(name));
    }
  }

  @Test
  public void theSchemaIsLoadedAndListedInTheDatabaseView() {
    for (String name : SOURCES) {
      LocalDataSource source = source(name);
      LoaderContext context = LoaderContext.loadAll(source);
      assertTrue(context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
      DataSourceManager.getInstance(host.getProject()).updateDataSource(source);
    }
    DatabaseStructure structure = new DatabaseStructure(host.getProject(), new DatabaseViewOptions());
    StringBuilder view = new StringBuilder();
    print(structure, structure.getRootElement(), "", view);
    System.out.print(view);
    for (String name : SOURCES) {
      String tree = view.substring(view.indexOf("data source " + name));
      tree = tree.substring(0, tree.indexOf("  connection"));
      assertTrue(tree, tree.matches("(?s).*\n    Table person\n      primary key \\S+\n      column id\n      column name\n.*"));
      assertTrue(tree, tree.matches("(?s).*\n    Table orders\n      primary key \\S+\n      foreign key orders_person -> person\n      column id\n      column person_id\n      column total\n.*"));
      assertTrue(tree, tree.matches("(?s).*\n    \\w+ add_person\\((\\w+, )?p_id, p_name\\)\n.*"));
    }
  }

  @Test
  public void everyNodeOfTheDatabaseViewHasAsParentTheNodeThatListsIt() {
    for (String name : SOURCES) {
      LocalDataSource source = source(name);
      LoaderContext context = LoaderContext.loadAll(source);
      assertTrue(context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
      DataSourceManager.getInstance(host.getProject()).updateDataSource(source);
    }
    for (boolean flatten : new boolean[]{false, true}) {
      DatabaseViewOptions options = new DatabaseViewOptions();
      options.setFlatten(flatten);
      DatabaseStructure structure = new DatabaseStructure(host.getProject(), options);
      for (Object child : structure.getChildElements(structure.getRootElement())) {
        Object delegate = ((DbElement)child).getDelegate();
        if (delegate instanceof DataSource && java.util.Arrays.asList(SOURCES).contains(((DataSource)delegate).getName())) {
          assertParents(structure, child, "flatten " + flatten + ": ");
        }
      }
    }
  }

  private static void assertParents(DatabaseStructure structure, Object element, String mode) {
    for (Object child : structure.getChildElements(element)) {
      assertEquals(mode + child, element, structure.getParentElement(child));
      if (!structure.isAlwaysLeaf(child)) assertParents(structure, child, mode);
    }
  }

  /** A stand-in of the given interface answering only the named methods (a table's or a key's), by method name. */
  private static <T> T fake(Class<T> type, final Map<String, Object> answers) {
    return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getName().equals("equals")) return proxy == args[0];
      if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
      return method.getName().equals("toString") ? String.valueOf(answers.get("getName")) : answers.get(method.getName());
    }));
  }

  private static DatabaseTableLongInfo table(String name, List<DatabaseForeignKeyInfo> foreignKeys, String... referencedBy) {
    Map<String, Object> answers = new java.util.HashMap<String, Object>();
    answers.put("getName", name);
    answers.put("getForeignKeys", foreignKeys);
    List<DatabaseTableKeyInfo> exported = new ArrayList<DatabaseTableKeyInfo>();
    for (String table : referencedBy) exported.add(fake(DatabaseTableKeyInfo.class, Collections.<String, Object>singletonMap("getTableName", table)));
    answers.put("getExportedKeys", exported);
    return fake(DatabaseTableLongInfo.class, answers);
  }

  private static DatabaseForeignKeyInfo foreignKey(String table, String refTable) {
    Map<String, Object> answers = new java.util.HashMap<String, Object>();
    answers.put("getTableName", table);
    answers.put("getRefTableName", refTable);
    return fake(DatabaseForeignKeyInfo.class, answers);
  }

  @Test
  public void aTableIsInsertedAfterTheTableItRefersToThoughThatOneHasMoreForeignKeys() {
    // orders refers to person and to shop, and is referenced by order_line, which refers to orders only and is
    // referenced by delivery
    DatabaseTableLongInfo orders = table("orders", java.util.Arrays.asList(foreignKey("orders", "person"), foreignKey("orders", "shop")), "order_line");
    DatabaseTableLongInfo orderLine = table("order_line", java.util.Arrays.asList(foreignKey("order_line", "orders")), "delivery");
    List<DatabaseTableLongInfo> order = DeleteTableHelper.getInsertionOrder(java.util.Arrays.asList(orderLine, orders));
    assertEquals(java.util.Arrays.asList(orders, orderLine), order);
  }

  @Test
  public void aBlankParameterPatternFindsNoParametersInTheConsole() {
    TextScriptModel model = new TextScriptModel();
    model.setParameterPattern(" ");
    model.documentChanged(new Document("SELECT p.name FROM person p WHERE p.id = 1"));
    assertEquals(0, model.getParameterNames(0).length);
    assertEquals(null, model.getParameterAt(0));
  }

  @Test
  public void aDisabledParameterPatternFindsNoParametersInTheConsole() {
    TextScriptModel model = new TextScriptModel();
    Document document = new Document("SELECT p.name FROM person p WHERE p.id = :id");
    model.setParameterPatternEnabled(true);
    model.documentChanged(document);
    assertEquals(1, model.getParameterNames(0).length);
    model.setParameterPatternEnabled(false);
    model.documentChanged(document);
    assertEquals(0, model.getParameterNames(0).length);
  }

  private static void print(DatabaseStructure structure, Object element, String indent, StringBuilder out) {
    for (Object child : structure.getChildElements(element)) {
      // the project's data sources (a manager that another test registers in this JVM has others)
      if (element == host.getProject() && !(((DbElement)child).getDelegate() instanceof DataSource)) continue;
      if (child instanceof DbElement) {
        DbElement db = (DbElement)child;
        out.append(indent).append(db.getTypeName()).append(' ').append(db.getName());
        // a procedure is a leaf of the view, shown with its parameters
        if (db instanceof DbProcedureElement) {
          for (DatabaseProcedureInfo.Prototype prototype : ((DatabaseProcedureInfo)db.getDelegate()).getPrototypes()) {
            List<String> parameters = new ArrayList<String>();
            for (DatabaseParameterInfo parameter : prototype.getParameters()) parameters.add(parameter.getName());
            out.append('(').append(String.join(", ", parameters)).append(')');
          }
        }
        out.append('\n');
        // the table's keys show on its columns
        if (db instanceof DbTableElement && ((DbTableElement)db).getPrimaryKey() != null) {
          out.append(indent).append("  primary key ").append(((DbTableElement)db).getPrimaryKey().getName()).append('\n');
        }
        if (db instanceof DbTableElement) {
          for (DbForeignKey key : ((DbTableElement)db).getForeignKeys()) {
            out.append(indent).append("  foreign key ").append(key.getName()).append(" -> ").append(key.getRefTable().getName()).append('\n');
          }
        }
      }
      else out.append(indent).append("connection ").append(((ConnectionInfo)child).myConfiguration.getName()).append('\n');
      if (!structure.isAlwaysLeaf(child)) print(structure, child, indent + "  ", out);
    }
  }

  /** The console's engine with its output: the printed lines, and the columns and rows of the last result set. */
  private static class Console extends TabularDataHandler.Adapter implements OutputHandler.Ex {
    final List<String> lines = new ArrayList<String>();
    TabularDataHandler.Column[] columns;
    final List<TabularDataHandler.Row> rows = new ArrayList<TabularDataHandler.Row>();
    final JdbcEngine engine;

    Console(String name) {
      engine = new JdbcEngine(host.getProject(), source(name), null);
      engine.setOutputHandler(this);
    }

    void run(String sql) throws Exception {
      engine.executeStatement(sql, null).get();
    }

    public void print(String text) { lines.add(text); }
    public void error(String message, Throwable error) { lines.add("error: " + message); }
    public TabularDataHandler getTabularDataHandler() { return this; }
    public void forceSelect() { }
    public void scrollToEnd() { }
    public void updatePendingRequests(int count) { }
    public int getPageSize() { return 100; }
    public void setColumns(String queryText, Column[] infos, int firstRowNum) { columns = infos; rows.clear(); }
    public void addRows(List<Row> added) { rows.addAll(added); }
  }

  @Test
  public void theConsoleRunsAnUpdateAndAQueryAndShowsTheRows() throws Exception {
    for (String name : SOURCES) {
      Console console = new Console(name);
      console.run("UPDATE person SET name = 'Ann' WHERE id = 1");
      assertTrue(console.lines.toString(), console.lines.toString().contains("1 row(s) affected"));
      console.run("SELECT id, name FROM person ORDER BY id");
      assertEquals("name", console.columns[1].name);
      assertEquals(2, console.rows.size());
      assertEquals("Ann", console.rows.get(0).values[1]);
      console.engine.dispose();
    }
  }

  @Test
  public void theRowsExportToCsvAndToSqlInserts() throws Exception {
    for (String name : SOURCES) {
      Console console = new Console(name);
      console.run("SELECT id, name FROM person ORDER BY id");
      ExternalObjectConverter converter = new ExternalObjectConverter();
      String csv = new CommaSeparatedExtractor(converter)
        .extractValues(new StringBuilder(), console.columns, console.rows, console.engine.detectDatabaseDialect()).toString();
      assertEquals(name, "1,'Ann'\n2,'Bob'", csv);
      SqlInsertValuesExtractor inserts = new SqlInsertValuesExtractor(converter, console.engine.detectTable("SELECT id, name FROM person", java.util.Arrays.asList(console.columns)));
      String sql = inserts.extractValues(new StringBuilder(), console.columns, console.rows, console.engine.detectDatabaseDialect()).toString();
      System.out.println(csv + "\n" + sql);
      assertTrue(sql, sql.matches("(?s)INSERT INTO \\S*person \\(\\S?id\\S?, \\S?name\\S?\\) VALUES \\(1, 'Ann'\\);.*"));
      console.engine.dispose();
    }
  }

  /** Rows of a result set without the table's key column cannot be told apart, so they give no UPDATE. */
  @Test
  public void rowsWithoutTheKeyColumnExportToNoSqlUpdates() {
    Map<String, Object> answers = new java.util.HashMap<String, Object>();
    answers.put("getName", "person");
    answers.put("getPrimaryKey", fake(DatabaseTableKeyInfo.class, Collections.<String, Object>singletonMap("getColumnNames", new String[]{"id"})));
    TabularDataHandler.Column[] columns = {new TabularDataHandler.Column(0, "name", java.sql.Types.VARCHAR, "varchar", "java.lang.String")};
    List<TabularDataHandler.Row> rows = Collections.singletonList(new TabularDataHandler.Row(1, new Object[]{"Ann"}));
    String sql = new SqlUpdateValuesExtractor(new ExternalObjectConverter(), fake(DatabaseTableLongInfo.class, answers))
      .extractValues(new StringBuilder(), columns, rows, GenericDialect.INSTANCE).toString();
    assertEquals("", sql);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void dataSourcesAreAutoConfiguredFromTheApplicationsDatabaseYml() throws Exception {
    Map<Object, Object> yml;
    try (InputStream in = DatabaseJobsTest.class.getResourceAsStream("/database/database.yml")) {
      yml = (Map<Object, Object>)YAML.load(new ByteList(in.readAllBytes()));
    }
    for (Map.Entry<Object, Object> entry : yml.entrySet()) {
      Map<Object, Object> settings = (Map<Object, Object>)entry.getValue();
      boolean postgres = "postgresql".equals(String.valueOf(settings.get(ByteList.create("adapter"))));
      ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> found = new ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>>();
      (postgres ? JdbcDriversMappings.POSTGRES : JdbcDriversMappings.MYSQL)
        .createDataSource(null, "rails", "blog " + entry.getKey(), new YAMLDataSourceConfiguration(null, settings), found);
      try {
        DataSourceUtil.createAndAddDataSource(host.getProject(), found.get(0).second);
      }
      catch (IllegalStateException refused) {
        // the data source is added; then the tool window is shown, which asks for the plug-in verification
        assertEquals("the plug-in is not verified", refused.getMessage());
      }
      LocalDataSource source = source("blog " + entry.getKey());
      LoaderContext context = new LoaderContext(source);
      assertTrue(source.getUrl() + ": " + context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
    }
  }

  @Test
  public void theTableDefinitionIsLoadedFromPostgresql() throws Exception {
    LocalDataSource source = source("postgresql");
    LoaderContext context = LoaderContext.loadAll(source);
    assertTrue(context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
    DataSourceManager.getInstance(host.getProject()).updateDataSource(source);
    DbTableElement orders = null;
    for (DbDataSourceElement element : DbPsiFacade.getInstance(host.getProject()).getDataSources()) {
      if (element.getDelegate() == source) orders = element.findTable("orders", "public", null);
    }
    StringBuilder ddl = new StringBuilder();
    DbImplUtil.tryLoadTableDefinition(orders, ddl);
    assertTrue(ddl.toString(), ddl.toString().matches("(?s)create table \\S*orders \\(.*foreign key \\(person_id\\) references \\S*person \\(id\\)\\s+match simple .*"));
  }

  @Test
  public void aRowIsFoundByAFilterOnAStringValue() throws Exception {
    for (String name : SOURCES) {
      Console console = new Console(name);
      String filter = DbImplUtil.composeWhereItem(new DdlBuilder(), "name", "Bob", null, console.engine.detectDatabaseDialect()).generate();
      console.run("SELECT id, name FROM person WHERE " + filter);
      assertEquals(name + ": " + filter, 1, console.rows.size());
      console.engine.dispose();
    }
  }

  @Test
  public void anUpdateWithoutAConnectionIsRejected() throws Exception {
    Console console = new Console("postgresql");
    // the driver accepts no such URL, so no connection is opened
    JdbcEngine engine = new JdbcEngine(host.getProject(), new LocalDataSource("no-connection", "org.postgresql.Driver", "jdbc:none:idetest", "ide", "ide"), null);
    engine.setOutputHandler(console);
    ActionCallback callback = new ActionCallback();
    engine.executeUpdateStatement("UPDATE person SET name = 'Ann' WHERE id = 1", callback).get();
    assertTrue(console.lines.toString(), console.lines.contains("error: Connection failed"));
    assertTrue(callback.isRejected());
    engine.dispose();
    console.engine.dispose();
  }

  @Test
  public void aWrongPasswordIsReportedNotThrown() {
    DataSource source = source("wrong-password");
    LoaderContext context = LoaderContext.loadAll(source);
    assertFalse(source.refreshMetaData(host.getProject(), null, context));
    assertTrue(context.getErrorHandler().getSummary(), context.getErrorHandler().getSummary().contains("password authentication failed for user \"ide\""));
  }
}

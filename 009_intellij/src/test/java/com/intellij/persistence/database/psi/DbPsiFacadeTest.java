/*
 * Registers a DbPsiManagerSpi that reports one data source, then checks what DbPsiFacade makes of
 * it. The facade must give one element named sales, find it again by its unique id, and parent it
 * under the project element, which lists exactly one child. Only getDataSources and
 * isDataSourceElementValid give real answers; the other hooks do nothing or return null.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class DbPsiFacadeTest {
  /** A manager with one data source, "sales". */
  private static class OneSourceManager implements DbPsiManagerSpi {
    private final Project myProject;
    /**
     * Answers only name and unique id: the test looks the source up by sales-id but expects the
     * name sales.
     */
    private final DataSourceInfo mySource = new DataSourceInfo() {
      public String getName() { return "sales"; }
      public String getUniqueId() { return "sales-id"; }
    };

    OneSourceManager(Project project) { myProject = project; }

    /**
     * Wraps the source through the project's own facade on every call, so the assertSame in the
     * test requires the facade to return one element from both getDataSources and findDataSource.
     */
    public List<DbDataSourceElement> getDataSources() {
      DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(myProject);
      return Collections.singletonList(facade.createDataSourceWrapperElement(mySource, this));
    }

    public boolean isDataSourceElementValid(DbDataSourceElement dataSourceElement) { return true; }
    public DatabaseDialect getDatabaseDialect(DbDataSourceElement dataSourceElement) { return null; }
    public void setDataSourceName(DbDataSourceElement dataSourceElement, String name) { }
    public void removeDataSource(DbDataSourceElement element) { }
    public void editDataSource(DbDataSourceElement element) { }
    public DbDataSourceElement addDataSource(DbDataSourceElement template) { return null; }
    public void tuneCreateDataSourceAction(Presentation presentation) { }
  }

  @Test
  public void theFacadeShowsTheDataSourcesOfARegisteredManagerUnderTheProjectElement() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(DbPsiFacadeTest.class.getClassLoader());
    Project project = host.getProject();
    // The point is registered under the EP_NAME string, and the manager is added after the
    // plug-ins load, before the facade is first asked for data sources.
    Extensions.registerExtensionPoint(DbPsiManagerSpi.EP_NAME.getName(), DbPsiManagerSpi.class);
    Extensions.registerExtension(DbPsiManagerSpi.EP_NAME.getName(), Collections.singletonMap("implementation", "test"),
                                 new OneSourceManager(project));

    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    DbDataSourceElement[] dataSources = facade.getDataSources();

    assertEquals(1, dataSources.length);
    assertEquals("sales", dataSources[0].getName());
    assertSame(dataSources[0], facade.findDataSource("sales-id"));
    assertSame(facade.getProjectElement(), dataSources[0].getDbParent());
    // A count of one means no other manager's sources appear under the project element.
    assertEquals(1, facade.getProjectElement().getDbChildren().size());
  }
}

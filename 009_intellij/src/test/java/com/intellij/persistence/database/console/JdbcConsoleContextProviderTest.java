/*
 * Loads the plug-ins into a Host, checks that no creation failure came from the console, diff or
 * run-action packages, and finds the ConsoleContextProvider registered with id JDBC. A context
 * made by that provider is saved to an element and loaded into a new context. The data source id
 * must survive that round trip and a clone, and the loaded context must keep the same provider.
 * Last, getConsoleJarPath must give the class path root that holds the provider's class file.
 */
package com.intellij.persistence.database.console;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.run.ConsoleContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.jdom.Element;
import org.junit.Test;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class JdbcConsoleContextProviderTest {
  @Test
  public void theRegisteredJdbcProviderKeepsItsDataSourceAcrossSaveLoadAndClone() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JdbcConsoleContextProviderTest.class.getClassLoader());
    Project project = host.getProject();
    // The console, compare and table result actions this part registers are all created.
    for (String failure : host.getFailures()) {
      // matches must cover the whole failure text, so only failures that start with one of these
      // package names fail the test.
      assertTrue(failure, !failure.matches("com\\.intellij\\.persistence\\.(database\\.console|database\\.diff|run\\.actions)\\..*"));
    }

    ConsoleContextProvider jdbc = null;
    for (ConsoleContextProvider provider : Extensions.getExtensions(ConsoleContextProvider.EP_NAME)) {
      // If several providers share that id, the loop keeps the last one.
      if ("JDBC".equals(provider.getId())) jdbc = provider;
    }
    assertNotNull(jdbc);

    JdbcConsoleContextProvider.JdbcConsoleContext context = (JdbcConsoleContextProvider.JdbcConsoleContext)jdbc.createConsoleContext();
    context.setDataSourceId("sales-id");
    Element stored = new Element("context");
    stored.addContent(context.getState(project));

    JdbcConsoleContextProvider.JdbcConsoleContext loaded = (JdbcConsoleContextProvider.JdbcConsoleContext)jdbc.createConsoleContext();
    loaded.loadState(project, stored);
    assertEquals("sales-id", loaded.getDataSourceId());
    assertEquals("sales-id", ((JdbcConsoleContextProvider.JdbcConsoleContext)loaded.clone()).getDataSourceId());
    // Compared by identity: the loaded context must hold the very instance found above.
    assertTrue(loaded.getProvider() == jdbc);

    // The console jar is the class path root holding the given main class.
    File root = new File(JdbcConsoleContextProvider.getConsoleJarPath(JdbcConsoleContextProvider.class, JdbcConsoleContextProvider.class.getName()));
    assertTrue(root.getPath(), new File(root, "com/intellij/persistence/database/console/JdbcConsoleContextProvider.class").isFile());
  }
}

/*
 * Opens the Rails shop project, asks only the Rails data source provider for the data sources of
 * its database.yml and adds each one to the project before any test runs. The first test compares
 * what was read and checks that each source connects; the second loads the tables of each source
 * and then checks that the Order model navigates to its table in both. Both tests find the added
 * sources again by name through DataSourceManager.
 */
package com.intellij.persistence.database.rails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.persistence.database.autoconfig.DataSourceUtil;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/**
 * The registered provider reads the data sources of the small Rails application's config/database.yml (MariaDB and
 * PostgreSQL on this machine, as .ci/run starts them); its unknown adapter gives none.
 */
public class RailsDataSourcesJobsTest {
  private static Host host;
  /**
   * One line per data source, name, first driver, first URL and first user, sorted for comparison.
   */
  private static final List<String> ourFound = new ArrayList<>();
  /**
   * Names in the order the provider gave them, used to look the added sources up again.
   */
  private static final List<String> ourNames = new ArrayList<>();

  /** The small Rails application opened as the project, and the data sources its database.yml gives added to it. */
  @BeforeClass
  public static void openShop() throws Exception {
    // Output goes to a buffer that nothing reads.
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.setProjectDir(new File(RailsDataSourcesJobsTest.class.getResource("/rails/shop").toURI()).toPath());
    host.loadPlugins(RailsDataSourcesJobsTest.class.getClassLoader());
    for (DataSourceInfoProvider provider : Extensions.getExtensions(DataSourceInfoProvider.EP_NAME)) {
      // Skips every other registered provider, so only database.yml is read.
      if (!(provider instanceof RailsDataSourceInfoProvider)) continue;
      for (Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo> pair : provider.getDataSources(host.getProject())) {
        DataSourceInfoProvider.DataSourceInfo info = pair.second;
        ourNames.add(info.getName());
        // Only the first of each list of variants is compared.
        ourFound.add(info.getName() + " " + info.getDriverVariants().get(0) + " " + info.getUrlVariants().get(0) + " " + info.getUserNameVariants().get(0));
        try {
          DataSourceUtil.createAndAddDataSource(host.getProject(), info);
        }
        catch (IllegalStateException refused) {
          // the data source is added; then the tool window is shown, which asks for the plug-in verification
          assertEquals("the plug-in is not verified", refused.getMessage());
        }
      }
    }
    // Sorted so the assertion does not depend on the provider's order.
    Collections.sort(ourFound);
  }

  private static List<LocalDataSource> sources() {
    List<LocalDataSource> sources = new ArrayList<>();
    // Looked up by the same names as added; the cast assumes each added source is a
    // LocalDataSource.
    for (String name : ourNames) sources.add((LocalDataSource)DataSourceManager.getInstance(host.getProject()).getDataSourceByName(name));
    return sources;
  }

  @Test
  public void theApplicationsDatabaseYmlGivesDataSourcesThatConnect() throws Exception {
    // The unknown adapter in database.yml must give no entry, so exactly these two remain.
    assertEquals(List.of("Rails shop: development com.mysql.jdbc.Driver jdbc:mysql://127.0.0.1:3306/idetest ide",
                         "Rails shop: test org.postgresql.Driver jdbc:postgresql://127.0.0.1:5432/idetest ide"), ourFound);
    for (LocalDataSource source : sources()) {
      // A context with an empty selection loads nothing and so only tests the connection.
      LoaderContext context = new LoaderContext(source);
      // On failure the message shows the URL and the collected errors.
      assertTrue(source.getUrl() + ": " + context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
    }
  }

  @Test
  public void aModelNavigatesToItsTableInTheApplicationsDataSources() throws Exception {
    for (LocalDataSource source : sources()) {
      // the schemas to load, as the user picks them in the data source's properties
      source.setSchemaName(source.getUrl().startsWith("jdbc:mysql") ? "idetest.*" : "idetest.public");
      // loadAll selects the source, all tables and all procedures, limited to the schema set
      // above.
      assertTrue(source.refreshMetaData(host.getProject(), null, LoaderContext.loadAll(source)));
      // Makes the freshly loaded tables available to the rest of the project.
      DataSourceManager.getInstance(host.getProject()).updateDataSource(source);
    }
    // the Order model's table (the inflector's "orders") in each data source, through the registered goto-related providers
    PsiFile model = host.open(new File(RailsDataSourcesJobsTest.class.getResource("/rails/shop/app/models/order.rb").toURI()).getPath());
    List<String> tables = new ArrayList<>();
    for (GotoRelatedProvider provider : Extensions.<GotoRelatedProvider>getExtensions("com.intellij.gotoRelatedProvider")) {
      // The element at offset 0 of the model file is what navigation starts from.
      for (GotoRelatedItem item : provider.getItems(model.findElementAt(0))) {
        // Only table targets count; other related items from the providers are ignored.
        if (item.getElement() instanceof DbTableElement) {
          DbTableElement table = (DbTableElement)item.getElement();
          tables.add(table.getDataSource().getName() + " " + table.getName());
        }
      }
    }
    // Sorted so the order of providers and sources does not matter.
    Collections.sort(tables);
    assertEquals(List.of("Rails shop: development orders", "Rails shop: test orders"), tables);
  }
}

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
import com.intellij.psi.PsiElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import start.Host;

/**
 * The registered provider reads the data sources of the small Rails application's config/database.yml (MariaDB and
 * PostgreSQL on this machine, as .ci/run starts them); its unknown adapter gives none.
 */
public class RailsDataSourcesJobsTest {
  @Test
  public void theApplicationsDatabaseYmlGivesDataSourcesThatConnect() throws Exception {
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.setProjectDir(new File(RailsDataSourcesJobsTest.class.getResource("/rails/shop").toURI()).toPath());
    host.loadPlugins(RailsDataSourcesJobsTest.class.getClassLoader());
    List<String> found = new ArrayList<>();
    List<DataSourceInfoProvider.DataSourceInfo> infos = new ArrayList<>();
    for (DataSourceInfoProvider provider : Extensions.getExtensions(DataSourceInfoProvider.EP_NAME)) {
      if (!(provider instanceof RailsDataSourceInfoProvider)) continue;
      for (Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo> pair : provider.getDataSources(host.getProject())) {
        DataSourceInfoProvider.DataSourceInfo info = pair.second;
        found.add(info.getName() + " " + info.getDriverVariants().get(0) + " " + info.getUrlVariants().get(0) + " " + info.getUserNameVariants().get(0));
        infos.add(info);
      }
    }
    Collections.sort(found);
    assertEquals(List.of("Rails shop: development com.mysql.jdbc.Driver jdbc:mysql://127.0.0.1:3306/idetest ide",
                         "Rails shop: test org.postgresql.Driver jdbc:postgresql://127.0.0.1:5432/idetest ide"), found);
    for (DataSourceInfoProvider.DataSourceInfo info : infos) {
      try {
        DataSourceUtil.createAndAddDataSource(host.getProject(), info);
      }
      catch (IllegalStateException refused) {
        // the data source is added; then the tool window is shown, which asks for the plug-in verification
        assertEquals("the plug-in is not verified", refused.getMessage());
      }
      LocalDataSource source = (LocalDataSource)DataSourceManager.getInstance(host.getProject()).getDataSourceByName(info.getName());
      LoaderContext context = new LoaderContext(source);
      assertTrue(source.getUrl() + ": " + context.getErrorHandler().getSummary(), source.refreshMetaData(host.getProject(), null, context));
    }
  }
}

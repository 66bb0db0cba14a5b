/*
 * Static helpers that turn a DataSourceInfo into a LocalDataSource and bring the project's data
 * source manager in line with newly found infos. updateDataSources patches matching sources in
 * place and reports the rest. The caller then passes those to createAndAddDataSource, which builds
 * each one through convertToLocalDataSource and puts it in under the same name.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DataSourceUtil {
  private DataSourceUtil() {
  }

  public static LocalDataSource createAndAddDataSource(final Project project, final DataSourceInfo info) {
    // Only the first driver variant is used; an empty variant collection makes next() throw
    // NoSuchElementException.
    String driver = info.getDriverVariants().iterator().next();
    final LocalDataSource newDataSource = convertToLocalDataSource(info);
    // When the info carried no driver jars, the classpath falls back to the files recorded for
    // this driver class in DownloadedDriversHolder.
    if (newDataSource.getClasspathElements().isEmpty()) {
      newDataSource.getClasspathElements().addAll(SimpleClasspathElementFactory.createElements(DownloadedDriversHolder.getInstance().getDownloaded(driver)));
    }
    final DataSourceManagerEx datasourceManager = DataSourceManagerEx.getInstanceEx(project);
    // Names act as keys: a source with the same name is removed first, so the new one replaces it
    // rather than appearing twice.
    final DataSource oldDataSource = datasourceManager.getDataSourceByName(newDataSource.getName());
    if (oldDataSource != null) {
      datasourceManager.removeDataSource(oldDataSource);
    }
    datasourceManager.addDataSource(newDataSource);
    DatabaseView.getDatabaseToolWindow(project);
    return newDataSource;
  }

  public static Set<DataSourceInfo> updateDataSources(final Project project, final ArrayList<Pair<PsiElement, DataSourceInfo>> sources) {
    final DataSourceManagerImpl manager = (DataSourceManagerImpl)DataSourceManager.getInstance(project);
    Set<DataSourceInfo> missing = new HashSet<DataSourceInfo>();
    for (Pair<PsiElement, DataSourceInfo> pair : sources) {
      DataSourceInfo info = pair.second;
      final LocalDataSource source = (LocalDataSource)manager.getDataSourceByName(info.getName());
      if (source != null) {
        // A source is rebuilt rather than patched when it has no driver jars or its driver class
        // differs from the first variant. It is removed here and reported back so the caller can
        // recreate it.
        if (source.getClasspathElements().isEmpty() || !source.getDriverClass().equals(info.getDriverVariants().iterator().next())) {
          manager.removeDataSource(source);
          missing.add(info);
          continue;
        }

        // Otherwise the existing source keeps its classpath and driver, and only its URL, user
        // name and password are refreshed, each empty when no variant is given.
        source.setUrl(ContainerUtil.getFirstItem(info.getUrlVariants(), ""));
        source.setUsername(ContainerUtil.getFirstItem(info.getUserNameVariants(), ""));
        source.setPassword(ContainerUtil.getFirstItem(info.getPasswordVariants(), ""));
      }
      else {
        missing.add(info);
      }
    }
    return missing;
  }

  public static LocalDataSource convertToLocalDataSource(final DataSourceInfo info) {
    final LocalDataSource dataSource = new LocalDataSource(info.getName(),
                                                           ContainerUtil.getFirstItem(info.getDriverVariants(), ""),
                                                           ContainerUtil.getFirstItem(info.getUrlVariants(), ""),
                                                           ContainerUtil.getFirstItem(info.getUserNameVariants(), ""),
                                                           ContainerUtil.getFirstItem(info.getPasswordVariants(), ""));
    // The first driver-jar variant is one classpath string. For example, "/lib/a.jar:/lib/b.jar:"
    // on Unix splits into two paths, because split drops the trailing empty piece, and each path
    // becomes a file URL classpath element.
    final String classPath = ContainerUtil.getFirstItem(info.getDriverJarsVariants());
    if (classPath != null) {
      for (String path : classPath.split(File.pathSeparator)) {
        dataSource.getClasspathElements().addAll(SimpleClasspathElementFactory.createElements(VfsUtil.pathToUrl(path)));
      }
    }

    return dataSource;
  }
}

/*
 * Extends the data source manager with add and remove operations; getInstanceEx casts whatever
 * getInstance returns, so a registered manager of another type fails with ClassCastException.
 */
package com.intellij.j2ee.openapi.ex;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.project.Project;

public abstract class DataSourceManagerEx extends DataSourceManager {
  public static DataSourceManagerEx getInstanceEx(Project project) {
    return (DataSourceManagerEx) getInstance(project);
  }

  public abstract void addDataSource(DataSource m);

  public abstract void removeDataSource(DataSource m);

}

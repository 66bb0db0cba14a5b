/*
 * Keeps the project's SQL data sources in memory and saves them through the platform's
 * persisted-state mechanism, either in the project file or in sqlDataSources.xml under the config
 * directory. getState builds a fresh snapshot from each source's own state, and loadState rebuilds
 * the whole list from such a snapshot. Adding or removing a source also creates or drops its file
 * pointers.
 */
package com.intellij.sql.database;

import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

@com.intellij.openapi.components.State(name = "SqlDataSourceStorage",
       storages = {
         @Storage(file = "$PROJECT_FILE$"),
         @Storage(file = "$PROJECT_CONFIG_DIR$/sqlDataSources.xml", scheme = StorageScheme.DIRECTORY_BASED)
       })
public class SqlDataSourceStorage implements PersistentStateComponent<SqlDataSourceStorage.State> {
  private final Project myProject;
  private final ArrayList<SqlDataSource> myDataSources = new ArrayList<SqlDataSource>();

  public static SqlDataSourceStorage getInstance(Project project) {
    return ServiceManager.getService(project, SqlDataSourceStorage.class);
  }

  public SqlDataSourceStorage(Project project, DataSourceManager dataSourceManager) {
    myProject = project;
  }

  public State getState() {
    State state = new State();
    for (SqlDataSource dataSource : myDataSources) {
      state.dataSources.add(dataSource.getState());
    }
    return state;
  }

  public void loadState(State state) {
    // Clearing first makes each load replace the list rather than append duplicates.
    myDataSources.clear();
    for (SqlDataSource.State dataSourceState : state.dataSources) {
      // Each source starts with null arguments and is filled from saved state before init; its
      // file pointers are created only after it joins the list.
      SqlDataSource dataSource = new SqlDataSource(null, myProject, null);
      dataSource.loadState(dataSourceState);
      dataSource.init();
      myDataSources.add(dataSource);
      dataSource.initFilePointers();
    }
  }

  public List<SqlDataSource> getDataSources() {
    // A copy, so callers cannot change the stored list through it.
    return new ArrayList<SqlDataSource>(myDataSources);
  }

  public void removeDataSource(SqlDataSource dataSource) {
    myDataSources.remove(dataSource);
    dataSource.dropFilePointers();
  }

  public void addDataSource(SqlDataSource dataSource) {
    myDataSources.add(dataSource);
    dataSource.initFilePointers();
  }

  public static class State {
    public List<SqlDataSource.State> dataSources = new ArrayList<SqlDataSource.State>();
  }
}

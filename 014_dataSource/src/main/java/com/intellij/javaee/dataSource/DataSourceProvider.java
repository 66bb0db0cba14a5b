package com.intellij.javaee.dataSource;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.Nullable;

/** Makes the data sources of one kind other than the local JDBC one (such as those an application server defines). */
public interface DataSourceProvider {
  /** A new data source of this kind with the given name, or null when none can be made. */
  @Nullable
  DataSource createNewDataInstance(Project project, String name);
}

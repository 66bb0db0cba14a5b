/*
 * Callback interface with one method per kind of change, each given the data source concerned.
 */
package com.intellij.javaee.dataSource;

import java.util.EventListener;

/** Hears of data sources added to, removed from or changed in a data source manager. */
public interface DataSourceListener extends EventListener {
  void dataSourceAdded(DataSource dataSource);

  void dataSourceRemoved(DataSource dataSource);

  void dataSourceChanged(DataSource dataSource);
}

/*
 * Pairs a database data source element with a console run configuration as one tree item; two
 * items are equal only when both parts are equal, and the hash combines both parts.
 */
package com.intellij.persistence.database.view;

import com.intellij.ide.util.treeView.WeighedItem;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.run.ConsoleRunConfiguration;

class ConnectionInfo implements WeighedItem {
  public final DbDataSourceElement myDataSource;
  public final ConsoleRunConfiguration myConfiguration;

  public ConnectionInfo(final DbDataSourceElement dataSource, final ConsoleRunConfiguration configuration) {
    myDataSource = dataSource;
    myConfiguration = configuration;
  }

  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ConnectionInfo that = (ConnectionInfo)o;

    if (!myConfiguration.equals(that.myConfiguration)) return false;
    if (!myDataSource.equals(that.myDataSource)) return false;

    return true;
  }

  public int hashCode() {
    int result = myDataSource.hashCode();
    result = 31 * result + myConfiguration.hashCode();
    return result;
  }

  /**
   * Every connection item carries this same fixed weight.
   */
  public int getWeight() {
    return 10;
  }
}

/*
 * JDBC driver class, URL and user name for opening a connection.
 */
package com.intellij.persistence.database;

/** How to connect to a data source through JDBC. */
public interface DatabaseConnectionInfo {
  String getDriverClass();

  String getUrl();

  String getUsername();
}

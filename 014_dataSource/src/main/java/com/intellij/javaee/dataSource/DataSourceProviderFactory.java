/*
 * Extension point through which the source names of data sources are mapped to providers.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.Nullable;

/** Gives the provider of the data sources stored under a source name. */
public interface DataSourceProviderFactory {
  ExtensionPointName<DataSourceProviderFactory> EP_NAME = ExtensionPointName.create("com.intellij.javaee.dataSourceProviderFactory");

  /**
   * Null when this factory does not handle the name.
   */
  @Nullable
  DataSourceProvider getDataSourceProvider(String sourceName);
}

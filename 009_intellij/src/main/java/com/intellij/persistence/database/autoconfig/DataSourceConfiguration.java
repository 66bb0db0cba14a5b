/*
 * Read-only view of a parsed database connection setting; every getter may return null when the
 * configuration leaves that value out.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.Nullable;

public interface DataSourceConfiguration {
  @Nullable
  String getDatabase();

  @Nullable
  String getHost();

  @Nullable
  String getPort();

  @Nullable
  String getUserName();

  @Nullable
  String getPassword();

  @Nullable
  String getOption(final String name);

  @Nullable
  VirtualFile getApplicationRoot();
}

/*
 * Reports which SQL dialect each project's data sources use. A source is keyed by the dialect
 * mapped to its first file, or "empty" when it has no files. Each source yields a descriptor with
 * count 1, and the descriptors are collected into a set under the "sql-datasource" group.
 */
package com.intellij.sql.statistic;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.database.SqlDataSourceStorage;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SqlDataSourceUsageCollector extends AbstractApplicationUsagesCollector {
  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    final SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    return ContainerUtil.map2Set(SqlDataSourceStorage.getInstance(project).getDataSources(), new Function<SqlDataSource, UsageDescriptor>() {
      public UsageDescriptor fun(SqlDataSource dataSource) {
        final VirtualFile first = ContainerUtil.getFirstItem(Arrays.asList(dataSource.getFiles()), null);
        // A source whose files map to different dialects is counted only under its first file's
        // dialect.
        final String id = first == null ? "empty" : mappings.getMapping(first).getID();
        return new UsageDescriptor(id, 1);
      }
    });
  }

  @NotNull
  @Override
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create("sql-datasource", 100.0);
  }
}

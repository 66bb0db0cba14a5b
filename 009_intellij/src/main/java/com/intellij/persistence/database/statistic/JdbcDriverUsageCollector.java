/*
 * Reports, per project, the JDBC driver class names configured on its data sources, as a group of
 * usage statistics. getProjectUsages adds one descriptor with count 1 per data source that has a
 * driver name, and getGroupId names the group they belong to.
 */
package com.intellij.persistence.database.statistic;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.util.containers.HashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JdbcDriverUsageCollector extends AbstractApplicationUsagesCollector {
    @NotNull
    public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
        final Set<UsageDescriptor> result = new HashSet<UsageDescriptor>();
        for (DataSource each : DataSourceManager.getInstance(project).getDataSources()) {
            // Only data sources that are also DatabaseConnectionInfo carry a driver class. Any
            // other source yields null here.
            final String driver = each instanceof DatabaseConnectionInfo ? ((DatabaseConnectionInfo)each).getDriverClass() : null;
            // Skips both the null from non-connection sources and empty driver strings, so neither
            // shows up in the statistics.
            if (StringUtil.isNotEmpty(driver)) {
                result.add(new UsageDescriptor(driver, 1));
            }
        }
        return result;
    }

    @NotNull
    public GroupDescriptor getGroupId() {
        // Kept apart from the "jdbc-datasource" group, so driver names and product names are
        // counted separately.
        return GroupDescriptor.create("jdbc-driver", 100);
    }
}

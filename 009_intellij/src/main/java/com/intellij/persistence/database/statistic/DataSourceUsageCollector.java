/*
 * Reports, per project, which database products its data sources use, as a group of usage
 * statistics. getProjectUsages turns each data source into a descriptor, and getGroupId names the
 * group that these descriptors are filed under.
 */
package com.intellij.persistence.database.statistic;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.HashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DataSourceUsageCollector extends AbstractApplicationUsagesCollector {
    @NotNull
    public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
        final Set<UsageDescriptor> result = new HashSet<UsageDescriptor>();
        for (DataSource each : DataSourceManager.getInstance(project).getDataSources()) {
            // The key is the product name and version joined by a slash, e.g. name "X" and version
            // "9" give "X/9". Each descriptor counts 1.
            result.add(new UsageDescriptor(each.getDatabaseProductName() + "/" + each.getDatabaseProductVersion(), 1));
        }
        return result;
    }

    @NotNull
    public GroupDescriptor getGroupId() {
        // Shares the numeric argument with the driver collector but uses its own group id.
        return GroupDescriptor.create("jdbc-datasource", 100);
    }

}

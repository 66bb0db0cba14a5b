// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.internal.statistic;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;
import java.util.Set;

/** Stand-in for com.intellij.internal.statistic.AbstractApplicationUsagesCollector: only what this project calls, see stubs/README.md. */
public class AbstractApplicationUsagesCollector {
  /**
   * Gives null here, where the host's class leaves this method abstract for each collector.
   */
  public Set<UsageDescriptor> getProjectUsages(Project p0) throws CollectUsagesException { return null; }
  public GroupDescriptor getGroupId() { return null; }
}

/*
 * Reports one usage, "loaded scripts", whose count is the number of script folder paths in the
 * application-wide extension settings. The project argument is not read, so every project yields
 * the same value. An empty path list still produces the descriptor, with a count of zero.
 */
package org.jetbrains.plugins.ruby.statistic;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.RubyMineExtensionsSettings;

public class RubyScriptsUsageCollector extends AbstractApplicationUsagesCollector {
  @Override
  @NotNull
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    final int folderCount = RubyMineExtensionsSettings.getInstance().getScriptFoldersPaths().size();
    return Collections.singleton(new UsageDescriptor("loaded scripts", folderCount));
  }

  @Override
  @NotNull
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create("ruby-custom-scripts");
  }
}

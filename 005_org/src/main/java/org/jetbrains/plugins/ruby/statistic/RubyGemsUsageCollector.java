/*
 * Counts gem names across Ruby-enabled modules under the group "ruby-gems-names", with each gem
 * returned for a module adding one to the count for its name.
 */
package org.jetbrains.plugins.ruby.statistic;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.openapi.module.Module;

import gnu.trove.TObjectIntHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;

public class RubyGemsUsageCollector extends ModuleUsageCollector {
  @Override
  @NotNull
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create("ruby-gems-names");
  }

  @Override
  protected void addUsagesForModule(TObjectIntHashMap<String> result, Module module) {
    // A gem found in three modules ends up as the descriptor (name, 3), and a module with no gems
    // adds nothing.
    for (final GemInfo gem : GemManager.getAllGems(module)) {
      addUsage(result, gem.getName());
    }
  }
}

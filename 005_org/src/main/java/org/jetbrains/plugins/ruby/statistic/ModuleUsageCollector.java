/*
 * Counts string usage keys across the modules of a project that have Ruby support and turns the
 * counts into usage descriptors. getProjectUsages walks every module, skips those without Ruby
 * support and hands each remaining one to the subclass's addUsagesForModule. That method records
 * keys through addUsage into one count map shared for the whole call, which is then converted into
 * one descriptor per distinct key.
 */
package org.jetbrains.plugins.ruby.statistic;

import com.intellij.internal.statistic.AbstractApplicationUsagesCollector;
import com.intellij.internal.statistic.beans.UsageDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.hash.HashSet;

import gnu.trove.TObjectIntHashMap;
import gnu.trove.TObjectIntProcedure;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public abstract class ModuleUsageCollector extends AbstractApplicationUsagesCollector {
  @NotNull
  @Override
  public Set<UsageDescriptor> getProjectUsages(@NotNull Project project) {
    final TObjectIntHashMap<String> result = new TObjectIntHashMap<String>();
    for (final Module module : ModuleManager.getInstance(project).getModules()) {
      if (RModuleUtil.hasRubySupport(module)) {
        addUsagesForModule(result, module);
      }
    }
    final Set<UsageDescriptor> usages = new HashSet<UsageDescriptor>();
    // Returning true from the procedure keeps the iteration going over every entry.
    result.forEachEntry(new TObjectIntProcedure<String>() {
      @Override
      public boolean execute(String key, int count) {
        usages.add(new UsageDescriptor(key, count));
        return true;
      }
    });
    return usages;
  }

  /**
   * Implementations add zero or more keys for the given module through addUsage.
   */
  protected abstract void addUsagesForModule(TObjectIntHashMap<String> result, Module module);

  /**
   * Increments the count for usage, starting it at 1 when the key is new, so adding "rails" twice
   * leaves it at 2.
   */
  protected static void addUsage(TObjectIntHashMap<String> usages, String usage) {
    if (usages.containsKey(usage)) {
      usages.adjustValue(usage, 1);
    } else {
      usages.put(usage, 1);
    }
  }
}

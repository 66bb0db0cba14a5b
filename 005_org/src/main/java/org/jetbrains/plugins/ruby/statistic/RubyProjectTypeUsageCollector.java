/*
 * Sorts each Ruby-enabled module into exactly one project type and counts modules per type. A
 * Rails app is keyed by its shortened Rails gem version and a RubyMotion module by its SDK
 * version. Any other module is counted as "gem" or "plain ruby".
 */
package org.jetbrains.plugins.ruby.statistic;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.openapi.module.Module;

import gnu.trove.TObjectIntHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

public class RubyProjectTypeUsageCollector extends ModuleUsageCollector {
  @Override
  @NotNull
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create("ruby-project-type");
  }

  @Override
  protected void addUsagesForModule(TObjectIntHashMap<String> result, Module module) {
    // The checks run in this order, so a module that is both a Rails app and RubyMotion is counted
    // only as Rails.
    if (RailsApp.fromModule(module) != null) {
      final GemInfo rails = GemManager.findGem(module, "rails");
      // A Rails app whose rails gem is not found is recorded as "rails unknown".
      addUsage(result, "rails " + (rails != null ? shortenVersion(rails.getRealVersion()) : "unknown"));
    } else if (RubyMotionUtil.hasRubyMotionSupport(module)) {
      addUsage(result, "motion " + RubyMotionUtil.getSdkVersion(module));
    } else {
      addUsage(result, isGemModule(module) ? "gem" : "plain ruby");
    }
  }

  private static boolean isGemModule(Module module) {
    return GemUtil.isGemModule(module);
  }

  /**
   * Keeps only the first two dot-separated parts: "4.2.1" becomes "4.2", while "4.2" or "5" come
   * back unchanged, and a null version gives "edge".
   */
  private static String shortenVersion(String version) {
    if (version == null) {
      return "edge";
    }
    
    final String[] s = version.split("\\.");
    if (s.length > 2) {
      return s[0] + "." + s[1];
    }
    return version;
  }
}

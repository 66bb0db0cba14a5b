/*
 * Counts the Ruby interpreters used by Ruby-enabled modules, keyed by the SDK's display text with
 * RVM and gemset details removed. Modules without a Ruby SDK add nothing.
 */
package org.jetbrains.plugins.ruby.statistic;

import com.intellij.internal.statistic.beans.GroupDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;

import gnu.trove.TObjectIntHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.ui.RubySdkRenderer;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;

public class RubySdkUsageCollector extends ModuleUsageCollector {
  @Override
  @NotNull
  public GroupDescriptor getGroupId() {
    return GroupDescriptor.create("ruby-sdk-version");
  }

  @Override
  protected void addUsagesForModule(final TObjectIntHashMap<String> result, final Module module) {
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    if (sdk != null) {
      // replaceFirst removes the first "RVM:" label and any whitespace after it from the rendered
      // SDK text.
      String interpreter = RubySdkRenderer.getSdkText(sdk, false, true).replaceFirst("RVM:\\s*", "");
      final String gemset = RVMSupportUtil.getGemset(sdk);
      if (gemset != null) {
        // With the gemset suffix removed, modules using different gemsets of one interpreter are
        // counted under the same key.
        interpreter = interpreter.replace(RubySdkType.getGemsetSuffix(gemset), "");
      }
      addUsage(result, interpreter);
    }
  }
}

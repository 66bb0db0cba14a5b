/*
 * Undo record for a change to an SDK's ignore-global-gemset setting: it keeps the SDK and a flag
 * value, and undo reapplies that flag by passing both to RVMSupportUtil.updateSdk.
 */
package org.jetbrains.plugins.ruby.settings.commands;

import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.settings.RubyIdeSdkConfigurable;

public class ChangeIgnoreGlobalGemsetCommand extends BaseSdkCommand
{
  private final boolean ignoreGlobalGemset;

  public ChangeIgnoreGlobalGemsetCommand(Sdk sdk, boolean ignoreGlobalGemset)
  {
    super(sdk);
    this.ignoreGlobalGemset = ignoreGlobalGemset;
  }

  @Override
  public void undo(RubyIdeSdkConfigurable configurable)
  {
    RVMSupportUtil.updateSdk(mySdk, ignoreGlobalGemset);
  }
}

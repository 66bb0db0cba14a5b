/*
 * Undo record for an SDK that was added: undo takes it back out by passing the stored SDK to
 * SdkConfigurationUtil.removeSdk.
 */
package org.jetbrains.plugins.ruby.settings.commands;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;

import org.jetbrains.plugins.ruby.settings.RubyIdeSdkConfigurable;

public class AddSdkCommand extends BaseSdkCommand
{
  public AddSdkCommand(Sdk sdk)
  {
    super(sdk);
  }

  @Override
  public void undo(RubyIdeSdkConfigurable configurable)
  {
    SdkConfigurationUtil.removeSdk(mySdk);
  }
}

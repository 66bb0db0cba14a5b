/*
 * Undo record for an SDK that was removed: undo registers the stored SDK again through
 * SdkConfigurationUtil.addSdk.
 */
package org.jetbrains.plugins.ruby.settings.commands;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;

import org.jetbrains.plugins.ruby.settings.RubyIdeSdkConfigurable;

public class RemoveSdkCommand extends BaseSdkCommand
{
  public RemoveSdkCommand(Sdk sdk)
  {
    super(sdk);
  }

  @Override
  public void undo(RubyIdeSdkConfigurable configurable)
  {
    SdkConfigurationUtil.addSdk(mySdk);
  }
}

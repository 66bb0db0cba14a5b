/*
 * Undo record for a language-level change on an SDK: it keeps the SDK and a LanguageLevel, and
 * undo passes both, together with the project taken from the configurable, to
 * RubySdkUtil.updateSdk.
 */
package org.jetbrains.plugins.ruby.settings.commands;

import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.settings.RubyIdeSdkConfigurable;

public class ChangeLanguageLevelCommand extends BaseSdkCommand
{
  private final LanguageLevel languageLevel;

  public ChangeLanguageLevelCommand(Sdk sdk, LanguageLevel languageLevel)
  {
    super(sdk);
    this.languageLevel = languageLevel;
  }

  @Override
  public void undo(RubyIdeSdkConfigurable configurable)
  {
    RubySdkUtil.updateSdk(mySdk, languageLevel, configurable.getProject());
  }
}

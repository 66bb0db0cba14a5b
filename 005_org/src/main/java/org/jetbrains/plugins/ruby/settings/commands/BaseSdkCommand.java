/*
 * Common base of the SDK undo commands: it holds the SDK a command acts on, and subclasses revert
 * one change to it in undo.
 */
package org.jetbrains.plugins.ruby.settings.commands;

import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.plugins.ruby.settings.RubyIdeSdkConfigurable;

public abstract class BaseSdkCommand
{
  protected final Sdk mySdk;

  public BaseSdkCommand(Sdk sdk)
  {
    mySdk = sdk;
  }

  public abstract void undo(RubyIdeSdkConfigurable configurable);
}

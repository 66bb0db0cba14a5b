/*
 * A GemInfo placeholder that stands for a module, the Default group or an environment rather than
 * an installed gem, and carries the Module it was made for.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;

class DummyGemInfo extends GemInfo {
  private final Module myModule;

  protected DummyGemInfo(String name,
                         Sdk sdk,
                         @NotNull Module module) {
    // Only the name and SDK are real, and the other superclass fields get fixed empty values.
    super(name, null, "", null, null, sdk, false, null, false, null, false);
    myModule = module;
  }

  public Module getModule() {
    return myModule;
  }
}

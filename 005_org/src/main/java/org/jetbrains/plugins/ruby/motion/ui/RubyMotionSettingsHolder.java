/*
 * Holds one SDK choice for RubyMotion settings; it stays null until setSdk is called.
 */
package org.jetbrains.plugins.ruby.motion.ui;

import com.intellij.openapi.projectRoots.Sdk;

public class RubyMotionSettingsHolder {
  private Sdk sdk;

  public Sdk getSdk() {
    return sdk;
  }

  public void setSdk(Sdk sdk) {
    this.sdk = sdk;
  }
}

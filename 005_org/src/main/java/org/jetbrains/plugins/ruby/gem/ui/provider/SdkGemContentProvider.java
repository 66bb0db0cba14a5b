/*
 * Live content provider: nothing is cached, and each getGems call asks GemManager again for the
 * SDK's gems.
 */
package org.jetbrains.plugins.ruby.gem.ui.provider;

import com.intellij.openapi.projectRoots.Sdk;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;

/** The gems installed in an SDK. */
public class SdkGemContentProvider implements GemContentProvider {
  private final Sdk sdk;

  public SdkGemContentProvider(@NotNull final Sdk sdk) {
    this.sdk = sdk;
  }

  @NotNull
  public Collection<GemInfo> getGems() {
    return GemManager.getInstance().getAllGems(sdk);
  }
}

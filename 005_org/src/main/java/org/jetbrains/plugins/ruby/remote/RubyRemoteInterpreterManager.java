/*
 * Defines the contract for handling remote Ruby interpreters and picks which implementation serves
 * it. getInstance reads every implementation registered under the extension point. It falls back
 * to the shared dummy manager when none is registered and otherwise uses the first one. The
 * abstract methods cover adding a remote SDK from candidate SDKs and types, and loading its
 * additional data from XML. They also cover reporting whether support is enabled or an SDK is
 * remote, and refreshing an SDK's gems copy and helpers.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;

import java.util.Arrays;
import java.util.Collection;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;

/**
 * Used to support remote interpreters
 */
public abstract class RubyRemoteInterpreterManager {
  private static final Logger LOG = Logger.getInstance(RubyRemoteInterpreterManager.class);
  public static final DummyRubyRemoteInterpreterManager DUMMY_MANAGER = new DummyRubyRemoteInterpreterManager();
  private static final ExtensionPointName<RubyRemoteInterpreterManager> EP_NAME
    = ExtensionPointName.create("org.jetbrains.plugins.ruby.remoteInterpreterManager");

  @NotNull
  public static RubyRemoteInterpreterManager getInstance() {
    final RubyRemoteInterpreterManager[] instances = EP_NAME.getExtensions();
    // With zero registered extensions the dummy is returned, so the result is never null.
    if (instances.length == 0) return DUMMY_MANAGER;
    // With two registered, the first in the array wins and the warning lists both.
    if (instances.length > 1) {
      LOG.warn("Too many ruby managers registered (" + Arrays.asList(instances) + ")");
    }
    return instances[0];
  }

  @Nullable
  public abstract Sdk addRemoteSdk(@Nullable Project project,
                                   @NotNull Collection<Sdk> rubySdkLikeObjects,
                                   @NotNull SdkType[] sdkTypes);

  /**
   * Load remote ruby sdk additional data from the XML element
   */
  @NotNull
  public abstract RubySdkAdditionalData loadRemote(@NotNull String path, @Nullable Sdk sdk, @Nullable Element element);

  public abstract boolean isEnabled();

  public abstract boolean isRemoteSdk(@Nullable String sdkHome);

  public abstract boolean isRemoteSdk(@Nullable Sdk sdk);

  public abstract void updateGemsCopy(@NotNull Sdk sdk);

  public abstract void updateHelpers(@NotNull Sdk sdk);
}

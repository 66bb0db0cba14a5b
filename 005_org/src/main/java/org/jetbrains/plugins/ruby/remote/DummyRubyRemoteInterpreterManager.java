/*
 * Fallback remote interpreter manager that reports remote support as absent. isEnabled and both
 * isRemoteSdk overloads always return false, and the two update methods do nothing. The two
 * methods that would create or load a remote SDK throw UnsupportedOperationException.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;

import java.util.Collection;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;

final class DummyRubyRemoteInterpreterManager extends RubyRemoteInterpreterManager {
  @Nullable
  public Sdk addRemoteSdk(final @Nullable Project project,
                          @NotNull final Collection<Sdk> sdkModifiableSdks,
                          @NotNull final SdkType[] sdkTypes) {

    // Throws instead of returning null, even though the result is nullable, so reaching this call
    // fails whatever the arguments are.
    throw new UnsupportedOperationException("not implemented");
  }

  @NotNull
  public RubySdkAdditionalData loadRemote(@NotNull final String sdkHome, final @Nullable Sdk sdk, final @Nullable Element remitem) {
    throw new UnsupportedOperationException("not implemented");
  }

  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean isRemoteSdk(@Nullable final String sdkHome) {
    return false;
  }

  @Override
  public boolean isRemoteSdk(@Nullable final Sdk sdk) {
    return false;
  }

  /**
   * Left empty because no SDK is ever remote here, so there is no gems copy to refresh.
   */
  @Override
  public void updateGemsCopy(@NotNull final Sdk sdk) {
  }

  @Override
  public void updateHelpers(@NotNull final Sdk sdk) {

  }
}

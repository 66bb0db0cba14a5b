/*
 * Serves remote Ruby SDKs to the rest of the plugin. Adding an SDK shows
 * RubyCreateRemoteInterpreterDialog and returns its SDK only when the user confirms. Loading from
 * XML delegates to RubyRemoteSdkAdditionalData. The gem copy and helper refreshes return at once
 * for SDKs that are not remote Ruby SDKs. For the rest they build a RubyRemoteTransfer with no
 * project from the stored remote data.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.remotesdk.RemoteSdkDataHolder;

import java.util.Collection;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/**
 * Implementation of remote Ruby interpreter support
 */
public final class RubyRemoteInterpreterManagerImpl extends RubyRemoteInterpreterManager {

  private final static Logger LOG = Logger.getInstance(RubyRemoteInterpreterManagerImpl.class);


  @Override
  public Sdk addRemoteSdk(@Nullable Project project, @NotNull Collection<Sdk> existingSdks, @NotNull SdkType[] sdkTypes) {
    if (existingSdks == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteInterpreterManagerImpl.addRemoteSdk must not be null");
    }
    if (sdkTypes == null) {
      throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteInterpreterManagerImpl.addRemoteSdk must not be null");
    }
    final RubyCreateRemoteInterpreterDialog dialog = new RubyCreateRemoteInterpreterDialog(project, existingSdks, sdkTypes);
    dialog.show();
    // A cancelled dialog yields null, so callers must handle a missing SDK.
    return dialog.isOK() ? dialog.getSdk() : null;
  }

  @Override
  @NotNull
  public RubySdkAdditionalData loadRemote(@NotNull String interpreterPath, @Nullable Sdk parent, @Nullable Element rootElement) {
    if (interpreterPath == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteInterpreterManagerImpl.loadRemote must not be null");
    }
    RubyRemoteSdkAdditionalData data;
    // A null result from loading raises IllegalStateException instead of being returned.
    data = RubyRemoteSdkAdditionalData.loadRemote(interpreterPath, parent, rootElement);
    if (data == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyRemoteInterpreterManagerImpl.loadRemote must not return null");
    }
    return data;
  }

  @Override
  public boolean isEnabled() {
    // Remote support always reports itself enabled.
    return true;
  }

  @Override
  public boolean isRemoteSdk(@Nullable String interpreterPath) {
    // The path overload decides from the interpreter path alone via RemoteSdkDataHolder, while the
    // Sdk overload checks the SDK type and its data.
    return RemoteSdkDataHolder.isRemoteSdk(interpreterPath);
  }

  @Override
  public boolean isRemoteSdk(@Nullable Sdk sdk) {
    // Both checks are needed: a Ruby SDK with local additional data, or a remote data holder on
    // another SDK type, gives false.
    return sdk != null && sdk.getSdkType() instanceof RubySdkType && sdk.getSdkAdditionalData() instanceof RubyRemoteSdkAdditionalData;
  }

  @Override
  public void updateGemsCopy(@NotNull Sdk remoteSdk) {
    if (remoteSdk == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteInterpreterManagerImpl.updateGemsCopy must not be null");
    }
    // This guard makes the refresh a silent no-op for local or non-Ruby SDKs.
    if (!isRemoteSdk(remoteSdk)) {
      return;
    }
    RubySdkAdditionalData data = RubySdkUtil.getRubySdkAdditionalData(remoteSdk);
    assert data instanceof RubyRemoteSdkAdditionalData;
    RubyRemoteSdkAdditionalData remoteData = (RubyRemoteSdkAdditionalData)data;
    LOG.info("Updating gems for " + remoteSdk);
    RubyRemoteTransfer transfer = new RubyRemoteTransfer(null, remoteData);
    // Reuses the mappings stored when the SDK was created, so only directories mapped then are
    // copied again.
    transfer.updateLocalGemsCopy(remoteData.getGemsMappings().getPathMappings());
    LOG.info("Gems for " + remoteSdk + " updated");
  }

  @Override
  public void updateHelpers(@NotNull Sdk remoteSdk) {
    if (remoteSdk == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyRemoteInterpreterManagerImpl.updateHelpers must not be null");
    }
    if (!isRemoteSdk(remoteSdk)) {
      return;
    }
    RubySdkAdditionalData data = RubySdkUtil.getRubySdkAdditionalData(remoteSdk);
    assert data instanceof RubyRemoteSdkAdditionalData;
    RubyRemoteSdkAdditionalData remoteData = (RubyRemoteSdkAdditionalData)data;
    // No project is available here, so the transfer gets null; helpers are uploaded with the same
    // flag the dialog uses.
    RubyRemoteTransfer transfer = new RubyRemoteTransfer(null, remoteData);
    transfer.uploadHelpers(true);
  }
}

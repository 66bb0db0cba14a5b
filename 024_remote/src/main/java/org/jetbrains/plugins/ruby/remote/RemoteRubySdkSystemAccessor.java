/*
 * Answers platform questions for a remote Ruby SDK: joining a folder and a name into a remote
 * path, picking the path-list separator, and normalising file-name separators. Each answer rests
 * on isWindows, which reads the target platform from the SDK's remote additional data on every
 * call.
 */
package org.jetbrains.plugins.ruby.remote;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.remotesdk.RemoteFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

final class RemoteRubySdkSystemAccessor implements RubySdkSystemAccessor {

  @NotNull
  private final Sdk mySdk;

  public RemoteRubySdkSystemAccessor(@NotNull Sdk sdk) {
    mySdk = sdk;
  }

  @NotNull
  @Override
  public String createPath(@NotNull String folder, @NotNull String name) {
    return RemoteFile.createRemoteFile(folder, name, isWindows()).getPath();
  }

  @NotNull
  @Override
  public String getPathSeparator() {
    return isWindows() ? ";" : ":";
  }

  @Override
  public boolean isWindows() {
    // The cast expects the SDK's additional data to be remote Ruby data. A null result is caught
    // only when assertions are enabled.
    RubyRemoteSdkAdditionalData data = (RubyRemoteSdkAdditionalData)mySdk.getSdkAdditionalData();
    assert data != null;
    return RubySdkUtil.isWindows(data.getPlatform());
  }

  @NotNull
  @Override
  public String toSystemDependentName(@NonNls @NotNull String aFileName) {
    // Both kinds of slash are mapped to the target's separator, so on a non-Windows target
    // "a\\b/c" becomes "a/b/c".
    final char separator = isWindows() ? '\\' : '/';
    return aFileName
      .replace('/', separator)
      .replace('\\', separator);
  }
}

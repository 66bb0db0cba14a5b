/*
 * Extension contract for keeping registered Ruby SDKs in step with a version manager's installs.
 * Implementations are found through EP_NAME.
 */
package org.jetbrains.plugins.ruby.version.management;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SdkRefresher {

  ExtensionPointName<SdkRefresher> EP_NAME = new ExtensionPointName<SdkRefresher>("org.jetbrains.plugins.ruby.rubySdkRefresher");

  void refreshSDKs();

  void removeSdk(Sdk sdk);

  void cleanUpSDKs();

  List<Sdk> getRegisteredRubySdks();

  @Nullable
  RubyVersionManager getVersionManager();

}

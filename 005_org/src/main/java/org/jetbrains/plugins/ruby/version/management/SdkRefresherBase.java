/*
 * Shared flow for syncing Ruby SDKs with a version manager. refreshSDKs first removes stale SDKs,
 * then asks the subclass for its interpreter infos and registers each one that has a type and an
 * executable and is not already present. An SDK is stale only when it is a Ruby SDK whose home no
 * longer resolves and whose path lies under the version manager's home, so SDKs the user added
 * elsewhere are kept.
 */
package org.jetbrains.plugins.ruby.version.management;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkTypeId;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public abstract class SdkRefresherBase implements SdkRefresher {
  List<Sdk> myRegisteredSdks = new ArrayList<Sdk>();

  private VirtualFileManager virtualFileManager;

  public SdkRefresherBase() {
    virtualFileManager = VirtualFileManager.getInstance();
  }

  public abstract Set<RubySdkInfo> getSdkInfos();

  /**
   * Removing from the JDK table needs a write action on the event thread. It runs at once when
   * already on that thread and is queued otherwise, so on other threads the removal happens after
   * this call returns.
   */
  public void removeSdk(@NotNull final com.intellij.openapi.projectRoots.Sdk sdk) {
    Runnable runnable = new Runnable() {
      public void run() {
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          public void run() {
            ProjectJdkTable.getInstance().removeJdk(sdk);
          }
        });
      }
    };

    if (ApplicationManager.getApplication().isDispatchThread()) {
      runnable.run();
    } else {
      ApplicationManager.getApplication().invokeLater(runnable);
    }
  }

  public void cleanUpSDKs() {
    for (final Sdk registeredSdk : ProjectJdkTable.getInstance().getAllJdks()) {
      if (!isValid(registeredSdk)) {
        removeSdk(registeredSdk);
      }
    }
  }

  public List<Sdk> getRegisteredRubySdks() {
    for (Sdk sdk : ProjectJdkTable.getInstance().getAllJdks()) {
      if (isValid(sdk)) {
        myRegisteredSdks.add(sdk);
      }
    }

    return myRegisteredSdks;
  }

  /**
   * Non-Ruby SDKs, JRuby included through its subtype, and SDKs with no home path count as valid.
   * An SDK is invalid only when neither the URL lookup nor getHomeDirectory finds its home and the
   * path starts with the manager's home path.
   */
  protected boolean isValid(Sdk sdk) {
    final SdkTypeId sdkType = sdk.getSdkType();
    final String homePath = sdk.getHomePath();

    if (!(sdkType instanceof RubySdkType) || homePath == null) {
      return true;
    }

    VirtualFile homeFile = virtualFileManager.findFileByUrl(homePath);
    if ((homeFile == null) && (sdk.getHomeDirectory() == null) && isInVersionManagerHome(homePath)) {
      return false;
    }

    return true;
  }

  private boolean isInVersionManagerHome(String homePath) {
    final RubyVersionManager versionManager = getVersionManager();
    if (versionManager != null) {
      final VirtualFile versionManagerHome = versionManager.getHome();
      if (versionManagerHome == null) {
        return false;
      }

      return homePath.startsWith(versionManagerHome.getPath());
    }

    return false;
  }

  public void refreshSDKs() {
    cleanUpSDKs();

    final Set<RubySdkInfo> sdkElements = getSdkInfos();

    for (RubySdkInfo sdkElement : sdkElements) {
      final RubySdkType sdkType = sdkElement.getSdkType();
      final VirtualFile executable = sdkElement.getRubyExecutable();

      // Infos with an unmatched folder name have a null type and are skipped here.
      if (executable != null && sdkType != null && canBeRegistered(sdkElement)) {
        sdkType.createAndAddSdk(executable, null);
      }
    }
  }

  /**
   * Returns false when a valid registered SDK has a home directory equal to this info's executable
   * and the same SDK type.
   */
  protected boolean canBeRegistered(final RubySdkInfo sdkInfo) {

    List<Sdk> rubySdks = getRegisteredRubySdks();

    for (Sdk sdk : rubySdks) {
      if (Comparing.equal(sdk.getHomeDirectory(), sdkInfo.getRubyExecutable()) && (sdk.getSdkType() == sdkInfo.getSdkType())) {
        return false;
      }
    }

    return true;
  }

}

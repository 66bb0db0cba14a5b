package com.intellij.openapi.projectRoots.impl;

/** Stand-in for com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil: only what this project calls, see stubs/README.md. */
public class SdkConfigurationUtil {
  /** Adds the SDK to the SDK table. */
  public static void addSdk(com.intellij.openapi.projectRoots.Sdk sdk) { com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().addJdk(sdk); }
  /** Removes the SDK from the SDK table. */
  public static void removeSdk(com.intellij.openapi.projectRoots.Sdk sdk) { com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().removeJdk(sdk); }
  /** Makes the SDK the project's. */
  public static void setDirectoryProjectSdk(com.intellij.openapi.project.Project project, com.intellij.openapi.projectRoots.Sdk sdk) {
    com.intellij.openapi.roots.ProjectRootManager.getInstance(project).setProjectSdk(sdk);
  }
  /** The paths that are no existing SDK's home. */
  public static java.util.List<String> filterExistingPaths(com.intellij.openapi.projectRoots.SdkType sdkType, java.util.Collection<String> paths,
                                                           com.intellij.openapi.projectRoots.Sdk[] sdks) {
    return filterExistingPaths(sdkType, paths.toArray(new String[0]), sdks);
  }
  /** The paths that are no existing SDK's home. */
  public static java.util.List<String> filterExistingPaths(com.intellij.openapi.projectRoots.SdkType sdkType, String[] paths,
                                                           com.intellij.openapi.projectRoots.Sdk[] sdks) {
    java.util.List<String> result = new java.util.ArrayList<String>();
    outer:
    for (String path : paths) {
      for (com.intellij.openapi.projectRoots.Sdk sdk : sdks) {
        if (path.equals(sdk.getHomePath())) continue outer;
      }
      result.add(path);
    }
    return result;
  }
  /** The stand-in host has no home chooser: it is as if the user cancelled, the callback gets null. */
  public static void createSdk(com.intellij.openapi.project.Project project, com.intellij.openapi.projectRoots.Sdk[] existingSdks,
                               com.intellij.util.NullableConsumer<com.intellij.openapi.projectRoots.Sdk> onSdkCreated,
                               com.intellij.openapi.projectRoots.SdkType... sdkTypes) {
    onSdkCreated.consume(null);
  }
  /** An SDK of the type for the home: named by the type (or customName), with its version, set up by the type. Not added to the table. */
  public static com.intellij.openapi.projectRoots.Sdk setupSdk(com.intellij.openapi.projectRoots.Sdk[] allSdks,
                                                               com.intellij.openapi.vfs.VirtualFile homeDir,
                                                               com.intellij.openapi.projectRoots.SdkType sdkType, boolean silent,
                                                               com.intellij.openapi.projectRoots.SdkAdditionalData additionalData,
                                                               String customSdkSuggestedName) {
    if (homeDir == null) return null;
    String home = homeDir.getPath();
    // This stub ignores allSdks and silent, so the name is not made unique among the existing
    // SDKs, unlike IntelliJ, which makes the suggested name unique.
    String name = customSdkSuggestedName != null ? customSdkSuggestedName : sdkType.suggestSdkName(null, home);
    ProjectJdkImpl sdk = new ProjectJdkImpl(name, sdkType);
    if (additionalData != null) sdk.setSdkAdditionalData(additionalData);
    com.intellij.openapi.projectRoots.SdkModificator modificator = sdk.getSdkModificator();
    modificator.setHomePath(home);
    modificator.setVersionString(sdkType.getVersionString(home));
    modificator.commitChanges();
    sdkType.setupSdkPaths(sdk);
    return sdk;
  }
}

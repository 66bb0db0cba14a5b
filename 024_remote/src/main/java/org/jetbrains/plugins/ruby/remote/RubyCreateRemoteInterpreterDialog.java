/*
 * Sets up a remote Ruby interpreter through the shared remote-SDK dialog and form. It picks the
 * Ruby SDK type that accepts the interpreter path and names the SDK "Remote:" plus the suggested
 * name built from the remote version and patch level. When the SDK is created, initSdk uploads
 * helpers and maps remote gem directories to local cache directories under the IDE system path. It
 * then copies the remote gems into those directories. The order matters: the gems bin directory is
 * mapped and copied first, then setupSdkPaths runs, then each gem root reported for the SDK is
 * mapped and a second copy covers every mapping.
 */
package org.jetbrains.plugins.ruby.remote;

import com.google.common.collect.Lists;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.remotesdk.RemoteFile;
import com.intellij.remotesdk.RemoteInterpreterException;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.plugins.remotesdk.ui.CreateRemoteSdkDialog;
import com.jetbrains.plugins.remotesdk.ui.CreateRemoteSdkForm;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

final class RubyCreateRemoteInterpreterDialog extends CreateRemoteSdkDialog<RubyRemoteSdkAdditionalData> {
  private final static Logger LOG = Logger.getInstance(RubyCreateRemoteInterpreterDialog.class);

  /**
   * SDK types supplied by the caller; getSdkType scans them in array order and returns the first
   * RubySdkType that accepts the interpreter.
   */
  private final SdkType[] mySdkTypes;

  public RubyCreateRemoteInterpreterDialog(@Nullable Project project, @NotNull Collection<Sdk> existingSdks, @NotNull SdkType[] sdkTypes) {
    // A null project falls back to the default project, so the base dialog always receives one;
    // existingSdks is null-checked inside the super argument because no statement may run before
    // the super call.
    super(project != null ? project : ProjectManager.getInstance().getDefaultProject(), checkExistingSdks(existingSdks));
    if (sdkTypes == null) {
      throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.<init> must not be null");
    }

    mySdkTypes = sdkTypes;
    setTitle(RBundle.message("remote.interpreter.configure.title"));
    init();
  }

  private static Collection<Sdk> checkExistingSdks(Collection<Sdk> existingSdks) {
    if (existingSdks == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.<init> must not be null");
    }
    return existingSdks;
  }

  @Override
  @NotNull
  protected CreateRemoteSdkForm<RubyRemoteSdkAdditionalData> createRemoteSdkForm() {
    RubyCreateRemoteSdkForm form = new RubyCreateRemoteSdkForm(this);
    if (form == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.createRemoteSdkForm must not return null");
    }
    return form;
  }

  @Override
  protected void initSdk(@NotNull Sdk sdk) {
    if (sdk == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.initSdk must not be null");
    }
    LOG.info("initializing " + sdk);

    // The cast assumes the form produced RubyRemoteSdkAdditionalData; other additional data fails
    // here with ClassCastException, and an SDK without data fails the assertion when assertions
    // are on.
    final RubyRemoteSdkAdditionalData remoteSdkData = (RubyRemoteSdkAdditionalData)sdk.getSdkAdditionalData();
    assert remoteSdkData != null;

    RubyRemoteTransfer transfer = new RubyRemoteTransfer(myProject, remoteSdkData);
    // Helpers are uploaded before any gem paths are mapped or copied.
    transfer.uploadHelpers(true);

    // Every local gem directory for this SDK lives under one root derived from the SDK home path,
    // so different remote SDKs do not share cached gems.
    final String localGemsRootPath = getLocalGemsRootPath(sdk);
    final PathMappingSettings mappingSettings = new PathMappingSettings();

    final String gemsBinDirectory = remoteSdkData.getGemsBinDirectory();
    // The local bin directory is the root plus the hash of the remote bin path, e.g. remote
    // "/usr/bin" becomes "<root>/<hash of "/usr/bin">".
    String localGemsBinPath = getLocalGemPath(localGemsRootPath, gemsBinDirectory);
    LOG.info("localGemsBinPath=" + localGemsBinPath + ", remoteGemsBinPath=" + gemsBinDirectory);
    mappingSettings.addMapping(localGemsBinPath, gemsBinDirectory);
    // After this the data reports the local copy as its bin directory, while the mapping still
    // records the remote original.
    remoteSdkData.setGemsBinDirectory(localGemsBinPath);
    remoteSdkData.setGemsMappings(mappingSettings);
    // This first copy has only the bin mapping and runs before setupSdkPaths.
    transfer.updateLocalGemsCopy(mappingSettings.getPathMappings());

    ((RubySdkType)sdk.getSdkType()).setupSdkPaths(sdk);

    // For each remote gem root, its local directory's "gems" subfolder becomes a gem root URL, and
    // "gems" and "specifications" each get their own mapping.
    List<String> gemUrls = Lists.newArrayList();
    for (String remoteRootPath : GemUtil.getGemPaths(sdk)) {
      final String localRootPath = getLocalGemPath(localGemsRootPath, remoteRootPath);
      gemUrls.add(VirtualFileUtil.constructLocalUrl(localRootPath + "/gems"));
      addMapping(mappingSettings, remoteRootPath, localRootPath, "gems");
      addMapping(mappingSettings, remoteRootPath, localRootPath, "specifications");
    }
    // The data is set again with the full mapping set, which holds the bin mapping plus two
    // entries per gem root.
    remoteSdkData.setGemsBinDirectory(localGemsBinPath);
    remoteSdkData.setGemsRootUrls(gemUrls);
    remoteSdkData.setGemsMappings(mappingSettings);

    // The second copy transfers every mapped directory, including the bin directory again.
    transfer.updateLocalGemsCopy(mappingSettings.getPathMappings());

    LOG.info(sdk + " initialized");
  }

  private static void addMapping(@NotNull PathMappingSettings mappingSettings,
                                 @NotNull String remoteRootPath,
                                 @NotNull String localRootPath,
                                 @NotNull String subDir) {
    if (mappingSettings == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.addMapping must not be null");
    }
    if (remoteRootPath == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.addMapping must not be null");
    }
    if (localRootPath == null) {
      throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.addMapping must not be null");
    }
    if (subDir == null) {
      throw new IllegalArgumentException("Argument 3 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.addMapping must not be null");
    }
    // The local side is an absolute path joined with the local File rules; the remote side is
    // joined through RemoteFile rather than File.
    String localPath = new File(localRootPath, subDir).getAbsolutePath();
    String remotePath = RemoteFile.createRemoteFile(remoteRootPath, subDir).getPath();
    LOG.info("localPath=" + localPath + ", remotePath=" + remotePath);
    mappingSettings.addMapping(localPath, remotePath);
  }

  /**
   * @param rootPath   local directory for gem files storage
   * @param remotePath remote gem directory to be mapped
   * @return local directory mapping to remote
   */
  @NotNull
  private static String getLocalGemPath(@NotNull String rootPath, @NotNull String remotePath) {
    if (rootPath == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getLocalGemPath must not be null");
    }
    if (remotePath == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getLocalGemPath must not be null");
    }
    // Backslashes are normalized to forward slashes before hashing, so "C:\gems" and "C:/gems" map
    // to the same folder. String.hashCode may be negative, giving names such as "-1234".
    String path = rootPath + File.separator + FileUtil.toSystemIndependentName(remotePath).hashCode();
    if (path == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getLocalGemPath must not return null");
    }
    return path;
  }

  @NotNull
  private static String getLocalGemsRootPath(@NotNull Sdk sdk) {
    if (sdk == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getLocalGemsRootPath must not be null");
    }
    final String sep = File.separator;
    final String sdkHome = sdk.getHomePath();
    assert sdkHome != null;
    // Gives "<system path>/ruby_stubs/<hash of normalized SDK home>". The SDK must have a home
    // path, which the assertion checks only when assertions are enabled.
    String path = PathManager.getSystemPath() + sep + "ruby_stubs" + sep + FileUtil.toSystemIndependentName(sdkHome).hashCode();
    if (path == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getLocalGemsRootPath must not return null");
    }
    return path;
  }

  @Override
  @NotNull
  protected SdkType getSdkType(@NotNull RubyRemoteSdkAdditionalData remoteSdkData) {
    if (remoteSdkData == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getSdkType must not be null");
    }
    // The remote platform, not the local one, decides whether isValidInterpreter checks Windows
    // naming; the remote path is wrapped in a local File only to pass it along.
    boolean isWindows = RubySdkUtil.isWindows(remoteSdkData.getPlatform());
    for (SdkType sdkType : mySdkTypes) {
      if (sdkType instanceof RubySdkType && ((RubySdkType)sdkType).isValidInterpreter(new File(remoteSdkData.getInterpreterPath()),
                                                                                      isWindows)) {
        if (sdkType == null) {
          throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getSdkType must not return null");
        }
        return sdkType;
      }
    }

    // No matching type ends in IllegalArgumentException, which getInterpreterName and
    // getInterpreterVersion do not catch, so it reaches their callers.
    throw new IllegalArgumentException("unrecognized sdk type for " + remoteSdkData);
  }

  @Override
  @NotNull
  protected String getInterpreterName(@NotNull RubyRemoteSdkAdditionalData remoteSdkData, @Nullable String interpreterVersion)
    throws RemoteInterpreterException {
    if (remoteSdkData == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getInterpreterName must not be null");
    }
    final String name;
    try {
      // Asks the remote interpreter for its patch level through the data's runner, then joins it
      // with the possibly null version to form the suggested name.
      String patchlevel = RubySdkType.getPatchLevel(remoteSdkData.getRunner(null), remoteSdkData.getInterpreterPath());
      name = "Remote:" + ((RubySdkType)getSdkType(remoteSdkData)).createSuggestedSdkName(interpreterVersion, patchlevel);
    }
    catch (IOException e) {
      throw new RemoteInterpreterException("unable to get sdk patch-level", e);
    }
    catch (RemoteInterpreterException e) {
      throw e;
    }
    catch (ExecutionException e) {
      throw new RemoteInterpreterException("unable to get sdk path-level", e);
    }
    if (name == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getInterpreterName must not return null");
    }
    return name;
  }

  @Override
  @Nullable
  protected String getInterpreterVersion(@NotNull RubyRemoteSdkAdditionalData remoteSdkData)
    throws RemoteInterpreterException {
    if (remoteSdkData == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.getInterpreterVersion must not be null");
    }
    try {
      // Runs the remote interpreter to read its short version; a null result is allowed and is
      // passed on to getInterpreterName.
      return ((RubySdkType)getSdkType(remoteSdkData)).getShortVersion(remoteSdkData.getRunner(null), remoteSdkData.getInterpreterPath());
    }
    catch (IOException e) {
      throw new RemoteInterpreterException("unable to get sdk short version", e);
    }
    catch (RemoteInterpreterException e) {
      throw e;
    }
    catch (ExecutionException e) {
      throw new RemoteInterpreterException("unable to get sdk short version", e);
    }
  }

  @Override
  protected boolean canSaveUnfinished() {
    // Returning false tells the base dialog that a Ruby SDK whose setup did not finish is not to
    // be saved.
    return false;
  }

  @NotNull
  @Override
  protected String sdkName() {
    // The SDK kind label the base dialog uses in its texts.
    String string = "Ruby";
    if (string == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog.sdkName must not return null");
    }
    return string;
  }

  private static final class RubyCreateRemoteSdkForm extends CreateRemoteSdkForm<RubyRemoteSdkAdditionalData> {
    /**
     * Routes the shared form's message lookups to RBundle, so the form shows the Ruby plugin's
     * strings for its keys.
     */
    private static final CreateRemoteSdkForm.BundleAccessor BUNDLE_ACCESSOR = new CreateRemoteSdkForm.BundleAccessor() {
      @Override
      @NotNull
      public String message(@NotNull String key, Object... params) {
        if (key == null) {
          throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog$RubyCreateRemoteSdkForm$1.message must not be null");
        }
        String string = RBundle.message(key, params);
        if (string == null) {
          throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog$RubyCreateRemoteSdkForm$1.message must not return null");
        }
        return string;
      }
    };

    public RubyCreateRemoteSdkForm(@NotNull CreateRemoteSdkDialog<RubyRemoteSdkAdditionalData> dialog) {
      super(checkDialog(dialog), BUNDLE_ACCESSOR);
    }

    private static CreateRemoteSdkDialog<RubyRemoteSdkAdditionalData> checkDialog(CreateRemoteSdkDialog<RubyRemoteSdkAdditionalData> dialog) {
      if (dialog == null) {
        throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog$RubyCreateRemoteSdkForm.<init> must not be null");
      }
      return dialog;
    }


    @Override
    @NotNull
    protected RubyRemoteSdkAdditionalData doCreateSdkData(@NotNull String interpreterPath) {
      if (interpreterPath == null) {
        throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog$RubyCreateRemoteSdkForm.doCreateSdkData must not be null");
      }
      // The new data carries only the interpreter path given by the form.
      RubyRemoteSdkAdditionalData data = new RubyRemoteSdkAdditionalData(interpreterPath);
      if (data == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/remote/RubyCreateRemoteInterpreterDialog$RubyCreateRemoteSdkForm.doCreateSdkData must not return null");
      }
      return data;
    }
  }
}

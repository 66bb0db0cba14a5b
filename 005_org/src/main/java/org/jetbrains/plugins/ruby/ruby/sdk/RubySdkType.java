package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkModificator;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl;
import com.intellij.openapi.roots.ModuleRootManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

/**
 * The Ruby SDK type: an SDK's home is the path of its ruby interpreter, its version is what the
 * interpreter prints for -v. A module runs with its SDK when that SDK is a Ruby one.
 */
public class RubySdkType extends SdkType {
  @NonNls public static final String RUBY_SDK_TYPE_NAME = "RUBY_SDK";
  @NonNls private static final String RUBY_EXECUTABLE = "ruby";

  private static RubySdkType ourInstance;

  public RubySdkType() {
    super(RUBY_SDK_TYPE_NAME);
    if (ourInstance == null) ourInstance = this;
  }

  /** For the kinds of Ruby SDK with a type name of their own. */
  protected RubySdkType(@NotNull final String typeName) {
    super(typeName);
  }

  /** The registered SDK type (the first one made). */
  @NotNull
  public static synchronized RubySdkType getInstance() {
    if (ourInstance == null) ourInstance = new RubySdkType();
    return ourInstance;
  }

  @NotNull
  public String getRubyExecutable() {
    return RUBY_EXECUTABLE;
  }

  /** The file, in the SDK's stubs folder, that declares the built-in classes and modules. */
  @NotNull
  public String getBuiltinsName() {
    return "builtins.rb";
  }

  @Nullable
  public static Sdk findRubySdkForModule(@Nullable final Module module) {
    if (module == null) return null;
    final Sdk sdk = ModuleRootManager.getInstance(module).getSdk();
    return RubySdkUtil.isRubySDK(sdk) ? sdk : null;
  }

  @Override
  @Nullable
  public String suggestHomePath() {
    final Collection<String> paths = RubySdkUtil.suggestRubyHomePaths(this, RubySdkUtil.RUBY_WIN_DEFAULT_HOME_PATHS,
                                                                      RubySdkUtil.RUBY_UNIX_DEFAULT_HOME_PATHS);
    return paths.isEmpty() ? null : paths.iterator().next();
  }

  @Override
  public boolean isValidSdkHome(@Nullable final String path) {
    // a remote interpreter's home (its full path on its host) is the remote interpreter manager's to tell
    if (org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager.getInstance().isRemoteSdk(path)) return true;
    return path != null && new File(path).isFile() && new File(path).canExecute();
  }

  @Override
  public String suggestSdkName(final String currentSdkName, final String sdkHome) {
    final String version = getVersionString(sdkHome);
    return version != null ? version : "Ruby SDK";
  }

  /** The first line the interpreter prints for -v, or null when it cannot be run. */
  @Override
  @Nullable
  public String getVersionString(@NotNull final String sdkHome) {
    try {
      final Process process = new ProcessBuilder(sdkHome, "-v").redirectErrorStream(true).start();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        final String line = reader.readLine();
        process.waitFor();
        return line != null ? line.trim() : null;
      }
    }
    catch (IOException e) {
      return null;
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return null;
    }
  }

  /** A remote interpreter's version is read on its host, through the SDK's runner; a local one's from its home. */
  @Override
  @Nullable
  public String getVersionString(@NotNull final Sdk sdk) {
    final RubySdkAdditionalData data = getSdkAdditionalData(sdk);
    if (data == null || !org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager.getInstance().isRemoteSdk(sdk)) {
      return super.getVersionString(sdk);
    }
    try {
      return getShortVersion(data.getRunner(null), data.getInterpreterPath(sdk));
    }
    catch (IOException e) {
      return null;
    }
    catch (com.intellij.execution.ExecutionException e) {
      return null;
    }
  }

  @Override
  public void setupSdkPaths(@NotNull final Sdk sdk) {
    if (sdk instanceof ProjectJdkImpl && sdk.getSdkAdditionalData() == null) {
      final RubySdkAdditionalData data = new RubySdkAdditionalData();
      // the language level follows the detected version: 1.8 interpreters parse as 1.8, later ones as 1.9
      final String version = sdk.getVersionString();
      data.setLanguageLevel(version != null && version.contains(" 1.8.") ? LanguageLevel.RUBY18 : LanguageLevel.RUBY19);
      ((ProjectJdkImpl)sdk).setSdkAdditionalData(data);
    }
  }

  /** A remote interpreter's data is the remote interpreter manager's to read; a local SDK's is what save wrote. */
  @Override
  public com.intellij.openapi.projectRoots.SdkAdditionalData loadAdditionalData(@NotNull final Sdk sdk, final org.jdom.Element additional) {
    final String home = sdk.getHomePath();
    final org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager manager = org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager.getInstance();
    if (manager.isRemoteSdk(home)) return manager.loadRemote(home, sdk, additional);
    final RubySdkAdditionalData data = new RubySdkAdditionalData();
    RubySdkAdditionalData.load(data, home, sdk, additional);
    return data;
  }

  @Override
  public void saveAdditionalData(final com.intellij.openapi.projectRoots.SdkAdditionalData additionalData, final org.jdom.Element additional) {
    if (additionalData instanceof RubySdkAdditionalData) ((RubySdkAdditionalData)additionalData).save(additional);
  }

  /** Makes an SDK of this type for the given interpreter, sets it up and adds it to the SDK table. */
  @NotNull
  public Sdk createAndAddSdk(@NotNull final VirtualFile executable, @Nullable final com.intellij.openapi.project.Project project) {
    final String home = executable.getPath();
    final Sdk sdk = new ProjectJdkImpl(suggestSdkName(null, home), this);
    final SdkModificator modificator = sdk.getSdkModificator();
    modificator.setHomePath(home);
    modificator.setVersionString(getVersionString(home));
    modificator.commitChanges();
    setupSdkPaths(sdk);
    com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil.addSdk(sdk);
    return sdk;
  }

  /** Whether the file is an interpreter of this type: its name (without a Windows host's .exe) starts with the type's executable. */
  public boolean isValidInterpreter(@NotNull final File file, final boolean isWindows) {
    String name = file.getName();
    if (isWindows && name.toLowerCase().endsWith(".exe")) name = name.substring(0, name.length() - 4);
    return name.startsWith(getRubyExecutable());
  }

  /** The first line the interpreter prints for -v, run by the runner (where the interpreter is), or null when it fails. */
  @Nullable
  public String getShortVersion(@NotNull final org.jetbrains.plugins.ruby.ruby.run.Runner runner, @NotNull final String interpreterPath)
    throws IOException, com.intellij.execution.ExecutionException {
    final com.intellij.execution.process.ProcessOutput output = ((org.jetbrains.plugins.ruby.ruby.run.AbstractRunner)runner).runInPath(null, interpreterPath, "-v");
    return output.getExitCode() == 0 && !output.getStdoutLines().isEmpty() ? output.getStdoutLines().get(0).trim() : null;
  }

  /** The interpreter's RUBY_PATCHLEVEL, run by the runner, or null when it fails. */
  @Nullable
  public static String getPatchLevel(@NotNull final org.jetbrains.plugins.ruby.ruby.run.Runner runner, @NotNull final String interpreterPath)
    throws IOException, com.intellij.execution.ExecutionException {
    final com.intellij.execution.process.ProcessOutput output = ((org.jetbrains.plugins.ruby.ruby.run.AbstractRunner)runner).runInPath(null, interpreterPath, "-e", "print RUBY_PATCHLEVEL");
    return output.getExitCode() == 0 ? output.getStdout().trim() : null;
  }

  /** A name of the version's first two words and the patch level: "ruby 1.9.3p392 (...)" with 392 gives "ruby-1.9.3-p392". */
  @NotNull
  public String createSuggestedSdkName(@Nullable final String version, @Nullable final String patchLevel) {
    if (version == null) return "Ruby SDK";
    final String[] words = version.split(" ");
    String name = words.length > 1 ? words[0] + "-" + words[1].replaceAll("p\\d+$", "") : version;
    return patchLevel != null && !patchLevel.isEmpty() ? name + "-p" + patchLevel : name;
  }

  /** How an RVM gemset shows at the end of an SDK's name: "@" and the gemset, as in "ruby-1.9.3@rails". */
  @NotNull
  public static String getGemsetSuffix(@NotNull final String gemset) {
    return "@" + gemset;
  }

  @Nullable
  public RubySdkAdditionalData getSdkAdditionalData(@NotNull final Sdk sdk) {
    final Object data = sdk.getSdkAdditionalData();
    return data instanceof RubySdkAdditionalData ? (RubySdkAdditionalData)data : null;
  }

  /** The folder holding the interpreter. */
  @Nullable
  public static String getBinPath(@NotNull final Sdk sdk) {
    final String home = sdk.getHomePath();
    return home != null ? new File(home).getParent() : null;
  }

  @Nullable
  public String getGemsBinDirectory(@NotNull final Sdk sdk) {
    final RubySdkAdditionalData data = getSdkAdditionalData(sdk);
    final String saved = data != null ? data.getGemsBinDirectory() : null;
    return saved != null ? saved : getBinPath(sdk);
  }

  /** Whether the SDK's effective language level is Ruby 1.9 (RubySdkUtil.isRuby19). */
  public static boolean isRuby19(@Nullable final Sdk sdk) {
    return RubySdkUtil.isRuby19(sdk);
  }

  public static boolean isRuby18(@Nullable final Sdk sdk) {
    return versionContains(sdk, " 1.8");
  }

  public static boolean isJRubySDK(@Nullable final Sdk sdk) {
    return JRubySdkType.isJRubySDK(sdk);
  }

  public static boolean isRubinius(@Nullable final Sdk sdk) {
    return versionContains(sdk, "rubinius");
  }

  public static boolean isMacRuby(@Nullable final Sdk sdk) {
    return versionContains(sdk, "MacRuby");
  }

  public static boolean isIronRuby(@Nullable final Sdk sdk) {
    return versionContains(sdk, "IronRuby");
  }

  /** The platform the interpreter was built for: the bracketed end of its version, e.g. "x86_64-linux-gnu". */
  @Nullable
  public static String getPlatform(@Nullable final Sdk sdk) {
    final String version = sdk != null ? sdk.getVersionString() : null;
    final int start = version != null ? version.lastIndexOf('[') : -1;
    final int end = version != null ? version.lastIndexOf(']') : -1;
    return start >= 0 && end > start ? version.substring(start + 1, end) : null;
  }

  /** Adds each installed gem's folder (under every entry of the interpreter's Gem.path) as a class root. */
  public static void findAndSaveGemsRootsBy(@NotNull final SdkModificator modificator) {
    final String home = modificator.getHomePath();
    if (home == null || !new File(home).canExecute()) return;
    try {
      final Process process = new ProcessBuilder(home, "-e", "puts Gem.path").redirectErrorStream(true).start();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        String line;
        while ((line = reader.readLine()) != null) {
          final File[] gems = new File(line.trim(), "gems").listFiles();
          if (gems == null) continue;
          for (File gem : gems) {
            final VirtualFile root = LocalFileSystem.getInstance().findFileByIoFile(gem);
            if (root != null) modificator.addRoot(root, OrderRootType.CLASSES);
          }
        }
      }
      process.waitFor();
    }
    catch (IOException ignored) {
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private static boolean versionContains(@Nullable final Sdk sdk, @NotNull final String text) {
    final String version = sdk != null ? sdk.getVersionString() : null;
    return version != null && version.contains(text);
  }

  /**
   * Adds the URL of the stubs folder for the SDK's Ruby version (e.g. "rubystubs19", which declares the built-in
   * classes) as shipped with the plug-in: beside the plug-in's jar or class folder, or under its "rb" folder.
   */
  public static void addRubyStubsUrls(@NotNull final java.util.Set<String> urls, @NotNull final Sdk sdk) {
    final String folder = RubySdkUtil.getStubsFolder(sdk);
    final String classesPath = com.intellij.util.PathUtil.getJarPathForClass(RubySdkType.class);
    if (classesPath == null) return;
    final File pluginHome = new File(classesPath).getParentFile();
    for (File candidate : new File[]{new File(pluginHome, folder), new File(new File(pluginHome, "rb"), folder)}) {
      if (candidate.isDirectory()) {
        urls.add("file://" + candidate.getAbsolutePath().replace(File.separatorChar, '/'));
      }
    }
  }

  /**
   * The URLs of the SDK's load path: what the interpreter lists in $LOAD_PATH (a JRuby interpreter in 1.9 or 1.8 mode
   * as ruby19 says), and the stubs folder.
   */
  @NotNull
  public static java.util.Set<String> buildSdkLoadpath(final boolean ruby19, @Nullable final RubySdkAdditionalData data,
                                                      @NotNull final Sdk sdk) {
    final java.util.Set<String> urls = new java.util.LinkedHashSet<String>();
    final String interpreter = data != null ? data.getInterpreterPath(sdk) : sdk.getHomePath();
    if (interpreter != null && new File(interpreter).canExecute()) {
      final java.util.List<String> command = new java.util.ArrayList<String>();
      command.add(interpreter);
      if (isJRubySDK(sdk)) command.add(ruby19 ? "--1.9" : "--1.8");
      command.add("-e");
      command.add("puts $LOAD_PATH");
      try {
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
          String line;
          while ((line = reader.readLine()) != null) {
            final File dir = new File(line.trim());
            if (dir.isDirectory()) urls.add("file://" + dir.getAbsolutePath().replace(File.separatorChar, '/'));
          }
        }
        process.waitFor();
      }
      catch (IOException ignored) {
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    addRubyStubsUrls(urls, sdk);
    return urls;
  }
}

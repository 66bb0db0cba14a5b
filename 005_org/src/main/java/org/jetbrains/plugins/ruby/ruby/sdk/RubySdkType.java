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

  @Override
  public void setupSdkPaths(@NotNull final Sdk sdk) {
    if (sdk instanceof ProjectJdkImpl && sdk.getSdkAdditionalData() == null) {
      ((ProjectJdkImpl)sdk).setSdkAdditionalData(new RubySdkAdditionalData());
    }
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
    return getBinPath(sdk);
  }

  public static boolean isRuby19(@Nullable final Sdk sdk) {
    return versionContains(sdk, " 1.9");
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
}

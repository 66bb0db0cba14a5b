/*
 * Bundler support for Ruby modules: it finds a module's Gemfile, Gemfile.lock and .bundle/config,
 * derives bundler gem roots, and prepares a process environment so Ruby starts under bundler.
 * Every module-based lookup walks content roots through getModuleContentRoots, so the root holding
 * the module file is searched first. When RMInspectionToolLaunchSettings is activated, the Gemfile
 * path from those settings replaces the content-root search in the Gemfile, lock-file and
 * lock-check lookups. patchCommandLine combines the bundler gem, the Gemfile and the bundle path
 * from config into BUNDLE_BIN_PATH, PATH, BUNDLE_GEMFILE, RUBYLIB and RUBYOPT.
 * createBundlerPreprocessor and enableBundleEmulationIfNeeded apply bundler only when
 * isBundlerRuntimeEmulationEnabled holds.
 */
package org.jetbrains.plugins.ruby.gem.util;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.NullableComputable;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.HashSet;
import com.intellij.util.text.VersionComparatorUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.cli.RMInspectionToolLaunchSettings;
import org.jetbrains.plugins.ruby.gem.GemCallTypeProvider;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.bundler.BundleExecSettings;
import org.jetbrains.plugins.ruby.gem.detector.GemDetector;
import org.jetbrains.plugins.ruby.gem.module.GemRequirementsChangeWatcher;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.run.CmdlinePreprocessor;
import org.jetbrains.plugins.ruby.ruby.run.LocalRunner;
import org.jetbrains.plugins.ruby.ruby.run.Runner;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.sdk.LocalRubySdkSystemAccessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.utils.OSUtil;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class BundlerUtil {
  public static final String BUNDLER = "bundler";
  public static final String GEMFILE = "gemfile";
  public static final String GEMFILE_LOCK = "Gemfile.lock";

  private static final String BUNDLE_DIR_NAME = ".bundle";
  private static final String BUNDLER_DIR_NAME = ".bundler";
  /**
   * MULTILINE lets ^ and $ match each line of the config; group 1 is the rest of the first
   * matching line after the colon and spaces, e.g. "BUNDLE_PATH: vendor/bundle" yields
   * "vendor/bundle".
   */
  private static final Pattern BUNDLE_PATH_PATTERN = Pattern.compile("^\\s*BUNDLE_PATH:\\s*(.*)$", Pattern.MULTILINE);
  /**
   * The captured value is later split on ":", so "BUNDLE_WITHOUT: test:development" yields the
   * groups test and development.
   */
  private static final Pattern BUNDLE_WITHOUT_PATTERN = Pattern.compile("^\\s*BUNDLE_WITHOUT:\\s*(.*)$", Pattern.MULTILINE);

  /**
   * Evaluates to "/bundler/gems"; addRVMBundleUrl appends it and isFakeRVMBundlerGemRootUrl
   * recognises urls by it.
   */
  private static final String BUNDLER_GEMS_SUFFIX = "/" + BUNDLER + "/gems";
  private static final String SLASH = "/";

  private static final String GROUP = "group";

  @NonNls
  private static final String LOADPATH_PATCH_PATH = "test/unit/ui/teamcity/loadpath_patch.rb";


  /**
   * patchCommandLine adds this to RUBYOPT on every call, so the started Ruby process requires
   * bundler/setup at startup.
   */
  public static final String RBUNDLER_SETUP = "-rbundler/setup";
  public static final String BUNDLER_HTTP_PROXY_ENV_VAR = "HTTP_PROXY";

  private BundlerUtil() {
  }

  /**
   * Appends the path of each content root's direct "bin" child, the iml-holding root first; a null
   * or disposed module leaves the list unchanged.
   */
  public static void addBundlerBinPaths(Module module, List<String> paths) {
    if (module == null || module.isDisposed()) return;
    for (VirtualFile file : getModuleContentRoots(module)) {
      VirtualFile bin = file.findChild("bin");
      if (bin != null) {
        paths.add(bin.getPath());
      }
    }
  }

  /**
   * Retrieves Gemfile for the module
   *
   * @param module existing module or null
   * @return The resulting Gemfile or null
   */
  @Nullable
  public static RFile getGemFile(@Nullable final Module module) {

    VirtualFile gemfile = null;

    // In settings mode the module is not searched for the Gemfile, but it is still needed to map
    // the file to PSI, so a null module gives null in both modes.
    RMInspectionToolLaunchSettings settings = RMInspectionToolLaunchSettings.getInstance();

    if (!settings.isActivated()) {
      if (module == null || module.isDisposed()) return null;
      // The first root with a matching child wins; the inner break leaves only the children loop,
      // so the outer loop checks gemfile again to stop.
      for (VirtualFile root : getModuleContentRoots(module)) {
        for (VirtualFile file : root.getChildren()) {
          if (isBundlerGemfile(file)) {
            gemfile = file;
            break;
          }
        }

        if (gemfile != null) {
          break;
        }
      }
    } else {
      gemfile = getGemFileFromSettings(settings);
    }

    if (gemfile == null) return null;

    final VirtualFile gemfileCandidate = gemfile;

    // PSI lookup needs a read action; the module's disposed state is checked again inside it.
    PsiFile file = ApplicationManager.getApplication().runReadAction(new NullableComputable<PsiFile>() {
      @Override
      public PsiFile compute() {
        return (module != null && !module.isDisposed())
            ? PsiManager.getInstance(module.getProject()).findFile(gemfileCandidate)
            : null;
      }
    });

    // A Gemfile that PSI does not parse as a Ruby file gives null.
    return (file instanceof RFile) ? (RFile) file : null;


  }

  /**
   * Moves the root that is an ancestor of the module file to index 0 by a swap, so the other roots
   * keep their places except the one swapped out: roots [a, b, c] with the iml under c become [c,
   * b, a].
   */
  private static VirtualFile[] getModuleContentRoots(Module module) {
    VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();

    // order content roots to have priority for the root that contains iml-file
    VirtualFile moduleFile = module.getModuleFile();
    // With one root or no module file the roots stay in ModuleRootManager order.
    if (roots.length > 1 && moduleFile != null) {
      for (int i = 0; i < roots.length; i++) {
        if (VfsUtilCore.isAncestor(roots[i], moduleFile, false)) {
          ArrayUtil.swap(roots, 0, i);
          break;
        }

      }
    }

    return roots;
  }

  @Nullable
  public static VirtualFile getBundlerLockFile(Module module) {
    return findBundlerLockFile(module, false);
  }

  @Nullable
  public static VirtualFile refreshAndGetBundlerLockFile(Module module) {
    return findBundlerLockFile(module, true);
  }

  @Nullable
  private static VirtualFile findBundlerLockFile(Module module, boolean refresh) {
    RMInspectionToolLaunchSettings settings = RMInspectionToolLaunchSettings.getInstance();
    if (settings.isActivated()) {
      VirtualFile gemFile = getGemFileFromSettings(settings);
      if (gemFile != null) {
        VirtualFile file = findGemLockInDir(gemFile.getParent());
        if (file != null) {
          return file;
        }
      }

      return null;
    }

    if (module == null) return null;
    for (VirtualFile root : getModuleContentRoots(module)) {
      if (refresh) {
        // A synchronous, non-recursive refresh updates the root's direct children, which is all
        // findGemLockInDir reads.
        root.refresh(false, false);
      }

      final VirtualFile separateFile = findGemLockInDir(root);
      if (separateFile != null) {
        return separateFile;
      }
    }

    return null;
  }

  @Nullable
  private static VirtualFile findGemLockInDir(@NotNull VirtualFile dir) {
    for (VirtualFile file : dir.getChildren()) {
      if (GEMFILE_LOCK.equalsIgnoreCase(file.getName())) {
        return file;
      }
    }
    return null;
  }

  @Nullable
  private static VirtualFile findBundleConfigInModule(@Nullable Module module) {
    if (module == null || module.isDisposed()) return null;
    for (VirtualFile root : getModuleContentRoots(module)) {
      for (VirtualFile child : root.getChildren()) {
        if (BUNDLE_DIR_NAME.equals(child.getName())) {
          return child.findChild("config");
        }
      }
    }
    return null;
  }

  @Nullable
  private static VirtualFile findUserBundleConfig() {
    final VirtualFile userHome = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(SystemProperties.getUserHome()));
    if (userHome == null) return null;
    for (VirtualFile child : userHome.getChildren()) {
      if (BUNDLE_DIR_NAME.equals(child.getName())) {
        return child.findChild("config");
      }
    }
    return null;
  }

  public static boolean isBundlerGemfile(@Nullable PsiFileSystemItem file) {
    return (file != null) && isBundlerGemfile(file.getVirtualFile());
  }

  public static boolean isBundlerGemfile(@Nullable VirtualFile file) {
    // A directory named Gemfile is rejected; "Gemfile" and "gemfile" both match.
    return (file != null) && (!file.isDirectory()) && GEMFILE.equalsIgnoreCase(file.getName());
  }

  /**
   * Only the first reference that resolves to an RMethod decides: the container two levels above
   * that method must be named bundler, ignoring case. A call without a command, or with no
   * reference resolving to a method, is not a bundler call.
   */
  public static boolean isBundlerCall(RCall call) {
    final PsiElement command = call.getPossiblePsiCommand();
    final PsiReference[] references = command != null ? command.getReferences() : null;
    if (references == null) return false;
    for (PsiReference reference : references) {
      PsiElement resolvedElement = reference.resolve();
      if (resolvedElement instanceof RMethod) {
        RContainer module = ((RMethod)resolvedElement).getParentContainer();
        RContainer topContainer = (module != null) ? module.getParentContainer() : null;
        return (topContainer != null) && BUNDLER.equalsIgnoreCase(topContainer.getName());
      }
    }

    return false;
  }

  @Nullable
  public static VirtualFile getGitGemSpec(VirtualFile childFile) {
    // Returns the first direct child whose name ends with ".gemspec", or null for a null directory
    // or no match.
    if (childFile == null) return null;
    for (VirtualFile child : childFile.getChildren()) {
      if (child.getName().endsWith(".gemspec")) return child;
    }
    return null;
  }

  public static void addBundlerPaths(final Sdk sdk, Set<String> roots) {
    final String bundlerRootPath = SystemProperties.getUserHome();
    // Iterates a copy so the entries added here don't join the iteration; each root ending in
    // "/gems" gains a "/bundler/gems" twin, and other roots are added unchanged.
    for (String root : new ArrayList<String>(roots)) {
      roots.add(root.replaceAll("/gems$", "/bundler/gems"));
    }
    final VirtualFile userHome = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(bundlerRootPath));
    if (userHome == null) return;

    // ~/.bundler is preferred over ~/.bundle; without either, only the twins above are added.
    VirtualFile bundleDir = userHome.findChild(BUNDLER_DIR_NAME);
    if (bundleDir == null) bundleDir = userHome.findChild(BUNDLE_DIR_NAME);
    if (bundleDir == null) return;

    // Holds the "jruby" or "ruby" directory, chosen by the SDK type.
    final VirtualFile jruby = bundleDir.findChild(JRubySdkType.isJRubySDK(sdk) ? "jruby" : "ruby");
    if (jruby != null && jruby.isDirectory()) {
      boolean isRuby19 = RubySdkType.isRuby19(sdk);
      final StringBuilder builder = new StringBuilder(jruby.getUrl());
      // For a 1.9 SDK this adds "<dir>/1.9.1/gems" and "<dir>/1.9.1/bundler/gems", otherwise the
      // same under "1.8".
      builder.append(SLASH).append(isRuby19 ? "1.9.1" : "1.8");
      roots.add(builder.toString() + SLASH + "gems");
      builder.append(SLASH).append(BUNDLER);
      builder.append(SLASH).append("gems");
      roots.add(builder.toString());
    }

  }

  @Nullable
  public static VirtualFile getBundlerGemsDirFromConfig(@Nullable final Module module) {
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final VirtualFile configInModule = findBundleConfigInModule(module);
    VirtualFile result = findGemsDirFromConfigFile(sdk, configInModule);
    return (result == null) ? findGemsDirFromConfigFile(sdk, findUserBundleConfig()) : result;
  }

  @Nullable
  private static VirtualFile findGemsDirFromConfigFile(@Nullable final Sdk sdk,
                                                      @Nullable final VirtualFile bundleConfig) {
    // Resolves BUNDLE_PATH relative to the directory holding .bundle, then with a leading "~"
    // replaced by the home directory, then as an absolute path, e.g. "vendor/bundle" becomes
    // "<root>/vendor/bundle/ruby/1.9.1" for a non-JRuby 1.9 SDK. A read failure gives null.
    if (bundleConfig == null) return null;
    try {
      String s = VfsUtilCore.loadText(bundleConfig);
      Matcher matcher = BUNDLE_PATH_PATTERN.matcher(s);
      if (!matcher.find()) return null;
      String path = matcher.group(1);
      // The config's parent is .bundle and its parent is the directory that holds .bundle.
      VirtualFile result = bundleConfig.getParent().getParent().findFileByRelativePath(path);
      if (result == null && path.startsWith("~")) {
        result = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path.replaceFirst("~", SystemProperties.getUserHome())));
      }
      if (result == null) {
        result = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path));
      }
      return (result != null) ? findGemFolderForSdk(sdk, result.getPath()) : null;
    }
    catch (IOException e) {
    }
    return null;
  }

  @Nullable
  public static GemInfo getBundlerGem(@Nullable final Sdk sdk,
                                      @Nullable final Module module,
                                      boolean forceNewBundler) {
    GemInfo result = null;
    if (forceNewBundler) {
      GemDependency bundlerDep = GemDependency.create(BUNDLER, ">= 0.9");
      // The requirement string is a constant, so create is expected to parse it.
      assert bundlerDep != null;
      result = GemSearchUtil.findGem(module, bundlerDep);
      if (result == null) {
        result = GemSearchUtil.findGem(sdk, bundlerDep);
      }
    } else {
      if (module != null) {
        result = GemSearchUtil.findGem(module, BUNDLER);
      }
      if (result == null) {
        result = GemSearchUtil.findGem(sdk, BUNDLER);
      }
    }
    return result;
  }

  public static void patchCommandLine(@Nullable final Sdk sdk,
                                      @Nullable final Module module,
                                      @NotNull GeneralCommandLine commandLine,
                                      @NotNull String runnerId,
                                      boolean testEmul,
                                      boolean globalConfig) {

    final Map envParamsMap = commandLine.getEnvParams();
    // With no environment map the command line is left unchanged.
    if (envParamsMap == null) return;

    // With globalConfig the module is left out of the bundler gem search, so only the SDK's gems
    // count.
    final GemInfo bundlerGem = getBundlerGem(sdk, globalConfig ? null : module, true);

    VirtualFile libFolder = null;
    VirtualFile bundlerEntry = (bundlerGem != null)
        ? bundlerGem.getFile()
        : null;

    libFolder = (bundlerGem != null)
        ? bundlerGem.getLibFolder()
        : null;

    // Preconditions: a bundler gem of at least 0.9 with a valid lib folder and a module Gemfile
    // must exist, as the asserts below require.
    assert bundlerEntry != null;
    assert libFolder != null;
    assert libFolder.isValid();

    RFile gemFile = BundlerUtil.getGemFile(module);
    assert gemFile != null;

    Runner runner;
    RubySdkSystemAccessor sdkSystemAccessor;
    // An SDK supplies its own runner and system accessor so paths can be mapped for where the
    // process runs; without an SDK the local ones are used.
    if (sdk != null) {
      final RubySdkAdditionalData sdkAdditionalData = RubySdkUtil.getRubySdkAdditionalData(sdk);
      runner = sdkAdditionalData.getRunner(module != null ? module.getProject() : null);
      sdkSystemAccessor = sdkAdditionalData.getSdkSystemAccessor(sdk);
    }
    else {
      runner = LocalRunner.getRunner();
      sdkSystemAccessor = LocalRubySdkSystemAccessor.getInstance();
    }

    // These mappings convert local paths with convertToRemote before they enter the environment.
    PathMappingSettings mappingSettings = runner.addDefaultMappings(null);

    // The bundle executable: exe/bundle in newer bundler gems, bin/bundle in older ones.
    final String bundleExecutable = bundlerEntry.findFileByRelativePath("exe/bundle") != null ? "/exe/bundle" : "/bin/bundle";
    // The executable is looked up under the bundler gem directory, e.g. "<gem>/exe/bundle".
    envParamsMap.put("BUNDLE_BIN_PATH", mappingSettings.convertToRemote(bundlerEntry.getPath() + bundleExecutable));

    // The bundle gems directory comes from .bundle/config, else from ~/.bundler or ~/.bundle; its
    // "bin" subfolder is prepended to PATH, e.g. "<root>/vendor/bundle/ruby/1.9.1/bin".
    VirtualFile defaultBundleRoot = getBundlerGemsDirFromConfig(module);
    if (defaultBundleRoot == null) {
      defaultBundleRoot = getDefaultBundleDir(sdk);
    }

    if (defaultBundleRoot != null) {
      String bundleBinPath = FileUtil.toSystemDependentName(defaultBundleRoot.getPath()) + File.separator + "bin";
      String pathVarName = OSUtil.getPathEnvVariableName();
      String path = OSUtil.prependToPathEnvVariable((String) envParamsMap.get(pathVarName), bundleBinPath);
      envParamsMap.put(pathVarName, path);
    }

    VirtualFile gemFileRoot = gemFile.getVirtualFile();
    // A BUNDLE_GEMFILE already set by the caller is kept.
    if (gemFileRoot != null && (envParamsMap.get("BUNDLE_GEMFILE") == null)) {
      envParamsMap.put("BUNDLE_GEMFILE", mappingSettings.convertToRemote(gemFileRoot.getPath()));
    }

    // Prepending the bundler lib folder lets "-rbundler/setup" load this bundler gem.
    String paths = OSUtil.prependToRUBYLIBEnvVariable(sdkSystemAccessor, (String) envParamsMap.get("RUBYLIB"),
                                                      mappingSettings.convertToRemote(libFolder.getPath()));
    envParamsMap.put("RUBYLIB", paths);

    String rubyopt = "";
    // In debug mode, except for RubyMotion modules, the preloader folder goes ahead of the bundler
    // lib and debug_preloader is required before bundler/setup.
    if (RubyAbstractCommandLineState.isInRubyDebugMode(runnerId) && !RubyMotionUtil.isRubyMotionModule(module)) {
      String preloaderDirectory = RubySupportLoader.getScriptFullPath("rb/gems");
      assert preloaderDirectory != null;
      paths = OSUtil.prependToRUBYLIBEnvVariable(sdkSystemAccessor, paths, mappingSettings.convertToRemote(preloaderDirectory));
      envParamsMap.put("RUBYLIB", paths);
      rubyopt += "-rdebug_preloader.rb ";
    }

    rubyopt += RBUNDLER_SETUP;

    if (testEmul) {
      rubyopt += " -r" + LOADPATH_PATCH_PATH;
    }
    // Existing RUBYOPT is appended last, e.g. "-rdebug_preloader.rb -rbundler/setup
    // -rtest/unit/ui/teamcity/loadpath_patch.rb <old>".
    String oldRubyopt = (String)envParamsMap.get("RUBYOPT");
    if (!StringUtil.isEmpty(oldRubyopt)) {
      rubyopt += " " + oldRubyopt;
    }
    envParamsMap.put("RUBYOPT", rubyopt);

  }

  @NotNull
  public static List<String> getIgnoredGroupsFromConfig(Module module) {
    List<String> result = getWithoutGroupsFromFile(findBundleConfigInModule(module));
    if (result.isEmpty()) {
      result = getWithoutGroupsFromFile(findUserBundleConfig());
    }
    return result;
  }

  /**
   * Uses the first BUNDLE_WITHOUT line; the list comes from Arrays.asList, so it cannot grow, and
   * a missing file or read failure gives an empty list.
   */
  private static List<String> getWithoutGroupsFromFile(@Nullable VirtualFile userBundleConfig) {
    if (userBundleConfig == null) return Collections.emptyList();
    try {
      String s = VfsUtilCore.loadText(userBundleConfig);
      Matcher matcher = BUNDLE_WITHOUT_PATTERN.matcher(s);
      if (matcher.find()) {
        return Arrays.asList(matcher.group(1).split(":"));
      }
    }
    catch (IOException e) {
    }
    return Collections.emptyList();
  }

  @Nullable
  public static String addRVMBundleUrl(@NotNull final Sdk sdk) {
      String bundlerRoot = RVMSupportUtil.determineMainGemRootPath(sdk);
      if (bundlerRoot == null) return null;
      return VirtualFileUtil.constructLocalUrl(bundlerRoot) + BUNDLER_GEMS_SUFFIX;
  }

  /**
   * Any url ending in "/bundler/gems" matches, as the check is by suffix only.
   */
  public static boolean isFakeRVMBundlerGemRootUrl(@NotNull String url) {
    return url.endsWith(BUNDLER_GEMS_SUFFIX);
  }


  @Nullable
  public static VirtualFile getDefaultBundleDir(@Nullable final Sdk sdk) {
    String url = SystemProperties.getUserHome() + SLASH;
    VirtualFile result = findGemFolderForSdk(sdk, url + ".bundler");
    if (result == null) {
      result = findGemFolderForSdk(sdk, url + ".bundle");
    }
    return result;
  }

  @Nullable
  private static VirtualFile findGemFolderForSdk(@Nullable final Sdk sdk, @NotNull String url) {
    StringBuilder builder = new StringBuilder(url);

    boolean isJRubySdk = JRubySdkType.isJRubySDK(sdk);
    builder.append(SLASH).append(isJRubySdk ? "jruby" : "ruby");

    boolean isRuby19 = RubySdkType.isRuby19(sdk);
    builder.append(SLASH).append(isRuby19 ? (isJRubySdk ? "1.9" : "1.9.1") : "1.8");

    return VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(builder.toString()));
  }

  public static boolean isNewBundler(GemInfo id) {
    // Requires a non-null gem not named "bundler08" with version at least 0.9: "1.3.5" gives true,
    // "0.8.1" false.
    return ((id != null) && !"bundler08".equals(id.getName()) && (VersionComparatorUtil.compare(id.getVersion(), "0.9") >= 0));
  }

  /**
   * Returns true if bundler is set up properly in the module.
   *
   * @param module module to check
   */
  public static boolean isBundlerRuntimeEmulationEnabled(@NotNull Module module) {
    // All three must hold: a valid bundler gem, a Gemfile, and a Gemfile.lock found without
    // refreshing the roots.
    GemInfo bundler = GemSearchUtil.findGem(module, BundlerUtil.BUNDLER);
    if (bundler == null || !bundler.isValid()) return false;

    RFile gemFile = BundlerUtil.getGemFile(module);
    if (gemFile == null) return false;

    if (BundlerUtil.getBundlerLockFile(module) == null) return false;

    return true;
  }

  public static void enableBundleEmulationIfNeeded(@Nullable Module module,
                                                   @NotNull AbstractRubyRunConfiguration<? extends AbstractRubyRunConfiguration> config) {
    // Only turns bundle exec on; a config is left untouched when emulation is off.
    if (module != null && isBundlerRuntimeEmulationEnabled(module)) {
      BundleExecSettings.putTo(config, BundleExecSettings.createSettings(true));
    }
  }

  public static boolean isGemLockFile(@NotNull PsiFile psiFile) {
    // Names match case-insensitively; in settings mode with a resolvable Gemfile the lock file
    // must also share its directory, and a PSI file without a virtual file fails there; otherwise
    // the name alone decides.
    if (!GEMFILE_LOCK.equalsIgnoreCase(psiFile.getName())) {
      return false;
    }

    RMInspectionToolLaunchSettings settings = RMInspectionToolLaunchSettings.getInstance();
    if (settings.isActivated()) {
      VirtualFile gemFile = getGemFileFromSettings(settings);
      if (gemFile != null) {
        VirtualFile virtualFile = psiFile.getVirtualFile();
        return virtualFile != null && virtualFile.getParent().equals(gemFile.getParent());
      }
    }

    return true;
  }

  @Nullable
  private static VirtualFile getGemFileFromSettings(@NotNull RMInspectionToolLaunchSettings settings) {
    // Looks the path up in the local file system and gives null when nothing exists there.
    String gemFilePath = settings.getGemFilePath();
    return LocalFileSystem.getInstance().findFileByPath(gemFilePath);
  }

  public static CmdlinePreprocessor createBundlerPreprocessor(@NotNull final Module module, @Nullable final Sdk sdk) {
    // The emulation check runs at preprocess time, so it reflects the module state when the
    // command line is built; patching uses the "RubyRunner" id, no test emulation and module-level
    // config.
    return new CmdlinePreprocessor() {
      @Override
      public void preprocess(@NotNull GeneralCommandLine emptyGeneralCommandLine) {
        if (!isBundlerRuntimeEmulationEnabled(module)) return;
        BundlerUtil.patchCommandLine(sdk, module, emptyGeneralCommandLine, "RubyRunner",
                                     false, false);
      }
    };
  }

  public static boolean isGemMentioned(@NotNull RFile file, @NotNull Sdk sdk, @NotNull String gemName) {
    // A detector for the file is required; dependency names are compared exactly and
    // case-sensitively.
    GemDetector detector = GemRequirementsChangeWatcher.getDetector(file);
    assert detector != null;
    for (GemDependency entry : (Set<GemDependency>) detector.detect(sdk, file)) {
      if (entry.getName().equals(gemName)) {
        return true;
      }
    }
    return false;
  }

  @NotNull
  public static Set<GemEnvironment> getGemEnvironments(Module module) {
    Set<GemEnvironment> environments = new HashSet<GemEnvironment>();
    // Every call whose command is exactly "group" defines an environment named by its first
    // argument's name.
    Collection<RCall> groups = PsiTreeUtil.findChildrenOfType(getGemFile(module), RCall.class);
    if (!groups.isEmpty()) {
      for (RCall g : groups) {
        if (GROUP.equals(g.getCommand())) {
          RPsiElement arg = g.getArguments().get(0);
          if (arg != null) {
            String groupName = arg.getName();
            List<String> list = new ArrayList<String>();
            if (groupName != null) {
              // add enclosed gems
              PsiElement parent = g.getParent();
              if (parent instanceof RDoBlockCall) {
                // findChildrenOfType searches all descendants, so gem calls nested inside the
                // block body, such as under an if, are collected too.
                Collection<RCall> calls = PsiTreeUtil.findChildrenOfType(((RDoBlockCall)parent).getLoopBody(), RCall.class);
                for (RCall block : calls) {
                  if (GemCallTypeProvider.GEM_CALL.equals(block.getCallType())) {
                    RPsiElement gem = block.getArguments().get(0);
                    // A string literal gives its content, any other argument its PSI name; unnamed
                    // gems are skipped.
                    String name = gem instanceof RStringLiteral
                        ? ((RStringLiteral) gem).getContent()
                        : gem.getName();

                    if (name != null) list.add(name);
                  }
                }

              }
            }
            // A group whose name is null is still added, with an empty gem list.
            environments.add(new GemEnvironment(groupName, list));
          }
        }
      }
    }
    return environments;
  }

}

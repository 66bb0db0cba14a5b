/*
 * Static helpers for Ruby SDKs: they check an SDK's type and interpreter, gather SDK and gem
 * roots, build mock SDKs with stub folders, map version text to language levels and stub folder
 * names, convert paths between Windows and Cygwin forms, and switch a module or project SDK.
 * updateSdk is the main writer: it stores and pushes the new language level, swaps the stub root
 * folder, rebuilds source roots from class roots, commits, and then notifies every
 * RubySupportProvider extension. Both mock builders keep one order: set home, add roots, set
 * version, ask the type for additional data, find gem roots, then commit.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkAdditionalData;
import com.intellij.openapi.projectRoots.SdkModificator;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ModuleRootModificationUtil;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ActionRunner;
import com.intellij.util.FileContentUtil;
import com.intellij.util.PlatformUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.nativerb.RubyStubBuilderService;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.utils.IdeaInternalUtil;
import org.jetbrains.plugins.ruby.utils.OSUtil;

public final class RubySdkUtil {
  /**
   * Candidate interpreter paths a caller can pass to suggestRubyHomePaths, which keeps a path only
   * if it is an existing regular file.
   */
  @NonNls static final String[] RUBY_WIN_DEFAULT_HOME_PATHS = {"C:\\ruby\\bin\\ruby.exe"};

  @NonNls static final String[] RUBY_UNIX_DEFAULT_HOME_PATHS = {"/usr/bin/ruby"};

  private RubySdkUtil() {}

  public static boolean isRubySDK(@Nullable Sdk sdk) {
    if (sdk != null) {
      return sdk.getSdkType() instanceof RubySdkType;
    }
    return false;
  }

  /**
   * Valid means the SDK has a Ruby SDK type and its stored home path passes that type's own
   * isValidSdkHome check.
   */
  public static boolean isSDKValid(@Nullable Sdk sdk) {
    return isRubySDK(sdk) && isRubyInterpreterExist(sdk);
  }

  public static boolean isRubyInterpreterExist(@Nullable Sdk sdk) {
    if (sdk == null) return false;
    SdkType sdkType = (SdkType)sdk.getSdkType();
    return sdkType.isValidSdkHome(sdk.getHomePath());
  }

  @NotNull
  public static String getGemsBinFolderPath(@NotNull Sdk sdk) {
    return RubySdkType.getInstance().getGemsBinDirectory(sdk);
  }

  public static VirtualFile[] getSdkRoots(@NotNull Sdk sdk){
    return sdk.getRootProvider().getFiles(OrderRootType.CLASSES);
  }

  @NotNull
  public static RubySdkAdditionalData getRubySdkAdditionalData(@NotNull Sdk sdk){
    SdkAdditionalData sdkAdditionalData = sdk.getSdkAdditionalData();
    if (sdkAdditionalData != null && sdkAdditionalData instanceof RubySdkAdditionalData){
      return (RubySdkAdditionalData)sdkAdditionalData;
    }
    throw new IllegalArgumentException("Unexpected type of sdk addition data - " + sdkAdditionalData);
  }

  /**
   * Result order is the SDK class roots first, then for each module and each of its gems the built
   * stubs (if any) followed by the gem lib folder. Duplicates are kept, so a gem used by two
   * modules appears twice; with a null project only SDK roots are returned.
   */
  public static VirtualFile[] getSdkRootsWithAllGems(@NotNull Sdk sdk, @Nullable Project project){
    final List<VirtualFile> sourceRootFiles = new ArrayList<VirtualFile>();

    //add SDK roots
    ContainerUtil.addAll(sourceRootFiles, getSdkRoots(sdk));

    //add all GEMs from all modules
    if (project != null){
      final Module[] modules = ModuleManager.getInstance(project).getModules();
      for (Module module : modules) {
        final List<GemInfo> gems = new ArrayList<GemInfo>(GemManager.getAllGems(module));
        for (GemInfo gem : gems) {
          final VirtualFile stubs = RubyStubBuilderService.getInstance().getStubs(gem);
          if (stubs != null){
            sourceRootFiles.add(stubs);
          }

          //GEMs lib folder also
          final VirtualFile libFolder = gem.getLibFolder();
          if (libFolder != null) sourceRootFiles.add(libFolder);
        }
      }
    }

    return VfsUtilCore.toVirtualFileArray(sourceRootFiles);
  }


  public static Sdk createMockSdk(SdkType sdkType, String version) {
    return createMockSdk(sdkType, version, true);
  }

  public static Sdk createMockSdk(SdkType sdkType, String version, boolean addStubsDirs) {
    // The home comes from the idea.ruby.mock.sdk system property; when it is unset the SDK gets no
    // home and no stub roots.
    final String stubHomePath = System.getProperty("idea.ruby.mock.sdk");
    return createMockSdk(sdkType, version, addStubsDirs, stubHomePath);
  }

  public static Sdk createMockSdk(SdkType sdkType, String version, boolean addStubsDirs, String stubHomePath) {
    final Sdk sdk = new ProjectJdkImpl(version, sdkType);
    final SdkModificator sdkModificator = sdk.getSdkModificator();
    if (stubHomePath != null) {
      sdkModificator.setHomePath(stubHomePath);
      if (addStubsDirs){
        // The folder follows the new SDK's effective language level: RUBY18 gives rubystubs18 and
        // any other level rubystubs19, resolved under the stub home.
        final String folder = getStubsFolder(RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk));
        final VirtualFile stubs = LocalFileSystem.getInstance().findFileByPath(stubHomePath + File.separator + folder);
        assert stubs != null : "Stubs file cannot be null";
        addToSourceAndClasses(sdkModificator, stubs);
      }
    }
    sdkModificator.setVersionString(version);
    // The returned additional data is discarded; the call runs only when the modificator is itself
    // an Sdk.
    if (sdkType instanceof RubySdkType && sdkModificator instanceof Sdk) {
      ((RubySdkType)sdkType).getSdkAdditionalData((Sdk)sdkModificator);
    }
    // Gem roots are found before the commit so they are saved together with the other root
    // changes.
    RubySdkType.findAndSaveGemsRootsBy(sdkModificator);
    sdkModificator.commitChanges();
    return sdk;
  }

  /**
   * An existing SDK of this type is reused only when its name, home path and class roots all
   * match; otherwise a new one is built with the name used as its version.
   */
  public static Sdk findOrCreateMockSdk(SdkType sdkType, String name, String stubHomePath, List<String> roots) {
    Sdk[] sdks = ProjectJdkTable.getInstance().getSdksOfType(sdkType);
    for (Sdk sdk : sdks) {
      if (sdk.getName().equals(name) && sdk.getHomePath().equals(stubHomePath) && hasSameSdkRoots(sdk, roots)) {
        return sdk;
      }
    }
    return createMockSdk(sdkType, name, stubHomePath, roots);
  }

  private static boolean hasSameSdkRoots(Sdk sdk, List<String> roots) {
    VirtualFile[] sdkRoots = sdk.getRootProvider().getFiles(OrderRootType.CLASSES);
    // Equal counts plus every requested path being present count as the same root set.
    if (sdkRoots.length != roots.size()) return false;

    Set<String> paths = new HashSet<String>();
    for (VirtualFile sdkRoot : sdkRoots) {
      paths.add(sdkRoot.getPath());
    }

    for (String root : roots) {
      if (!paths.contains(root)) {
        return false;
      }
    }
    return true;
  }

  public static Sdk createMockSdk(SdkType sdkType, String version, String stubHomePath, List<String> roots) {
    final Sdk sdk = new ProjectJdkImpl(version, sdkType);
    final SdkModificator sdkModificator = sdk.getSdkModificator();
    sdkModificator.setHomePath(stubHomePath);
    final VirtualFile stubs = LocalFileSystem.getInstance().findFileByPath(stubHomePath);
    assert stubs != null : "Stubs file cannot be null";
    // The parent is refreshed synchronously and recursively so files created on disk are visible
    // before roots are added.
    stubs.getParent().refresh(false, true);
    addToSourceAndClasses(sdkModificator, stubs);
    // Paths that do not resolve are skipped. For an archive, the jar root is used and its
    // META-INF/jruby.home/lib/ruby/1.8 folder is added as well, when present.
    for (final String file : roots) {
      VirtualFile root = LocalFileSystem.getInstance().findFileByPath(file);
      if (root == null) continue;

      root.refresh(false, true);
      if (root.getFileType() == FileTypes.ARCHIVE) {
        root = JarFileSystem.getInstance().getJarRootForLocalFile(root);
        addToSourceAndClasses(sdkModificator, root != null ? root.findFileByRelativePath("META-INF/jruby.home/lib/ruby/1.8") : null);
      }
      addToSourceAndClasses(sdkModificator, root);
    }
    sdkModificator.setVersionString(version);
    if (sdkType instanceof RubySdkType && sdkModificator instanceof Sdk) {
      ((RubySdkType)sdkType).getSdkAdditionalData((Sdk)sdkModificator);
    }
    RubySdkType.findAndSaveGemsRootsBy(sdkModificator);
    sdkModificator.commitChanges();
    return sdk;
  }


  /**
   * Adds the same file as both a CLASSES and a SOURCES root; a null file is ignored.
   */
  static void addToSourceAndClasses(@NotNull SdkModificator sdkModificator, @Nullable VirtualFile file) {
    if (file != null) {
      sdkModificator.addRoot(file, OrderRootType.CLASSES);
      sdkModificator.addRoot(file, OrderRootType.SOURCES);
    }
  }

  @Nullable
  private static List<String> findInterpreters(@NotNull RubySdkType sdkType) {
    String command = sdkType.getRubyExecutable();
    List<String> result = new ArrayList<String>();
    if (SystemInfo.isMac) {
      result.addAll(OSUtil.findExecutableInMacOSProfile(command));
    }
    else if (SystemInfo.isWindows) {
      result.addAll(OSUtil.findExecutableOnWindowsRootAndProgramFiles(command));
    }
    result.addAll(OSUtil.findExecutablesByName(command));
    return result;
  }

  public static Collection<String> suggestRubyHomePaths(RubySdkType sdkType, String[] winDefaultPaths, String[] uinxDefaultPaths) {
    // A set removes duplicate paths found by several searches; the order of suggestions is not
    // kept.
    Set<String> result = new HashSet<String>();

    result.addAll(findInterpreters(sdkType));

    if (SystemInfo.isWindows) {
      for (String defaultPath : winDefaultPaths) {
        addIfExistingFile(defaultPath, result);
      }
    }
    if (SystemInfo.isUnix) {
      for (String defaultPath : uinxDefaultPaths) {
        addIfExistingFile(defaultPath, result);
      }
    }

    return result;
  }

  private static void addIfExistingFile(String path, Set<String> result) {
    final File file = new File(path);
    if (file.exists() && file.isFile()) {
      result.add(path);
    }
  }

  /**
   * Substring checks run in order: "ruby 2.0.0" and "ruby 1.9.3" both give RUBY19, "ruby 1.8.7"
   * gives RUBY18, and null or anything else gives DEFAULT.
   */
  public static LanguageLevel extractLanguageLevelFromVersion(String version) {
    if (version == null) return LanguageLevel.DEFAULT;
    if (version.contains("2.0.")) return LanguageLevel.RUBY19;
    if (version.contains("1.9.")) return LanguageLevel.RUBY19;
    else if (version.contains("1.8.")) return LanguageLevel.RUBY18;
    else return LanguageLevel.DEFAULT;
  }

  /**
   * Steps run in order: the platform part from '[' onward is cut, then the date is removed, and
   * only then empty parentheses left by a date-only group. Example: "ruby 1.9.3p0 (revision 33570)
   * [x86_64-linux]" is cut to "ruby 1.9.3p0 (revision 33570) ", the prefix becomes "ver." and
   * trimming gives "ver.1.9.3p0 (revision 33570)".
   */
  static String normalizeSdkVersionText(String version) {
    // replace obsolete patchlevel
    version = version.replaceFirst(" patchlevel \\d+\\s*\\)", ")").replace(") (", ", ");
    int pos = version.indexOf('[');
    if (pos != -1) {
      version = version.substring(0, pos);
    }
    // remove release date
    version = version.replaceFirst("\\d{4}-\\d{2}-\\d{2}", "");
    // remove empty parentheses
    version = version.replaceAll("\\(\\)", "");
    // remove double spaces
    version = version.replaceAll("\\s\\s+", " ");
    // use "verx.y.z" instead of "ruby x.y.z" or "jruby x.y.z"
    version = version.replaceFirst("^j?ruby ", "ver.");
    // IronRuby 1.x -> IR 1.x
    version = version.replaceFirst("^IronRuby", "IR");

    // " version x.y" -> " ver.x.y"
    version = version.replaceFirst("\\sversion\\s+", " ver.");

    return version.trim();
  }

  /**
   * Group 1 is the version after "rubinius", e.g. "rubinius 2.0.0pre (1.8.7 ...)" gives
   * "2.0.0pre"; the whole text must match.
   */
  private static final Pattern rubiniusVersionPattern = Pattern.compile("rubinius\\s*([0-9]+(\\.[0-9A-z]+)*)\\s*.*");

  public static String getRubiniusShortVersion(String version) {
    Matcher result = rubiniusVersionPattern.matcher(version);

    if (result.matches()) {
      return result.group(1);
    }
    // Text not matching the pattern is returned unchanged.
    return version;
  }

  @NonNls
  private static final Pattern windowsDrivePathPattern = Pattern.compile("(([a-zA-Z]):[\\\\/]).*");

  /**
   * Converts only when the SDK's system accessor reports Windows, the path contains '/', and the
   * SDK is not JRuby. "/cygdrive/c/foo" becomes "c:/foo".
   */
  public static String unCygwinizePath(@NotNull final Sdk sdk, final String path) {
    if (getRubySdkAdditionalData(sdk).getSdkSystemAccessor(sdk).isWindows() && path.contains("/") && !JRubySdkType.isJRubySDK(sdk)) {
      String result = path;
      if (result.startsWith("/cygdrive/")) {
        result = result.substring("/cygdrive/".length());
        result = result.charAt(0) + ":" + result.substring(1);
      }
      else if (result.startsWith("/usr/")) {
        final RubySdkType sdkType = (RubySdkType)sdk.getSdkType();
        final VirtualFile homeDirectory = sdk.getHomeDirectory();
        assert homeDirectory != null : "sdk home directory must not bee null (" + sdk + ")";
        String sdkBinFolder = homeDirectory.getPath().replace(sdkType.getRubyExecutable(), "");
        final String binSuffix = "bin/";
        result = result.replaceFirst("/usr/", sdkBinFolder.endsWith(binSuffix)
          ? sdkBinFolder.substring(0, sdkBinFolder.length() - binSuffix.length())
          : sdkBinFolder);
      }
      return result;
    }
    return path;
  }
  
  /**
   * Returns path for CYGWIN with mounted Windows disks to form /cygdrive/<drive letter>
   * @param sdk - selected SDK
   * @param path - path to convert
   * @return path suitable for using in CYGWIN context 
   */
  public static String cygwinizePath(@Nullable Sdk sdk, final String path) {
    // No conversion happens for a null SDK, off Windows, for JRuby, or when the SDK platform
    // string does not contain "cygwin".
    if (sdk == null || !SystemInfo.isWindows || JRubySdkType.isJRubySDK(sdk)) {
      return path;
    }

    if (!isCygwin(RubySdkType.getPlatform(sdk))) {
      return path;
    }

    final Matcher matcher = windowsDrivePathPattern.matcher(path);
    if (matcher.matches()) {
      String driveLetter = matcher.group(2);
      // Example: "C:\ruby\x" has "C:\" replaced by "/cygdrive/C/" and then every backslash turned
      // to '/', giving "/cygdrive/C/ruby/x"; the letter's case is kept.
      return path.replace(matcher.group(1), "/cygdrive/" + driveLetter + "/").replace('\\', '/');
    }

    return path;
  }


  /**
   * Checks run in order: a version string containing "2.0." gives rubystubs20, MRI 1.9.3 or JRuby
   * in 1.9 mode newer than 1.7 gives rubystubs193, and anything else falls back to the
   * language-level choice.
   */
  public static String getStubsFolder(Sdk sdk) {
    if (isRuby20(sdk)) {
      return "rubystubs20";
    }
    if (isMRI193(sdk) || (JRubySdkUtil.isJRuby19(sdk) && JRubySdkUtil.isJRubyGreaterThan17(sdk))) {
      return "rubystubs193";
    }
    return getStubsFolder(RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk));
  }

  /**
   * Requires a Ruby SDK with effective level RUBY19, recognised as MRI, whose version string
   * contains "1.9.3".
   */
  public static boolean isMRI193(Sdk sdk) {
    final String version = sdk.getVersionString();
    return isRuby19(sdk) && isMRISdk(sdk) && version != null && version.contains("1.9.3");
  }

  public static String getStubsFolder(LanguageLevel languageLevel) {
    return languageLevel == LanguageLevel.RUBY18 ? "rubystubs18" : "rubystubs19";
  }

  public static void updateSdk(final Sdk sdk, LanguageLevel languageLevel, final Project... projects) {
    if (projects.length == 0 || sdk == null) {
      return;
    }

    final boolean isJRubySdk = JRubySdkType.isJRubySDK(sdk);

    final SdkModificator modificator = sdk.getSdkModificator();

    final LanguageLevel oldLanguageLevel = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
    // The level is stored and pushed to each non-default project, with files reparsed, even when
    // it is unchanged.
    RubyLanguageLevelPusher.setEffectiveLanguageLevel(sdk, languageLevel);
    for (Project project : projects) {
      if (!project.isDefault()) {
        RubyLanguageLevelPusher.pushLanguageLevel(project);
        FileContentUtil.reparseFiles(project, Collections.<VirtualFile>emptyList(), true);
      }
    }

    // Roots change only when the level before differs from the requested one; the folder for
    // the level before is then the one to replace.
    if (languageLevel == oldLanguageLevel) {
      return;
    }

    final String oldStubs = getStubsFolder(oldLanguageLevel);
    final String oldJRuby = oldLanguageLevel.getShortName();

    final String newStubs = getStubsFolder(languageLevel);
    final String newJRuby = languageLevel.getShortName();

    // Class roots are matched by folder name; for example, switching from RUBY18 replaces a
    // "rubystubs18" root with its sibling "rubystubs19". For JRuby, folders named after the
    // level's short name are swapped as well.
    for (VirtualFile file : modificator.getRoots(OrderRootType.CLASSES)) {
      String path = file.getName();
      if (path.equals(oldStubs)) {
        replaceRootFolder(modificator, oldStubs, newStubs, file);
      }
      else if (isJRubySdk && path.equals(oldJRuby)) {
        replaceRootFolder(modificator, oldJRuby, newJRuby, file);
      }
    }

    // Source roots are rebuilt from the class roots so both kinds stay identical, as the mock
    // builders also set them.
    modificator.removeRoots(OrderRootType.SOURCES);
    final VirtualFile[] roots = modificator.getRoots(OrderRootType.CLASSES);
    for (VirtualFile root : roots) {
      modificator.addRoot(root, OrderRootType.SOURCES);
    }

    RubySdkType.findAndSaveGemsRootsBy(modificator);
    modificator.commitChanges();

    // Providers are told only after the commit, inside a write action, and receive the committed
    // class roots.
    IdeaInternalUtil.runInsideWriteAction(new ActionRunner.InterruptibleRunnable() {
      public void run() throws Exception {
        for (RubySupportProvider rubySupportProvider : Extensions.getExtensions(RubySupportProvider.EP_NAME)) {
          rubySupportProvider.sdkRootsChanged(sdk.getName(), modificator.getRoots(OrderRootType.CLASSES));
        }
      }
    });
  }

  /**
   * The old root is removed even when the new sibling folder is missing, which leaves that SDK
   * without a stub root for this folder.
   */
  private static void replaceRootFolder(SdkModificator modificator, String oldStubsFolder, String newStubsFolder, VirtualFile root) {
    modificator.removeRoot(root, OrderRootType.CLASSES);
    final VirtualFile parent = root.getParent();
    assert parent != null : "Parent file of root '" + oldStubsFolder + "' cannot be null";
    final VirtualFile newStubs = parent.findChild(newStubsFolder);
    if (newStubs != null) {
      modificator.addRoot(newStubs, OrderRootType.CLASSES);
    }
  }

  /**
   * This test uses the effective language level, while isRuby20 looks only for "2.0." in the
   * version string.
   */
  public static boolean isRuby19(@Nullable Sdk sdk) {
    return isRubySDK(sdk) && RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk) == LanguageLevel.RUBY19;
  }

  public static boolean isRuby20(@Nullable Sdk sdk) {
    if (!isRubySDK(sdk)) return false;
    assert sdk != null;
    final String version = sdk.getVersionString();
    return version != null && version.contains("2.0.");
  }

  public static boolean isNativeRuby19(@Nullable Sdk sdk) {
    return isRuby19(sdk) && !JRubySdkType.isJRubySDK(sdk);
  }  
  
  public static boolean isNativeRuby20(@Nullable Sdk sdk) {
    return isRuby20(sdk) && !JRubySdkType.isJRubySDK(sdk);
  }

  /**
   * RVM interpreters are decided by the RVM helper. JRuby, MacRuby, IronRuby and Rubinius are
   * excluded; otherwise the home file name, lowercased and without extension, must start with
   * "ruby", so "ruby.exe" qualifies.
   */
  public static boolean isMRISdk(@Nullable Sdk sdk) {
    if (sdk == null) {
      return false;
    }
    
    if (RVMSupportUtil.isRVMInterpreter(sdk)) {
      return RVMSupportUtil.isMRIRubyRvmSdk(sdk);
    }

    if (JRubySdkUtil.isJRubySDK(sdk) || RubySdkType.isMacRuby(sdk) || RubySdkType.isIronRuby(sdk) || RubySdkType.isRubinius(sdk)) return false;

    final VirtualFile home = sdk.getHomeDirectory();
    if (home != null) {
      return home.getNameWithoutExtension().toLowerCase().startsWith("ruby");
    }

    return false;
  }

  public static String getRubySdkIsntSetOrValideErrorText() {
    // The help text variant depends on whether the running product is RubyMine.
    return RBundle.message("progress.dialog.generate.common.help.no.sdk.set", PlatformUtils.isRubyMine()?
                                                   RBundle.message("progress.dialog.generate.common.help.no.sdk.set.rubymine") :
                                                   RBundle.message("progress.dialog.generate.common.help.no.sdk.set.ruby.plugin"));
  }

  /**
   * JRuby can always change level; Rubinius can only when its short version compares at least
   * "2.0.0pre", so a version such as "1.2.4" cannot.
   */
  public static boolean canChangeLanguageLevel(Sdk sdk) {
    return JRubySdkType.isJRubySDK(sdk) ||
           (RubySdkType.isRubinius(sdk) && 
            VersionComparatorUtil.compare(getRubiniusShortVersion(sdk.getVersionString()), "2.0.0pre") >= 0);
  }

  /**
   * Returns true only when the current SDK was a different instance and was replaced. The check
   * compares identity, not name.
   */
  public static boolean changeModuleSdk(@NotNull final Sdk sdk, @NotNull final Module module) {
    final Project project = module.getProject();
    boolean result = false;
    if (PlatformUtils.isRubyMine()) {
      // in RubyMine the Sdk is changed at project level, otherwise for the selected Module
      final ProjectRootManager rootManager = ProjectRootManager.getInstance(project);
      // The project SDK is set inside a write action.
      if (rootManager.getProjectSdk() != sdk) {
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          public void run() {
            rootManager.setProjectSdk(sdk);
          }
        });
        result = true;
      }
    }
    else {
      final ModuleRootManager rootManager = ModuleRootManager.getInstance(module);
      if (rootManager.getSdk() != sdk) {
        ModuleRootModificationUtil.setModuleSdk(module, sdk);
        result = true;
      }
    }
    return result;
  }

  public static boolean isMswin32(@Nullable final String platformString) {
    return platformString != null && platformString.contains("mswin32");
  }

  public static boolean isMingw32(@Nullable final String platformString) {
    return platformString != null && platformString.contains("mingw32");
  }

  public static boolean isCygwin(@Nullable final String platformString) {
    return platformString != null && platformString.contains("cygwin");
  }

  public static boolean isWindows(@Nullable String platformString) {
    // Plain substring tests on the platform string; null is never Windows.
    return platformString != null && (isMingw32(platformString) || isMswin32(platformString) || isCygwin(platformString));
  }
}

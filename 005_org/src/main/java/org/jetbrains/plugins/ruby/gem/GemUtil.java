/*
 * Static helpers that locate gem executables, gem lib folders, gem spec files and gem root URLs
 * for a Ruby SDK and module, and group gem lists by name. Executable lookup probes an ordered list
 * of bin folders (bundler, RVM main and global, the SDK gem bin), then falls back to bin folders
 * derived from a gem found through the module or the SDK. Gem root URLs come from the first source
 * that yields any: URLs saved in the SDK data, RVM gem roots, or the gem environment plus bundler
 * paths. Grouping removes duplicates through a MultiValuesMap and sorts each name group in reverse
 * GemComparator order.
 */
package org.jetbrains.plugins.ruby.gem;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkAdditionalData;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.MultiValuesMap;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.text.VersionComparatorUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.gem.GemRunner;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemComparator;
import org.jetbrains.plugins.ruby.gem.util.GemNameComparator;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.tasks.rake.RakeUtil;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class GemUtil {
  private static final Logger logger = Logger.getInstance(GemUtil.class.getName());

  /**
   * Greedy name part, then a hyphen and a run of digits and dots; since callers use find(), text
   * after the version is allowed. For "foo-bar-1.2" the name is "foo-bar" and the version "1.2";
   * for "nokogiri-1.6.0-x86-mingw32" the name is "nokogiri" and the version "1.6.0", as no later
   * hyphen is followed by a digit.
   */
  @NonNls static final private Pattern nameVersionPattern = Pattern.compile("(.+)\\-([\\d\\.]+)");

  @NonNls private static final String binDirName = "bin";
  /**
   * Compared against a lowercased file name without extension, so it must stay lowercase.
   */
  @NonNls private static final String readmeName = "readme";

  /**
   * The star allows zero characters, so a full match accepts the empty string.
   */
  public static final Pattern NAME_PATTERN = Pattern.compile("[A-Za-z0-9\\-_\\.]*");

  public static final String GEMSPEC = ".gemspec";

  public static final String GEM = "gem";

  /**
   * When the SDK gem bin path starts with this folder on macOS, usrBinPath is searched as an extra
   * bin folder.
   */
  private static final String macRubyFrameworkPath = "/System/Library/Frameworks/Ruby.framework";
  private static final String usrBinPath = "/usr/bin";

  /**
   * Drops null, empty and "." entries, such as the empty first entry that a leading separator
   * gives after splitting a gem path.
   */
  private static final Predicate<String> notEmptyFilter = new Predicate<String>() {
    public boolean apply(@Nullable String path) {
      return !StringUtil.isEmpty(path) && !".".equals(path);
    }
  };

  private GemUtil() {
  }

  @Nullable
  public static String getGemExecutableRubyScriptPath(
    @Nullable Module module,
    @Nullable Sdk sdk,
    @NotNull String gemName,
    @NotNull String scriptFileName
  ) {
    return getGemExecutableRubyScriptPath(module, sdk, gemName, null, scriptFileName);
  }

  @Nullable
  public static String getGemExecutableRubyScriptPath(
    @Nullable Module module,
    @Nullable Sdk sdk,
    @NotNull String gemName,
    @Nullable String gemVersion,
    @NotNull String scriptFileName
  ) {
    // Without an SDK there is nothing to search, so no bundler or module lookup is tried either.
    if (sdk == null) return null;

    String sdkGemBinPath = RubySdkUtil.getGemsBinFolderPath(sdk);

    // List order sets priority: bundler bin paths, then RVM main and global gem bins, then the SDK
    // gem bin last; the first folder holding the script wins.
    List<String> binFolderPaths = new ArrayList<String>(4);

    BundlerUtil.addBundlerBinPaths(module, binFolderPaths);

    if (RVMSupportUtil.isRVMInterpreter(sdk)) {
      Pair<String,String> pair = RVMSupportUtil.determineMainAndGlobalGemPaths(sdk);
      if (pair != null) {
        String first = pair.getFirst();
        if (first != null) {
          binFolderPaths.add(first + "/bin");
        }
        String second = pair.getSecond();
        if (second != null) {
          binFolderPaths.add(second + "/bin");
        }
      }
    }

    binFolderPaths.add(sdkGemBinPath);

    for (String folder : binFolderPaths) {
      String scriptFilePath = findExecutableRubyScriptPath(sdk, scriptFileName, folder);
      if (scriptFilePath != null) {
        return scriptFilePath;
      }
    }

    // The module lookup honours bundler and version context; only if it finds nothing is the plain
    // SDK lookup tried.
    GemInfo gemInfo = null;
    if (module != null) {
      gemInfo = GemSearchUtil.findGemEx(module, gemName, gemVersion);
    }

    if (gemInfo == null) {
      gemInfo = GemSearchUtil.findGem(sdk, gemName, gemVersion);
    }

    if (gemInfo != null && gemInfo.isValid()) {
      VirtualFile gemFolder = gemInfo.getFile();
      assert gemFolder != null;
      // Two levels up from the gem folder, e.g. /home/gems/rake-10.1.0 gives /home, whose bin
      // child is searched first.
      VirtualFile gemsParentFolder = gemFolder.getParent().getParent();
      VirtualFile executableParentFolder = gemsParentFolder.findChild(binDirName);

      String scriptFilePath = findScriptInBinDir(sdk, scriptFileName, executableParentFolder);
      if (scriptFilePath != null) return scriptFilePath;

      if (SystemInfo.isMac && sdkGemBinPath.startsWith(macRubyFrameworkPath)) {
        executableParentFolder = LocalFileSystem.getInstance().findFileByPath(usrBinPath);

        scriptFilePath = findScriptInBinDir(sdk, scriptFileName, executableParentFolder);
        if (scriptFilePath != null) return scriptFilePath;
      }

      // Last resort is the gem's own bin folder; its result, possibly null, is returned directly.
      gemFolder = gemFolder.findChild(binDirName);
      if (gemFolder != null) {
        return findScriptInBinDir(sdk, scriptFileName, gemFolder);
      }
    }

    return null;
  }

  /**
   * Find a script inside the bin dir.
   *
   * @param sdk            the sdk
   * @param scriptFileName name of script
   * @param binDir         the bin dir
   * @return script path mapped by the sdk runner, or null if not found
   */
  @Nullable
  public static String findScriptInBinDir(@NotNull Sdk sdk, @NotNull String scriptFileName, @Nullable VirtualFile binDir) {
    if (binDir != null) {
      String scriptFilePath = findExecutableRubyScriptPath(sdk, scriptFileName, binDir.getPath());
      if (scriptFilePath != null) {
        return scriptFilePath;
      }
    }
    return null;
  }

  /**
   * Finds a script file in the specified directory, first by its plain name,
   * then with the ruby file extension. The found path is converted with the
   * default path mappings of the sdk runner.
   */
  @Nullable
  private static String findExecutableRubyScriptPath(@NotNull Sdk sdk, @NotNull String scriptFileName, @NotNull String folderPath) {
    // Mappings are built before any file test, so each call fetches the runner even when nothing
    // is found.
    PathMappingSettings mapping = RunnerUtil.getRunner(sdk, null).addDefaultMappings(null);

    // Existence is tested on the local file system. For folder "/x/bin" and script "rake",
    // "/x/bin/rake" is tried, then "/x/bin/rake" with the Ruby default extension appended.
    String rubyPath = folderPath + '/' + scriptFileName;
    File file = new File(rubyPath);
    if (file.isFile()) {
      return mapping.convertToRemote(rubyPath);
    }
    rubyPath += "." + RubyFileType.RUBY.getDefaultExtension();
    file = new File(rubyPath);
    if (file.isFile()) {
      return mapping.convertToRemote(rubyPath);
    }
    return null;
  }

  /**
   * Runs the full lookup and discards the path, so it costs the same as
   * getGemExecutableRubyScriptPath.
   */
  public static boolean isGemExecutableRubyScriptExists(@Nullable Module module, @Nullable Sdk sdk, @NotNull String name,
                                                        @NotNull String scriptFileName) {
    return getGemExecutableRubyScriptPath(module, sdk, name, scriptFileName) != null;
  }

  /**
   * Method collects the paths to the lib folders of all gems
   * found in the specified gems root folder.
   * In case there are several versions of the same gem, only
   * the latest version is returned.
   *
   * @param gemsRootFolder the root 'gems' folder
   * @return list of virtual files
   */
  @NotNull
  public static List<VirtualFile> getAllGemsLibUrls(@NotNull final VirtualFile gemsRootFolder) {
    // Maps gem name to the highest version seen so far and that version's lib folder.
    final Map<String, Pair<String, VirtualFile>> map = new HashMap<String, Pair<String, VirtualFile>>();

    List<VirtualFile> result = new ArrayList<VirtualFile>();
    for (VirtualFile gemFolder : gemsRootFolder.getChildren()) {
      final VirtualFile lib = gemFolder.findChild("lib");
      if (lib != null) {
        Matcher matcher = nameVersionPattern.matcher(gemFolder.getName());
        if (matcher.find()) {
          String name = matcher.group(1);
          String version = matcher.group(2);
          Pair<String, VirtualFile> pair = map.get(name);
          // A stored version is replaced only by a strictly greater one, so for equal versions the
          // first folder listed wins; "0.9.2" against "10.1.0" compares lower, so rake-10.1.0 is
          // kept.
          if (pair == null || VersionComparatorUtil.compare(pair.first, version) < 0) {
            map.put(name, Pair.create(version, lib));
          }
        } else {
          // Folders whose names carry no recognisable version are always added, without
          // deduplication.
          result.add(lib);
        }
      }
      else {
        logger.debug("No 'lib' dir found for gem " + gemFolder.getPath());
      }
    }
    // HashMap iteration order is unspecified, so the order of the versioned lib folders after the
    // unversioned ones is arbitrary.
    for (Pair<String, VirtualFile> pair : map.values()) {
      result.add(pair.second);
    }

    return result;
  }

  public static boolean isGemsRootUrl(@NotNull String url) {
    // Requires no trailing slash: ".../gems" matches, ".../gems/" does not.
    return url.endsWith("/gems");
  }

  /**
   * Each group is sorted in reverse GemComparator order, then the groups are ordered by
   * GemNameComparator.
   */
  public static List<List<GemInfo>> packGemsFromMultiValuesMap(MultiValuesMap<String, GemInfo> map) {
    List<List<GemInfo>> groupedGems = new ArrayList<List<GemInfo>>();
    for (Map.Entry<String, Collection<GemInfo>> entry : map.entrySet()) {
      List<GemInfo> list = new ArrayList<GemInfo>(entry.getValue());
      Collections.sort(list, Collections.reverseOrder(new GemComparator()));
      groupedGems.add(list);
    }
    Collections.sort(groupedGems, new GemNameComparator());
    return groupedGems;
  }

  public static Set<String> determineGemUrlsForSDK(@Nullable final Sdk sdk) {
    if (sdk == null) {
      return Sets.newLinkedHashSet();
    }
    final SdkAdditionalData additionalData = sdk.getSdkAdditionalData();
    if (!(additionalData instanceof RubySdkAdditionalData)) {
      return Sets.newLinkedHashSet();
    }

    // Insertion-ordered set, so callers see URLs in the order the sources added them.
    final Set<String> urls = Sets.newLinkedHashSet();

    final Collection<String> gemRootUrls = getSavedGemRootUrls((RubySdkAdditionalData)additionalData);
    urls.addAll(gemRootUrls);
    // A non-empty saved list ends the search; RVM and gem environment lookups are skipped.
    if (!urls.isEmpty()) {
      return urls;
    }

    final Set<String> gemUrls = determineRvmSdkGemUrls(sdk);
    urls.addAll(gemUrls);
    if (!urls.isEmpty()) {
      return urls;
    }

    // In unit test mode the gem environment query and bundler paths are skipped, leaving an empty
    // set.
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      return urls;
    }

    // Any exception is logged at debug level and the URLs added before it are still returned.
    try {
      for (String gemPath : getGemPaths(sdk)) {
        // Each gem path entry is turned into the local URL of its "gems" subfolder.
        urls.add(VirtualFileUtil.constructLocalUrl(gemPath + "/gems"));
      }
      BundlerUtil.addBundlerPaths(sdk, urls);
    }
    catch (Exception e) {
      logger.debug("Problem with dem urls", e);
    }
    return urls;
  }

  /**
   * Returns normalized gempath
   */
  @NotNull
  public static Collection<? extends String> getGemPaths(@NotNull final Sdk sdk) {
    // A null answer from the gem environment yields an empty collection, not an error.
    final String gemPath = GemRunner.environment(null, sdk, "gempath");
    if (gemPath == null) {
      //noinspection unchecked
      return Collections.emptySet();
    }
    String sep;
    String gemPathContent;
    // Multi-line output is split on newlines; carriage returns are stripped first so CRLF output
    // leaves no trailing CR.
    if (gemPath.contains("\n")) {
      sep = "\n";
      gemPathContent = gemPath.replace("\r", "");
    } else {
      if (SystemInfo.isWindows && gemPath.startsWith("/")) {
        // gempath is unix path and file.pathSeparator is ';' - use ':' as separator in java
        sep = ":";
      }
      else {
        sep = File.pathSeparator;
      }
      gemPathContent = gemPath;
    }
    // For "/a:/b" on Linux this gives "/a" and "/b"; each entry is then trimmed, un-cygwinized and
    // filtered.
    final List<String> paths = Arrays.asList(gemPathContent.split(sep));
    // Guava transform and filter return live views, so the conversion and filter run again on each
    // iteration of the result.
    return Collections2.filter(Collections2.transform(paths, new UnCygwinizePath(sdk)), notEmptyFilter);
  }

  /**
   * Trims each gem path entry and converts it through the SDK's un-cygwinize rule; null passes
   * through and is later removed by notEmptyFilter.
   */
  private static final class UnCygwinizePath implements Function<String, String> {
    @NotNull private final Sdk sdk;

    public UnCygwinizePath(@NotNull Sdk sdk) {
      this.sdk = sdk;
    }

    public String apply(@Nullable String path) {
      return path == null ? path : RubySdkUtil.unCygwinizePath(sdk, path.trim());
    }
  }

  @NotNull
  private static Collection<String> getSavedGemRootUrls(@NotNull RubySdkAdditionalData additionalData) {
    // A null stored list becomes an empty set; otherwise the stored list itself is returned.
    final List<String> gemsRootUrls = additionalData.getGemsRootUrls();
    if (gemsRootUrls == null) {
      //noinspection unchecked
      return Collections.emptySet();
    }
    return gemsRootUrls;
  }

  @NotNull
  private static Set<String> determineRvmSdkGemUrls(@NotNull Sdk sdk) {
    final String path = sdk.getHomePath();
    // The home path is asserted non-null because the RVM check below is made on it.
    assert path != null;
    if (!RVMSupportUtil.isRVMInterpreter(path)) {
      return Collections.emptySet();
    }

    final Set<String> gemRootPaths = RVMSupportUtil.determineGemRootsPaths(sdk);
    // The RVM bundle URL goes into the set first, ahead of every gem root URL.
    final String rvmBundleGemUrl = BundlerUtil.addRVMBundleUrl(sdk);

    final Set<String> gemUrls = Sets.newLinkedHashSet();
    gemUrls.add(rvmBundleGemUrl);

    for (String gemRootPath : gemRootPaths) {
      gemUrls.add(VirtualFileUtil.constructLocalUrl(gemRootPath));
    }
    return gemUrls;
  }

  /**
   * Fetches every gem known to GemManager for the SDK and groups them by name.
   */
  public static List<List<GemInfo>> getPackedGems(@NotNull final Sdk sdk) {
    final GemManager gemManager = GemManager.getInstance();
    final Collection<GemInfo> allGems = gemManager.getAllGems(sdk);
    return getPackedGems(allGems);
  }

  public static List<List<GemInfo>> getPackedGems(final Collection<GemInfo> allGems) {
    if (allGems == null || allGems.isEmpty()) {
      return Collections.emptyList();
    }
    // Copies the gems into a fixed list so iteration does not depend on the source collection.
    List<GemInfo> list = Arrays.asList(allGems.toArray(new GemInfo[allGems.size()]));
    MultiValuesMap<String, GemInfo> multiValuesMap = new MultiValuesMap<String, GemInfo>();

    // The first gem of each kind is kept; later gems that isDuplicateGem matches are dropped.
    for (GemInfo gem : list) {
      Collection<GemInfo> gemInfosSet = multiValuesMap.get(gem.getName());
      if (gemInfosSet == null || !isDuplicateGem(gem, gemInfosSet)) {
        multiValuesMap.put(gem.getName(), gem);
      }
    }

    return packGemsFromMultiValuesMap(multiValuesMap);
  }

  /**
   * Remote gems count as duplicates by equality. Local gems count as duplicates on equal name and
   * version, except that two git gems are duplicates only if their refs are equal; the first entry
   * with equal name and version decides, even if a later one would match differently.
   */
  private static boolean isDuplicateGem(GemInfo gem, Collection<GemInfo> gemInfosSet) {
    if (gem.isRemote()) {
      return gemInfosSet.contains(gem); // Remote
    } else {
      for (GemInfo s : gemInfosSet) {
        if (GemSearchUtil.hasSameNameAndVersion(gem.getName(), gem.getVersion(), s)) {
          if (gem.isGit() && s.isGit()) {
            return Comparing.strEqual(gem.getRef(), s.getRef());
          }
          return true;
        }
      }
    }
    return false;
  }

  @Nullable
  public static String getGemReadme(@NotNull VirtualFile gemFolder) {
    // Takes the first child whose lowercased name without extension is "readme", so README.md or
    // Readme.rdoc match; getChildren order decides among several.
    VirtualFile descrFile = null;
    VirtualFile[] childrens = gemFolder.getChildren();
    for (VirtualFile child : childrens) {
      if (readmeName.equals(child.getNameWithoutExtension().toLowerCase())) {
        descrFile = child;
        break;
      }
    }

    if (descrFile != null) {
      // A read failure is logged as a warning and treated like a missing readme.
      try {
        return VfsUtilCore.loadText(descrFile);
      } catch (IOException e) {
        logger.warn("Failed to read description", e);
        return null;
      }
    }
    return null;
  }

  @Nullable
  static VirtualFile getSpecFolder(VirtualFile lib) {
    VirtualFile folder = lib != null ? lib.getParent() : null;
    return folder != null ? folder.findChild("specifications") : null;
  }

  /**
   * Checks gems only in the SDK, not the module's bundle, hence "probably"; any one gem found
   * returns true before plugins are checked.
   */
  public static boolean isGemOrRailsPluginSupportProbablyEnabled(@NotNull final Module module,
                                                                 @NotNull final Sdk sdk,
                                                                 @NotNull final String[] gems,
                                                                 @NotNull final String[] railsPlugins) {
    for (final String gemName : gems) {
      if (GemSearchUtil.findGem(sdk, gemName) != null) {
        return true;
      }
    }
    return isPluginSupportEnabled(module, railsPlugins);
  }

  /**
   * Same check, but gems are resolved through the module, so bundler context applies.
   */
  public static boolean isGemOrRailsPluginSupportEnabled(@NotNull final Module module,
                                                         @NotNull final String[] gems,
                                                         @NotNull final String[] railsPlugins) {
    for (final String gemName : gems) {
      if (GemSearchUtil.findGem(module, gemName) != null) {
        return true;
      }
    }
    return isPluginSupportEnabled(module, railsPlugins);
  }

  /**
   * An empty plugin list returns false at once, without touching the Rails facet.
   */
  private static boolean isPluginSupportEnabled(@NotNull final Module module, @NotNull final String[] railsPlugins) {
    if (railsPlugins.length == 0) {
      return false;
    }
    if (RailsFacetUtil.hasRailsSupport(module)) {
      StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
      assert paths != null;
      final VirtualFile pluginsRoot = RailsUtil.getPluginsRoot(module);
      // The plugins root must exist and be valid; a child folder named like any listed plugin is
      // enough.
      if (pluginsRoot != null && pluginsRoot.isValid()) {
        for (String pluginName : railsPlugins) {
          if (pluginsRoot.findChild(pluginName) != null) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Nullable
  public static VirtualFile getGemOrRailsPluginLibDir(@NotNull final Module module,
                                                      @NotNull final String gemName,
                                                      @NotNull final String[] railsPlugins) {
    // A gem found for the module always wins over Rails plugins.
    final GemInfo gem = GemSearchUtil.findGem(module, gemName);
    if (gem != null) {
      return gem.getLibFolder();
    }
    if (RailsFacetUtil.hasRailsSupport(module)) {
      StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
      assert paths != null;
      final VirtualFile pluginsRoot = RailsUtil.getPluginsRoot(module);
      if (pluginsRoot != null && pluginsRoot.isValid()) {
        // The first plugin folder found in array order decides; its "lib" child is returned even
        // if null, without trying later plugins.
        for (String pluginName : railsPlugins) {
          final VirtualFile pluginFolder = pluginsRoot.findChild(pluginName);
          if (pluginFolder != null) {
            return pluginFolder.findChild("lib");
          }
        }
      }
    }

    return null;
  }

  @Nullable
  public static VirtualFile getSpecFile(@Nullable VirtualFile libFolder) {
    VirtualFile gemFolder = libFolder != null ? libFolder.getParent() : null;
    VirtualFile specFolder = gemFolder != null ? GemUtil.getSpecFolder(gemFolder) : null;
    VirtualFile specFile = specFolder != null ? specFolder.findChild(libFolder.getName() + GemUtil.GEMSPEC) : null;
    return specFile != null ? specFile : BundlerUtil.getGitGemSpec(libFolder);
  }

  /**
   * Filters out any plain file, anything the file type manager ignores, and folders with these
   * exact, case-sensitive names.
   */
  public static boolean isFilteredGemChild(VirtualFile f) {
    String name = f.getName();
    return !f.isDirectory() ||
           FileTypeManager.getInstance().isFileIgnored(f) ||
           name.equals("examples") ||
           name.equals("test") ||
           name.equals("spec") ||
           name.equals("features") ||
           name.equals("docs") ||
           name.equals("doc");
  }

  /**
   * Available gems are the SDK gems plus the module gems; a dependency is missing when
   * GemSearchUtil finds no available gem for it, and an empty input gives an empty result.
   */
  public static Set<GemDependency> getMissingDependencies(Sdk sdk, Module module, Set<GemDependency> dependencies) {
    Set<GemInfo> available = new HashSet<GemInfo>(GemManager.getInstance().getAllGems(sdk));
    GemManager.addModuleGems(module, available);
    Set<GemDependency> missing = new HashSet<GemDependency>();
    for (GemDependency dep : dependencies) {
      if (GemSearchUtil.findGem(available, dep) == null) {
        missing.add(dep);
      }
    }
    return missing;
  }

  /**
   * Only direct children of each content root are checked: any file with the gemspec extension, or
   * a rake file by naming whose text contains "Gem::Specification".
   */
  public static boolean isGemModule(Module module) {
    for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
      for (VirtualFile child : root.getChildren()) {
        String extension = child.getExtension();
        if (extension != null && GEMSPEC.equals("." + extension)) {
          return true;
        } else if (RakeUtil.isRakeFileByNamingConventions(child)) {
          try {
            String s = VfsUtilCore.loadText(child);
            if (s.contains("Gem::Specification")) {
              return true;
            }
          } catch (IOException e) {
            // unreadable files are skipped
          }
        }
      }
    }
    return false;
  }

  /**
   * The extension compare is case-sensitive: "foo.gemspec" gives "gemspec", which with the dot
   * matches GEMSPEC, while "foo.GEMSPEC" does not.
   */
  public static boolean isGemspecFile(@Nullable VirtualFile file) {
    if (file == null) return false;
    String extension = file.getExtension();
    return extension != null && GEMSPEC.equals("." + extension);
  }
}

/*
 * Static helpers that locate the folders and files of a module's Rails application, read the
 * module's Rails version and install the rails gem. Folder lookups go one of two ways. Some go
 * through the facet's standard paths, whose URLs are resolved in the virtual file system. Others
 * go through the module's RailsApp model, sometimes followed by a relative path under its root.
 * Every lookup returns null as soon as one step finds nothing, and the version checks all compare
 * the version of the module's rails gem.
 */
package org.jetbrains.plugins.ruby.rails;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsUtil {
  /** The app/views folder of the module's Rails application, or null. */
  public static VirtualFile getViewsRoot(Module module) {
    // The paths hold URLs rather than files, so a folder that doesn't exist resolves to null
    // through findByUrl.
    final org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths paths = paths(module);
    return paths != null ? findByUrl(paths.getViewsRootURL()) : null;
  }
  /** The plugins folder of the module's Rails application, or null without one. */
  public static VirtualFile getPluginsRoot(Module module) {
    // Plugins, vendor, tests, libs, models, layouts, db and migrations come from the RailsApp
    // model rather than from the facet paths.
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getPluginsRoot() : null;
  }
  /** The app/controllers folder of the module's Rails application, or null. */
  public static VirtualFile getControllersRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths paths = paths(module);
    return paths != null ? findByUrl(paths.getControllerRootURL()) : null;
  }
  /** The app folder of the module's Rails application, or null. */
  public static VirtualFile getAppRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    final VirtualFile root = app != null ? app.getRailsApplicationRoot() : null;
    // findChild looks one level down only, for a child literally named app.
    return root != null ? root.findChild("app") : null;
  }
  /** The vendor folder of the module's Rails application, or null. */
  public static VirtualFile getVendorRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getVendorRoot() : null;
  }
  /** The vendor/rails folder of the module's Rails application (Rails frozen into the application), or null. */
  public static VirtualFile getEdgeRailsRoot(Module module) {
    final VirtualFile vendor = getVendorRoot(module);
    // Built from the vendor folder, so it is null whenever getVendorRoot is.
    return vendor != null ? vendor.findChild("rails") : null;
  }
  /** The config folder of the module's Rails application, or null. */
  public static VirtualFile getConfigRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths paths = paths(module);
    return paths != null ? findByUrl(paths.getConfigRootURL()) : null;
  }
  /** The app/helpers folder of the module's Rails application, or null. */
  public static VirtualFile getHelpersRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths paths = paths(module);
    return paths != null ? findByUrl(paths.getHelpersRootURL()) : null;
  }
  /** The app/assets folder of the module's Rails application (asset pipeline), or null. */
  public static VirtualFile getAssetsRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths paths = paths(module);
    return paths != null ? findByUrl(paths.getAppAssetsRootURL()) : null;
  }
  /** True for a Rails version of 3.0 or later; false for null. */
  public static boolean isRails30OrHigher(String version) {
    // VersionComparatorUtil compares part by part, so "3.0.5" and "4.1" pass while "2.3.18" does
    // not.
    return version != null && com.intellij.util.text.VersionComparatorUtil.compare(version, "3.0") >= 0;
  }
  /** True for a Rails version to warn about on install: a pre-release (beta, rc, pre and the like). */
  public static boolean shouldWarnRailsVersion(String version) {
    // The whole version must be dot-separated digit groups: "3.2.1" needs no warning, while
    // "4.0.0.beta1", "3." and null all do.
    return version == null || !version.matches("\\d+(\\.\\d+)*");
  }
  /** The path of script/scriptName under the Rails application root (a path or a file URL) when that script exists, else null. */
  public static String getRailsScriptExecutablePath(String railsRootPathOrUrl, String scriptName) {
    if (railsRootPathOrUrl == null || scriptName == null) return null;
    final int schemeEnd = railsRootPathOrUrl.indexOf("://");
    final String rootPath = schemeEnd >= 0 ? railsRootPathOrUrl.substring(schemeEnd + 3) : railsRootPathOrUrl;
    // The script is looked up on disk under the root's script folder, for example script/server.
    return getPathIfFileExists(rootPath, "script/" + scriptName);
  }
  /** The Rails environments of the module's application: its config/environments/*.rb; the three standard ones without them. */
  public static String[] getAllEnvironments(Module module) {
    // A null module skips the folder lookup and leads straight to the standard three names.
    final VirtualFile environments = module != null ? findUnderApplicationRoot(module, "config/environments") : null;
    final java.util.List<String> result = new java.util.ArrayList<String>();
    if (environments != null && environments.getChildren() != null) {
      for (VirtualFile child : environments.getChildren()) {
        final String name = child.getName();
        // Only plain .rb files count, each named by its file name without the three-character
        // extension: "staging.rb" gives "staging". Folders and other files are ignored.
        if (!child.isDirectory() && name.endsWith(".rb")) result.add(name.substring(0, name.length() - 3));
      }
    }
    // An application without environment files or without the folder gets the standard names in
    // their usual order; names that were found are sorted alphabetically instead.
    if (result.isEmpty()) return new String[]{"development", "test", "production"};
    java.util.Collections.sort(result);
    return result.toArray(new String[result.size()]);
  }
  /** True for a module whose Rails application runs on Rails 3.0 or later. */
  public static boolean isRails3Application(Module module) { return isAttachedRails_3_0_OrHigher(module); }
  private static org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths paths(Module module) {
    // The paths-based getters above check this result for null and then return null themselves.
    return org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil.getRailsAppPaths(module);
  }
  private static VirtualFile findByUrl(String url) {
    // Also null when no file exists at the URL, which is how a missing folder shows up to callers.
    return url != null ? com.intellij.openapi.vfs.VirtualFileManager.getInstance().findFileByUrl(url) : null;
  }
  /** The module's config/environment.rb, or null when the module has no Rails application or no such file. */
  public static com.intellij.psi.PsiFile getEnvironment(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    final VirtualFile configRoot = app != null ? app.getConfigRoot() : null;
    final VirtualFile environment = configRoot != null ? configRoot.findChild("environment.rb") : null;
    // The PSI file comes from the module's project, so it is the parsed view of that same
    // environment.rb.
    return environment != null ? com.intellij.psi.PsiManager.getInstance(module.getProject()).findFile(environment) : null;
  }
  /** The version of the rails gem the module uses, or null without one. */
  public static String getRailsVersion(Module module) {
    final org.jetbrains.plugins.ruby.gem.GemInfo rails = org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(module, "rails");
    // getRealVersion is the value that all the version checks below compare.
    return rails != null ? rails.getRealVersion() : null;
  }
  /** True when the module's rails gem has at least version; false without a rails gem. */
  private static boolean hasRailsVersionAtLeast(Module module, String version) {
    final String railsVersion = getRailsVersion(module);
    // A module without the rails gem fails every at-least check, so isRails31OrHigher, for one, is
    // false rather than unknown.
    return railsVersion != null && com.intellij.util.text.VersionComparatorUtil.compare(railsVersion, version) >= 0;
  }
  public static boolean isRails32OrHigher(Module module) { return hasRailsVersionAtLeast(module, "3.2"); }
  public static boolean isRails31OrHigher(Module module) { return hasRailsVersionAtLeast(module, "3.1"); }
  public static boolean isAttachedRails_3_0_OrHigher(Module module) { return hasRailsVersionAtLeast(module, "3.0"); }
  public static boolean isAttachedRails_2_3_OrHigher(Module module) { return hasRailsVersionAtLeast(module, "2.3"); }
  /** True when the module has a rails gem older than 3.0. */
  public static boolean isAttachedRails_Lower_3_0(Module module) {
    // Needs a known version: without a rails gem this is false, just like the at-least checks, so
    // the two are not complements.
    return getRailsVersion(module) != null && !isAttachedRails_3_0_OrHigher(module);
  }
  /** The folder at path under the root of the module's Rails application, or null. */
  private static VirtualFile findUnderApplicationRoot(Module module, String path) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    final VirtualFile root = app != null ? app.getRailsApplicationRoot() : null;
    // findFileByRelativePath walks several segments, such as "config/environments", and returns
    // null if any of them is missing.
    return root != null ? root.findFileByRelativePath(path) : null;
  }
  public static VirtualFile getTestsStdUnitRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getUTestsRoot() : null;
  }
  public static VirtualFile getTestMockEnvironmentRoot(Module module) { return findUnderApplicationRoot(module, "test/mocks/test"); }
  public static VirtualFile getServicesRoot(Module module) { return findUnderApplicationRoot(module, "app/services"); }
  public static VirtualFile getApisRoot(Module module) { return findUnderApplicationRoot(module, "app/apis"); }
  public static VirtualFile getLibsRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getLibsRoot() : null;
  }
  /** True for a file under the vendor folder of the module's Rails application. */
  public static boolean isUnderVendor(VirtualFile file, Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    // A null file, or a module without a Rails application, is never under vendor.
    return app != null && file != null && app.isVendorFile(file);
  }
  /** config/environment.rb and the Ruby files of config/environments, those that exist. */
  public static java.util.List<org.jetbrains.plugins.ruby.ruby.lang.psi.RFile> getAllEnvironmentConfigFiles(Module module) {
    final java.util.List<org.jetbrains.plugins.ruby.ruby.lang.psi.RFile> result = new java.util.ArrayList<org.jetbrains.plugins.ruby.ruby.lang.psi.RFile>();
    final com.intellij.psi.PsiFile environment = getEnvironment(module);
    // environment.rb goes first when it parses as a Ruby file; anything else, including null, is
    // skipped.
    if (environment instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.RFile) result.add((org.jetbrains.plugins.ruby.ruby.lang.psi.RFile)environment);
    final VirtualFile environments = findUnderApplicationRoot(module, "config/environments");
    if (environments == null) return result;
    final com.intellij.psi.PsiManager manager = com.intellij.psi.PsiManager.getInstance(module.getProject());
    // Unlike getAllEnvironments, these files keep the folder's child order and are not sorted.
    for (VirtualFile child : environments.getChildren()) {
      // Children not named .rb are skipped without being parsed, and only results that are Ruby
      // PSI files are kept.
      final com.intellij.psi.PsiFile file = child.getName().endsWith(".rb") ? manager.findFile(child) : null;
      if (file instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.RFile) result.add((org.jetbrains.plugins.ruby.ruby.lang.psi.RFile)file);
    }
    return result;
  }
  /**
   * The same check as isRails3Application and isAttachedRails_3_0_OrHigher, keyed on the module's
   * gem version.
   */
  public static boolean isRails30OrHigher(Module module) { return isAttachedRails_3_0_OrHigher(module); }
  /** The path of relativePath under rootPath when such a file exists on disk, else null. */
  public static String getPathIfFileExists(final String rootPath, final String relativePath) {
    if (rootPath == null || relativePath == null) return null;
    final java.io.File file = new java.io.File(rootPath, relativePath);
    // exists is true for folders as well, so a relative path naming a directory also gives its
    // path.
    return file.exists() ? file.getPath() : null;
  }
  /** The environment a saved setting names, or null for the default one (no or an empty setting). */
  public static String getCustomizedRailsEnvironmentFor(String environmentKey) {
    // The name is returned trimmed: " staging " gives "staging", and "  " gives null.
    return environmentKey == null || environmentKey.trim().isEmpty() ? null : environmentKey.trim();
  }
  /** The db/migrate folder of the module's Rails application, or null. */
  public static VirtualFile getMigrationsRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getMigrationsRoot() : null;
  }
  /** True for an element of a file under the vendor folder of its module's Rails application. */
  public static boolean isUnderVendor(com.intellij.psi.PsiElement element) {
    if (element == null) return false;
    final com.intellij.psi.PsiFile file = element.getContainingFile();
    final VirtualFile virtualFile = file != null ? file.getVirtualFile() : null;
    // The module is found from the element itself; an element whose file has no virtual file gives
    // false.
    final Module module = com.intellij.openapi.module.ModuleUtil.findModuleForPsiElement(element);
    return virtualFile != null && module != null && isUnderVendor(virtualFile, module);
  }

  /** The project's modules that have Rails support, in the module manager's order. */
  public static Module[] getAllModulesWithRailsSupport(com.intellij.openapi.project.Project project) {
    final java.util.List<Module> result = new java.util.ArrayList<Module>();
    for (Module module : com.intellij.openapi.module.ModuleManager.getInstance(project).getModules()) {
      if (org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil.hasRailsSupport(module)) result.add(module);
    }
    // An empty array, never null, when no module has Rails support.
    return result.toArray(new Module[result.size()]);
  }

  /** The app/models folder of module's Rails application, or null. */
  public static VirtualFile getModelsRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getModelsRoot() : null;
  }

  /** The app/views/layouts folder of module's Rails application, or null. */
  public static VirtualFile getLayoutsRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getLayoutsRoot() : null;
  }

  /** The db folder of module's Rails application, or null. */
  public static VirtualFile getDBFolderRoot(Module module) {
    final org.jetbrains.plugins.ruby.rails.model.RailsApp app = org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module);
    return app != null ? app.getDBRoot() : null;
  }

  /** Whether Rails can run: module has Rails support, or the SDK (else the module) has the rails gem. */
  public static boolean hasRailsSupportInSDKOrModule(com.intellij.openapi.projectRoots.Sdk sdk, Module module) {
    // Checked in this order: the module's Rails support, then a rails gem in the SDK, then a rails
    // gem in the module. A null sdk or module skips its steps, so both null gives false.
    if (module != null && org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil.hasRailsSupport(module)) return true;
    if (sdk != null && org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(sdk, "rails") != null) return true;
    return module != null && org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(module, "rails") != null;
  }

  /** Whether the folder at path holds a Rails application: its config/environment.rb exists. */
  public static boolean containsRailsApp(final String path) {
    // isFile excludes a folder that happens to be named environment.rb, and a null path answers
    // false.
    return path != null && new java.io.File(path, "config/environment.rb").isFile();
  }

  /**
   * Installs the rails gem into sdk (a modal task that reports its failures) unless the SDK has it already; returns the
   * rails gem the SDK has afterwards (null when the install failed) with the install's errors. A previous result
   * whose gem the SDK still has is returned as it is. The project is the wizard's one, null before it exists.
   */
  public static com.intellij.openapi.util.Pair<org.jetbrains.plugins.ruby.gem.GemInfo, java.util.List<String>> installRailsSupport(
    @org.jetbrains.annotations.NotNull final com.intellij.openapi.projectRoots.Sdk sdk,
    @org.jetbrains.annotations.Nullable final com.intellij.openapi.project.Project project,
    @org.jetbrains.annotations.Nullable final com.intellij.openapi.util.Pair<org.jetbrains.plugins.ruby.gem.GemInfo, java.util.List<String>> previous) {
    org.jetbrains.plugins.ruby.gem.GemInfo rails = org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(sdk, "rails");
    if (rails != null) {
      // The == test keeps the previous pair, errors included, only when the SDK returns the very
      // same GemInfo object; otherwise a new pair with no errors is made.
      return previous != null && previous.first == rails
             ? previous
             : com.intellij.openapi.util.Pair.create(rails, java.util.Collections.<String>emptyList());
    }
    // Keyed by dependency; the install call fills it, and only its messages are returned.
    final java.util.Map<org.jetbrains.plugins.ruby.gem.GemDependency, String> errors =
      new java.util.HashMap<org.jetbrains.plugins.ruby.gem.GemDependency, String>();
    // Asks for the rails gem at any version; the other arguments are passed through as they stand.
    org.jetbrains.plugins.ruby.gem.GemInstallUtil.installGemsRequirements(
      sdk, null, java.util.Collections.singletonList(org.jetbrains.plugins.ruby.gem.GemDependency.any("rails")), true, false, true, true,
      null, errors);
    // The SDK is asked again after the install, so the returned gem is whatever got installed, and
    // null when nothing did.
    rails = org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(sdk, "rails");
    // The messages are copied into a new list in the HashMap's iteration order.
    return com.intellij.openapi.util.Pair.create(rails, (java.util.List<String>)new java.util.ArrayList<String>(errors.values()));
  }
}

/*
 * Wraps a module that carries a Rails facet and answers where the app's standard directories and
 * files are, and whether a given file lies under one of them. Instances come only from the static
 * fromFile, fromModule and fromPsiElement factories, which return null when no module or facet is
 * found. Most directory getters turn a URL from the facet configuration's paths into a
 * VirtualFile, or look up a named child of another root, so each yields null when that directory
 * is absent. Name-based helper and model lookups go through appendProjectPrefix, which for an
 * engine places files in a subfolder named after the project.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScopes;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.BaseRailsFacetConfiguration;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.facet.versions.BaseRailsFacet;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class RailsApp {
  private final Module module;
  /**
   * Never null on a constructed instance, because fromModule rejects modules without a Rails facet
   * before calling the private constructor.
   */
  private final BaseRailsFacet railsFacet;

  private RailsApp(@NotNull Module module, BaseRailsFacet railsFacet) {
    this.module = module;
    this.railsFacet = railsFacet;
  }

  public Project getProject() {
    return module.getProject();
  }

  @Nullable
  public static RailsApp fromFile(@NotNull Project project, @NotNull VirtualFile file) {
    // The module lookup can return null for a file outside every module; fromModule turns that
    // into a null result.
    final Module module = ModuleUtil.findModuleForFile(file, project);
    return fromModule(module);
  }

  @Nullable
  public static RailsApp fromModule(@Nullable Module module) {
    if (module == null) return null;

    final BaseRailsFacet railsFacet = BaseRailsFacet.getInstance(module);
    if (railsFacet == null) return null;

    return new RailsApp(module, railsFacet);
  }

  @NotNull
  public Module getModule() {
    return module;
  }

  /**
   * Every URL-based root getter below reads its location from these paths, so the roots follow the
   * facet's configured layout rather than fixed directory names.
   */
  @NotNull
  public StandardRailsPaths getPaths() {
    //noinspection ConstantConditions
    return ((BaseRailsFacetConfiguration)railsFacet.getConfiguration()).getPaths();
  }

  public boolean isAppFile(PsiFile file) {
    return isAppFile(file.getVirtualFile());
  }

  public boolean isAppFile(VirtualFile vFile) {
    return isAncestorFile(RailsUtil.getAppRoot(module), vFile);
  }

  public boolean isVendorFile(PsiFile file) {
    return isVendorFile(file.getVirtualFile());
  }

  public boolean isVendorFile(VirtualFile vFile) {
    return isAncestorFile(RailsUtil.getVendorRoot(module), vFile);
  }

  public boolean isVendorGemFile(PsiFile file) {
    return isVendorGemFile(file.getVirtualFile());
  }

  public boolean isVendorGemFile(VirtualFile vFile) {
    return isAncestorFile(getVendorGemsRoot(), vFile);
  }

  public boolean isEdgeRailsFile(PsiFile file) {
    return isEdgeRailsFile(file.getVirtualFile());
  }

  public boolean isEdgeRailsFile(VirtualFile vFile) {
    return isAncestorFile(RailsUtil.getEdgeRailsRoot(module), vFile);
  }

  public boolean isTestFile(PsiFile file) {
    return isTestFile(file.getVirtualFile());
  }

  /**
   * A file counts as a test if it lies under the unit-test root, the spec root or the features
   * directory; roots that do not exist simply fail to match in isAncestorFile.
   */
  public boolean isTestFile(VirtualFile vFile) {
    return isAncestorFile(getUTestsRoot(), vFile)
       || isAncestorFile(getSpecTestsRoot(), vFile)
       || isAncestorFile(getFeaturesRoot(), vFile);
  }

  public boolean isInAppFile(PsiElement element) {
    final PsiFile containingFile = element.getContainingFile();
    return containingFile != null && isAppFile(containingFile);
  }

  public boolean isMigration(VirtualFile vFile) {
    final VirtualFile migrationsRoot = getMigrationsRoot();
    // The ancestry check is strict, so the migrations directory itself is not reported as a
    // migration.
    return migrationsRoot != null && VfsUtilCore.isAncestor(migrationsRoot, vFile, true);
  }

  @Nullable
  public static RailsApp fromPsiElement(@NotNull PsiElement psiElement) {
    final Module module = ModuleUtil.findModuleForPsiElement(psiElement);
    if (module == null) return null;
    return fromModule(module);
  }

  /**
   * Builds the file name from the prefixed helper name, so "users" becomes "users_helper.rb" in a
   * plain app and "blog/users_helper.rb" for an engine whose prefix is "blog/"; the relative-path
   * lookup then descends into that subfolder.
   */
  @Nullable
  public RailsHelper findHelper(String helperName) {
    final VirtualFile helpersRoot = getHelpersRoot();
    final String helperFileName = appendProjectPrefix(helperName) + "_helper.rb";
    if (helpersRoot == null) return null;
    final VirtualFile helperFile = helpersRoot.findFileByRelativePath(helperFileName);
    if (helperFile != null) return RailsHelper.fromFile(module, helperFile);
    return null;
  }

  /**
   * Scans the helpers root for Ruby files and keeps only those RailsHelper.fromFile accepts; a
   * missing helpers root gives an empty list, not null.
   */
  public List<RailsHelper> getAllHelpers() {
    final List<RailsHelper> helpers = new ArrayList<RailsHelper>();
    final VirtualFile helpersRoot = getHelpersRoot();
    if (helpersRoot != null) {
      final List<VirtualFile> helperFiles = new ArrayList<VirtualFile>();
      RubyVirtualFileScanner.addRubyFiles(helpersRoot, helperFiles);
      for (VirtualFile helperFile : helperFiles) {
        final RailsHelper helper = RailsHelper.fromFile(module, helperFile);
        if (helper != null) {
          helpers.add(helper);
        }
      }
    }
    return helpers;
  }

  @Nullable
  public RailsModel findModelByName(String modelName) {
    final VirtualFile modelsRoot = getModelsRoot();
    if (modelsRoot == null) return null;
    // Same prefix rule as findHelper: model "user" resolves to "user.rb" in a plain app or
    // "blog/user.rb" in an engine prefixed "blog/".
    final VirtualFile modelFile = modelsRoot.findFileByRelativePath(appendProjectPrefix(modelName) + ".rb");
    if (modelFile != null) {
      return RailsModel.fromFile(module, modelFile);
    }
    return null;
  }

  @Nullable
  public RailsHelper getApplicationHelper() {
    return findHelper("application");
  }

  @Nullable
  public VirtualFile getDBSchemaFile() {
    return findVirtualFileByUrl(getPaths().getDbSchemaURL());
  }

  @Nullable
  public VirtualFile getDBSeedsFile() {
    return findVirtualFileByUrl(getPaths().getDbSeedsURL());
  }

  @Nullable
  public VirtualFile getRoutesFile() {
    final VirtualFile configRoot = RailsUtil.getConfigRoot(module);
    if (configRoot != null) {
      return configRoot.findChild("routes.rb");
    }
    return null;
  }

  @Nullable
  public RailsController getApplicationController() {
    return findController("application");
  }

  /**
   * Tries the configured application.rb first; isEngine depends on this method returning a file
   * with another name only through the engine.rb fallback below.
   */
  @Nullable
  public VirtualFile getApplicationFile() {
    final String applicationFileUrl = getApplicationFileUrl();
    if (applicationFileUrl == null) return null;
    final VirtualFile applicationFile = VirtualFileManager.getInstance().findFileByUrl(applicationFileUrl);
    if (applicationFile != null) return applicationFile;
    // Fall back to an engine.rb under lib when the app root belongs to a gem
    final VirtualFile railsAppDir = getAppRoot();
    // The app root counts as part of a gem only when its parent directory yields a gem spec file.
    final VirtualFile gemRoot = railsAppDir != null ? GemUtil.getSpecFile(railsAppDir.getParent()) : null;
    final VirtualFile libsRoot = getLibsRoot();
    if (gemRoot != null && libsRoot != null) {
      // Searches lib and all its subdirectories by file name through the index rather than walking
      // the tree.
      final PsiFile[] engineFiles = FilenameIndex.getFilesByName(getProject(), "engine.rb", GlobalSearchScopes.directoryScope(getProject(), libsRoot, true));
      // When several engine.rb files exist, the first the index returns is used; this code imposes
      // no order on them.
      if (engineFiles.length > 0) return engineFiles[0].getVirtualFile();
    }
    return null;
  }

  @Nullable
  public String getApplicationFileUrl() {
    // Null when the facet has no home directory URL, which also makes getApplicationFile return
    // null.
    final String configHomeDir = RailsFacetUtil.getRailsAppHomeDirPathUrl(module);
    if (configHomeDir == null) return null;
    return StandardRailsPaths.buildApplicationRbUrl(configHomeDir);
  }

  @Nullable
  public String getProjectName() {
    final BaseRailsFacet facet = BaseRailsFacet.getInstance(module);
    return facet != null ? facet.getProjectName() : null;
  }

  /**
   * Non-engines get "" so appendProjectPrefix leaves names untouched; an engine gets its
   * underscored project name plus "/".
   */
  @Nullable
  public String getProjectPrefix() {
    return isEngine() ? NamingConventions.toUnderscoreCase(getProjectName()) + "/" : "";
  }

  /**
   * Adds the prefix at most once: with prefix "blog/", "users" becomes "blog/users" while
   * "blog/users" is returned unchanged; with prefix "", startsWith is always true and s comes back
   * as is.
   */
  public String appendProjectPrefix(final String s) {
    // Each call re-runs isEngine, which repeats the application-file lookup.
    final String prefix = getProjectPrefix();
    final String result;
    if (s.startsWith(prefix)) {
      result = s;
    } else {
      result = prefix + s;
    }
    return result;
  }

  @Nullable
  public RailsController findController(String controllerName) {
    return RailsController.fromQualifiedName(module, controllerName);
  }

  @Nullable
  public VirtualFile getControllersRoot() {
    return RailsUtil.getControllersRoot(module);
  }

  @Nullable
  public VirtualFile getHelpersRoot() {
    return RailsUtil.getHelpersRoot(module);
  }

  @Nullable
  public VirtualFile getAssetsRoot() {
    return RailsUtil.getAssetsRoot(module);
  }

  @Nullable
  public VirtualFile getInitializersRoot() {
    return VirtualFileManager.getInstance().findFileByUrl(getInitializersRootUrl());
  }

  @NotNull
  public String getInitializersRootUrl() {
    //noinspection ConstantConditions
    return getPaths().getInitializersRootUrl();
  }

  @Nullable
  public VirtualFile getModelsRoot() {
    return findVirtualFileByUrl(getPaths().getModelsRootURL());
  }

  @Nullable
  public VirtualFile getMailersRoot() {
    return findVirtualFileByUrl(getPaths().getMailersRootURL());
  }

  @Nullable
  public VirtualFile getConfigRoot() {
    return findVirtualFileByUrl(getPaths().getConfigRootURL());
  }

  @Nullable
  public VirtualFile getViewsRoot() {
    return findVirtualFileByUrl(getPaths().getViewsRootURL());
  }

  @Nullable
  public VirtualFile getVendorRoot() {
    return findVirtualFileByUrl(getPaths().getVendorRootURL());
  }

  /**
   * vendor/gems is resolved as a child of the vendor root, so it is null whenever the vendor root
   * is.
   */
  @Nullable
  public VirtualFile getVendorGemsRoot() {
    return findChildIn("gems", getVendorRoot());
  }

  @Nullable
  public VirtualFile getLayoutsRoot() {
    return findVirtualFileByUrl(getPaths().getLayoutsRootURL());
  }

  @Nullable
  public VirtualFile getLibsRoot() {
    return findVirtualFileByUrl(getPaths().getLibsRootURL());
  }

  @Nullable
  public VirtualFile getRailsApplicationRoot() {
    return findVirtualFileByUrl(getPaths().getRailsApplicationHomeURL());
  }

  @Nullable
  public VirtualFile getAppRoot() {
    return RailsUtil.getAppRoot(module);
  }

  @Nullable
  public VirtualFile getDBRoot() {
    return findVirtualFileByUrl(getPaths().getDbRootURL());
  }

  @Nullable
  public VirtualFile getMigrationsRoot() {
    return findVirtualFileByUrl(getPaths().getMigrationsRootURL());
  }

  @Nullable
  public VirtualFile getPluginsRoot() {
    return findVirtualFileByUrl(getPaths().getPluginsRootURL());
  }

  @Nullable
  public VirtualFile getUTestsRoot() {
    return findVirtualFileByUrl(getPaths().getTestsStdUnitRootURL());
  }

  /**
   * Resolves helpers two levels below the unit-test root, inside its "unit" child, not directly
   * under the unit-test root.
   */
  @Nullable
  public VirtualFile getUTestsHelpersRoot() {
    return findChildIn("helpers", findUnitTestsChild("unit"));
  }

  @Nullable
  public VirtualFile getSpecTestsRoot() {
    return findVirtualFileByUrl(getPaths().getTestsSpecRootURL());
  }

  /**
   * Features sit directly in the Rails application home, not under either test root.
   */
  @Nullable
  public VirtualFile getFeaturesRoot() {
    return findChildIn("features", getRailsApplicationRoot());
  }

  /**
   * Builds the "log" path from the application home URL without checking that the directory
   * exists.
   */
  @Nullable
  public String getLogsPath() {
    final String logsPathUrl = VirtualFileUtil.buildUrl(getPaths().getRailsApplicationHomeURL(), "log");
    return VfsUtilCore.urlToPath(logsPathUrl);
  }

  @Nullable
  public VirtualFile getPublicRoot() {
    return findVirtualFileByUrl(getPaths().getPublicRootURL());
  }

  @Nullable
  public VirtualFile getFunctionalTestsRoot() {
    return findUnitTestsChild("functional");
  }

  @Nullable
  public VirtualFile getUnitTestsRoot() {
    return findUnitTestsChild("unit");
  }

  @Nullable
  public VirtualFile getSpecTestsModelsRoot() {
    return findSpecTestsChild("models");
  }

  @Nullable
  public VirtualFile getSpecTestsViewsRoot() {
    return findSpecTestsChild("views");
  }

  @Nullable
  public VirtualFile getSpecTestsHelpersRoot() {
    return findSpecTestsChild("helpers");
  }

  @Nullable
  public VirtualFile getSpecTestsControllersRoot() {
    return findSpecTestsChild("controllers");
  }

  @Nullable
  public VirtualFile getIntegrationTestRoot() {
    return findUnitTestsChild("integration");
  }

  @Nullable
  private VirtualFile findUnitTestsChild(final String s) {
    return findChildIn(s, getUTestsRoot());
  }

  @Nullable
  private VirtualFile findSpecTestsChild(final String s) {
    return findChildIn(s, getSpecTestsRoot());
  }

  @Nullable
  private static VirtualFile findVirtualFileByUrl(final String url) {
    return VirtualFileManager.getInstance().findFileByUrl(url);
  }

  /**
   * Returning null for a null parent lets the getters chain lookups such as vendor/gems without
   * separate null checks.
   */
  @Nullable
  private static VirtualFile findChildIn(final String childName, final VirtualFile parentFile) {
    if (parentFile != null) {
      return parentFile.findChild(childName);
    }
    return null;
  }

  @Nullable
  public VirtualFile getEnvironmentsRoot() {
    final VirtualFile configRoot = RailsUtil.getConfigRoot(module);
    if (configRoot != null) {
      return configRoot.findChild("environments");
    }
    return null;
  }

  /**
   * Strict ancestry: the root itself does not count as inside it, and a missing root never
   * matches.
   */
  private static boolean isAncestorFile(@Nullable final VirtualFile ancestor, @NotNull final VirtualFile vFile) {
    return ancestor != null && VfsUtilCore.isAncestor(ancestor, vFile, true);
  }

  /**
   * Static so it can be asked of any module, facet or not; a null module or a module without a
   * "rails" gem gives false, otherwise the gem version decides whether it is 3.0 or higher.
   */
  public static boolean isRails3App(final Module module) {
    final boolean result;
    final GemInfo gem = module != null ? GemManager.findGem(module, "rails") : null;
    result = gem != null && RailsUtil.isRails30OrHigher(gem.getVersion());
    return result;
  }

  public boolean isRails3App() {
    return isRails3App(module);
  }

  /**
   * An app is an engine when its application file was found but is not named application.rb, which
   * only happens through the engine.rb fallback of getApplicationFile.
   */
  public boolean isEngine() {
    final VirtualFile applicationFile = getApplicationFile();
    return applicationFile != null && !"application.rb".equals(applicationFile.getName());
  }
}

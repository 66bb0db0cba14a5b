/*
 * Wraps a Ruby class as a Rails controller. Static factories resolve one from a class, symbol,
 * file, views folder, view, layout or name. Instance methods find the controller's views,
 * partials, layouts, helpers, model and tests. Most factories turn their input into a controller
 * file URL under the controllers root and end in fromFile(Module, VirtualFile). That method
 * requires the file to sit under that root, parses it and wraps the first top-level class that
 * passes isControllerClass. Instance lookups take the controller folder's path relative to the
 * controllers root as a prefix and join it with getName() to build paths under the views, layouts,
 * helpers and spec roots.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecControllerTest;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class RailsController extends RailsViewOwner {
  
  /**
   * Filled lazily by getQualifiedName, and only for controllers in a subfolder; for root-level
   * controllers it stays null, so the name is recomputed on every call.
   */
  private String cachedQualifiedName;

  /**
   * Private, so instances come only from the factories, and each of them checks isControllerClass
   * before constructing; getName relies on that check.
   */
  private RailsController(@NotNull Module module, @NotNull RClass rClass) {
    super(module, rClass);
  }

  /**
   * Regular views come first, then partials; getAllViews drops partials, so partial files reach
   * the result only through getPartialViews.
   */
  public List<? extends RailsBaseView> getAllViewsAndPartials() {
    List<RailsBaseView> result = new ArrayList<RailsBaseView>();
    result.addAll(getAllViews());
    result.addAll(getPartialViews());
    return result;
  }

  @Nullable
  public static RailsController fromClass(@Nullable RClass ruby) {
    if (ruby == null)
      return null;

    final RailsApp app = RailsApp.fromPsiElement(ruby);
    if (app == null) return null;

    // The class must follow the controller naming convention and be either the application
    // controller file or sit at the path matching its qualified name.
    if (!isControllerClass(app, ruby)) return null;

    return new RailsController(app.getModule(), ruby);
  }

  @Nullable
  public static RailsController fromFile(@NotNull final PsiFile controllerPsiFile) {
    final VirtualFile controllerFile = controllerPsiFile.getVirtualFile();
    // A PSI file with no backing virtual file yields null.
    return controllerFile == null ? null : fromFile(ModuleUtil.findModuleForPsiElement(controllerPsiFile), controllerFile);
  }

  @Nullable
  public static RailsController fromSymbol(@Nullable Symbol symbol) {
    if (symbol == null) return null;

    // Only class symbols are accepted; any other symbol type gives null.
    if (symbol.getType() != Type.CLASS) return null;

    if (symbol.getPsiElement() == null) return null;

    final String fullQualifiedName = SymbolUtil.getSymbolFullQualifiedName(symbol);
    if (fullQualifiedName == null) return null;

    final Module module = symbol.getModule();

    final RailsApp app = RailsApp.fromModule(module);
    if (app == null) return null;

    // Resolves through the conventionally named controller file rather than the symbol's own PSI
    // element, so the result is the first controller class declared in that file.
    return fromClassFullyQualifiedName(module, fullQualifiedName);
  }

  @Nullable
  public static RailsController fromFile(final Module module, @NotNull final VirtualFile controllerFile) {
    final RailsApp app = RailsApp.fromModule(module);
    if (app == null)
      return null;

    // should be placed under /app/controllers/
    if (!controllerFile.getUrl().startsWith(app.getPaths().getControllerRootURL()))
      return null;

    final PsiManager psiManager = PsiManager.getInstance(module.getProject());
    final PsiFile psiFile = psiManager.findFile(controllerFile);
    // Files that do not parse to a Ruby file give null.
    if (!(psiFile instanceof RFile)) return null;

    // A file with no class passing isControllerClass gives null.
    for (RClass controllerRClass : RContainerUtil.getTopLevelClasses((RFile)psiFile)) {
      if (isControllerClass(app, controllerRClass)) {
        return new RailsController(module, controllerRClass);  // return the first declared controller class (assume others not exists)
      }
    }

    return null;
  }

  @Nullable
  public static RailsController fromViewsFolder(final Module module, final String folderUrl) {
    final RailsApp railsApp = RailsApp.fromModule(module);
    if (railsApp == null || folderUrl == null) return null;

    // First tries the conventional controller file for this views folder; only if it does not
    // exist does the lookup walk the controllers tree folder by folder.
    final String controllerFileUrl = getControllerUrlByViewsFolderUrl(folderUrl, railsApp);
    final VirtualFile controllerFile = controllerFileUrl == null ? null : VirtualFileManager.getInstance().findFileByUrl(controllerFileUrl);
    if (controllerFile != null) {
      // means that the controller exists: in namespace or not
      return fromFile(module, controllerFile);
    }

    final VirtualFile viewsSubfolder = VirtualFileManager.getInstance().findFileByUrl(folderUrl);
    return viewsSubfolder == null ? null : createControllerByViewsSubfolder(viewsSubfolder, module);
  }

  @Nullable
  private static String getControllerUrlByViewsFolderUrl(@NotNull final String viewsFolderUrl, @NotNull final RailsApp railsApp) {
    final String viewsRoot = railsApp.getPaths().getViewsRootURL();
    final String controllersRoot = railsApp.getPaths().getControllerRootURL();

    StringBuilder builder = new StringBuilder();
    builder.append(controllersRoot);

    int suffixPos = viewsRoot.length();
    if (!viewsFolderUrl.startsWith(viewsRoot)) {
      return null;
    }

    suffixPos++; // +1 for skipping sign /
    // A folder URL equal to the views root itself leaves nothing after the separator, so no
    // controller is derived.
    if (suffixPos > viewsFolderUrl.length()) return null;

    final String suffix = viewsFolderUrl.substring(suffixPos);
    builder.append('/').append(suffix).append(ControllersConventions.getControllerFileSuffixFor(suffix, railsApp.getModule())).append('.').append(RubyFileType.RUBY.getDefaultExtension());
    return builder.toString();
  }

  @Nullable
  public static RailsController fromLayout(final Module module, final String layoutsFolderUrl, final String layoutName) {
    if (RailsFacetUtil.getRailsAppPaths(module) == null) return null;

    // The extension is stripped, the rest is reduced to a layout name, and the layouts-relative
    // folder is prefixed, so a layout in a subfolder maps to the controller with the same relative
    // path.
    final String layoutInnerName = FileUtil.getNameWithoutExtension(layoutName);
    final String layoutShortName  = ViewsConventions.getViewOrLayoutNameByFileName(layoutInnerName);
    final String relativePrefix = ViewsConventions.getRelativePathOfLayoutsFolder(layoutsFolderUrl, module);
    final String fileName = StringUtil.isEmpty(relativePrefix) ? layoutShortName : relativePrefix + "/" + layoutShortName;
    return fromQualifiedName(module, fileName);
  }

  @Nullable
  public static RailsController fromView(final Module module, final String viewsFolderUrl, final String viewName) {
    if (RailsFacetUtil.getRailsAppPaths(module) == null) return null;

    // Same mapping as fromLayout, but the prefix is taken relative to the views root.
    final String viewInnerName = FileUtil.getNameWithoutExtension(viewName);
    final String viewShortName  = ViewsConventions.getViewOrLayoutNameByFileName(viewInnerName);
    final String relativePrefix = ViewsConventions.getRelativePathOfViewsFolder(viewsFolderUrl, module);
    final String fileName = StringUtil.isEmpty(relativePrefix) ? viewShortName : relativePrefix + "/" + viewShortName;
    return fromQualifiedName(module, fileName);
  }

  @Nullable
  public static RailsController fromClassFullyQualifiedName(final Module module, @NotNull final String fullyQualifiedName) {
    // The class name is turned into a controller name, and that name is underscored to match the
    // file name before the file lookup.
    final String railsControllerName = ControllersConventions.getControllerNameByClassName(fullyQualifiedName);
    final String underscoredTypedNameForFile = NamingConventions.toUnderscoreCase(railsControllerName);
    return fromQualifiedName(module, underscoredTypedNameForFile);
  }

  @Nullable
  public static RailsController fromQualifiedName(final Module module, @NotNull final String name) {
    final RailsApp app = RailsApp.fromModule(module);
    // Both the app and Rails support are required here, which is what the assert below relies on.
    if (app == null || !RailsFacetUtil.hasRailsSupport(module)) return null;

    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    
    final String controllerFolderFullPath = railsAppPaths.getControllerRootURL();
    // URL = controllers root + "/" + name with the app's project prefix + convention suffix +
    // ".rb"; a missing file gives null.
    String controllerFileUrl = controllerFolderFullPath + "/" + app.appendProjectPrefix(name) 
      + ControllersConventions.getControllerFileSuffixFor(name, module) + ".rb";

    final VirtualFile controllerFile = VirtualFileManager.getInstance().findFileByUrl(controllerFileUrl);
    if (controllerFile == null) return null;

    return fromFile(module, controllerFile);
  }

  @Nullable
  public static RailsController fromName(final Module module, @NotNull final String shortName, @NotNull final VirtualFile folder) {
    // Unlike fromQualifiedName, the name is looked up directly inside the given folder, with no
    // project prefix.
    if (module == null || !RailsFacetUtil.hasRailsSupport(module)) return null;

    String controllerFileUrl = folder.getUrl() + "/" + shortName + ControllersConventions.getControllerFileSuffixFor(shortName, module) +".rb";
    final VirtualFile controllerFile = VirtualFileManager.getInstance().findFileByUrl(controllerFileUrl);
    if (controllerFile == null) return null;

    return fromFile(module, controllerFile);
  }

  @NotNull
  public String getName() {
    String controllerName = ControllersConventions.getControllerNameByClassName(myClass.getName());
    // Holds because every instance passed isControllerClass, which rejects classes whose name
    // yields no controller name.
    assert controllerName != null;
    return controllerName;
  }

  @NotNull
  public String getQualifiedName() {
    // An empty relative folder returns the plain name without caching it; for example, folder
    // "admin" and name "users" cache "admin/users".
    if (cachedQualifiedName == null) {
      final String controllerDir = ControllersConventions.getRelativePathOfControllerFolder(getFile().getParent().getUrl(), myModule);
      if (StringUtil.isEmpty(controllerDir)) {
        return getName();
      }
      cachedQualifiedName = controllerDir + "/" + getName();
    }
    return cachedQualifiedName;
  }

  @Nullable
  public RMethod getAction(final String actionName) {
    // Looks up the action method by name through RubyPsiUtil; if the class has no such method, the
    // result is null.
    return RubyPsiUtil.getMethodWithPossibleZeroArgsByName(myClass, actionName);
  }

  @Nullable
  public RMethod getActionByFileName(final String fileName) {
    // The extension is removed and the rest is reduced to a view name, which is then used as the
    // action name.
    final String fileNameWithoutExtension = FileUtil.getNameWithoutExtension(fileName);
    final String actionName = ViewsConventions.getViewOrLayoutNameByFileName(fileNameWithoutExtension);
    return RubyPsiUtil.getMethodWithPossibleZeroArgsByName(myClass, actionName);
  }

  @Nullable
  public VirtualFile getViewsFolder() {
    final String viewsFolderURL = getViewsFolderUrl();
    if (viewsFolderURL == null) return null;

    VirtualFile viewsFolder = VirtualFileManager.getInstance().findFileByUrl(viewsFolderURL);
    // Only an existing directory counts; a plain file at that URL gives null.
    return viewsFolder != null && viewsFolder.isDirectory() ? viewsFolder : null;
  }

  @Nullable
  public String getViewsFolderUrl() {
    // Returns early when the class's file has no virtual file, because getControllerFolderUrl
    // asserts one.
    if (myClass.getContainingFile().getVirtualFile() == null) return null;

    // A null prefix ends the lookup; an empty one adds no folder segment. Example: prefix "admin"
    // and name "users" give the views root + "/admin/users".
    String prefix = ControllersConventions.getRelativePathOfControllerFolder(getControllerFolderUrl(), myModule);
    if (prefix == null) return null;

    StringBuilder builder = new StringBuilder();
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(myModule);
    assert railsAppPaths != null;
    String viewsFolderFullPath = railsAppPaths.getViewsRootURL();
    builder.append(viewsFolderFullPath);

    if (!StringUtil.isEmpty(prefix)) builder.append('/').append(prefix);

    final String name = getName();
    if (!StringUtil.isEmpty(name)) {
      builder.append('/').append(name);
    }
    return builder.toString();
  }

  @NotNull
  public List<RailsView> getAllViews() {
    List<RailsView> result = new ArrayList<RailsView>();

    final VirtualFile viewsFolder = getViewsFolder();
    if (viewsFolder != null) {
      for (VirtualFile viewFile : viewsFolder.getChildren()) {
        RailsView view = RailsView.fromFile(viewFile, getModule());
        // RailsView.fromFile may reject a child, and partials are skipped, so only non-partial
        // views are kept.
        if (view != null && !view.isPartial()) {
          result.add(view);
        }
      }
    }
    return result;
  }

  @NotNull
  public List<RailsView> getViews(final String actionName) {
    return findViewsInFolder(actionName, getViewsFolder());
  }

  private List<RailsView> findViewsInFolder(@NotNull final String actionName, @Nullable final VirtualFile viewsFolder) {
    List<RailsView> result = new ArrayList<RailsView>();
    if (viewsFolder != null) {
      for (VirtualFile viewFile : viewsFolder.getChildren()) {
        // Every matching view file is collected, so one action can yield several views.
        if (ViewsConventions.isViewFile(viewFile)) {
          final String viewActionName = ViewsConventions.getActionMethodNameByView(viewFile);
          if (actionName.equals(viewActionName)) {
            result.add(new RailsView(viewFile, myModule, this));
          }
        }
      }
    }
    return result;
  }

  @NotNull
  public List<RailsView> getPartialViews() {
    final VirtualFile viewsFolder = getViewsFolder();

    List<RailsView> result = new ArrayList<RailsView>();
    for (VirtualFile partialFile : ViewsConventions.findPartialViews(viewsFolder)) {
      result.add(new RailsView(partialFile, myModule, this));
    }
    return result;
  }

  /**
   * Callers must only use this for classes backed by a virtual file inside a folder; the asserts
   * enforce that.
   */
  private String getControllerFolderUrl() {
    final VirtualFile parent = myClass.getContainingFile().getVirtualFile();
    assert parent != null;
    final VirtualFile parentFolder = parent.getParent();
    assert parentFolder != null;
    return parentFolder.getUrl();
  }

  @Nullable
  public RailsHelper getOwnHelper() {
    final VirtualFile file = getFile();
    final VirtualFile parentFolder = file.getParent();
    assert parentFolder != null;

    // An empty prefix looks up the helper by the bare controller name; otherwise the name is
    // qualified with the subfolder.
    String prefix = ControllersConventions.getRelativePathOfControllerFolder(parentFolder.getUrl(), myModule);
    if (StringUtil.isEmpty(prefix)) {
      return getApp().findHelper(getName());
    }

    return getApp().findHelper(prefix + "/" + getName());
  }

  @NotNull
  public List<RailsLayout> getLayouts() {
    String prefix = ControllersConventions.getRelativePathOfControllerFolder(getControllerFolderUrl(), getModule());

    // A null relative path yields no layouts at all.
    if (prefix == null) {
      return Collections.emptyList();
    }

    final VirtualFile layoutsRoot = getApp().getLayoutsRoot();
    // An empty prefix uses the layouts root itself; a subfolder that does not exist yields null,
    // and findLayoutsInFolder then returns an empty list.
    final VirtualFile layoutsFolder = layoutsRoot != null && !StringUtil.isEmpty(prefix) ? layoutsRoot.findFileByRelativePath(prefix) : layoutsRoot;

    return findLayoutsInFolder(layoutsFolder);
  }

  private List<RailsLayout> findLayoutsInFolder(@Nullable final VirtualFile layoutsFolder) {
    final String name = getName();
    List<RailsLayout> result = new ArrayList<RailsLayout>();
    
    if (layoutsFolder != null) {
      for (VirtualFile viewFile : layoutsFolder.getChildren()) {
        if (ViewsConventions.isLayoutFile(viewFile)) {
          final String layoutActionName = ViewsConventions.getActionMethodNameByView(viewFile);
          // Layouts are matched against the controller name rather than an action name, so a
          // layout named after the controller belongs to it.
          if (name.equals(layoutActionName)) {
              result.add(new RailsLayout(viewFile, myModule, this));
          }
        }
      }
    }
    return result;
  }

  @Nullable
  public RClass getFunctionalTestClass() {
    // The controller's file base name and class name are passed on, so the expected test file is
    // that base name + "_test.rb", and the expected test class is the class name + "Test".
    return getTestClass(getApp().getFunctionalTestsRoot(), getApp().getControllersRoot(), getFile().getNameWithoutExtension(), myClass.getName());
  }

  @Nullable
  public RClass getUnitTestClass() {
    return getTestClass(getApp().getUnitTestsRoot(), getApp().getControllersRoot(), getFile().getNameWithoutExtension(), myClass.getName());
  }

  @Nullable
  public RailsRSpecControllerTest getSpecTest() {
    return RailsRSpecControllerTest.fromController(this);
  }

  @Nullable
  public RailsModel getModel() {
    // The qualified name is tried as a model name first; if that fails, only its last segment is
    // singularized. Example: "admin/users" with name "users" and singular "user" gives subPath
    // "admin/" and lookup "admin/user".
    final String pluralName = getQualifiedName();
    RailsModel model = getApp().findModelByName(pluralName);

    final InflectorService inflector = InflectorService.getInstance(myModule);
    if (model == null && inflector.isInflectorAvailable()) {
      final String shortName = getName();
      final String singularizeName = inflector.singularize(shortName);
      // If the inflector cannot singularize the name, the whole lookup gives null.
      if (singularizeName == null) {
        return null;
      }

      final String subPath = pluralName.substring(0, pluralName.length() - shortName.length());
      model = getApp().findModelByName(subPath + singularizeName);
    }

    return model;
  }

  @Nullable
  public RailsHelper getHelper() {
    String pluralName = getQualifiedName();

    return RailsHelper.fromQualifiedName(myModule, pluralName);
  }

  public boolean isApplicationController() {
    // Only a root-level controller named "application" matches; "admin/application" does not.
    return getQualifiedName().equals("application");
  }

  @Nullable
  public VirtualFile getViewsSpecsFolder() {
    final RailsApp app = getApp();
    // The controller's views folder is mapped into the spec views tree.
    return RailsRSpecUtil.getSpecTest(app.getSpecTestsViewsRoot(), app.getViewsRoot(), getViewsFolder(), null);
  }

  @Nullable
  public VirtualFile getRequestSpec() {
    final VirtualFile specTestsRoot = getApp().getSpecTestsRoot();
    String relPath = NamingConventions.toUnderscoreCase(getName()) + "_spec.rb";
    // Example: name "users" looks for "requests/users_spec.rb" under the spec root; with no spec
    // root, the result is null.
    return specTestsRoot != null ? specTestsRoot.findFileByRelativePath("/requests/" + relPath) : null;
  }

  @Nullable
  public VirtualFile getRoutingSpec() {
    final VirtualFile specTestsRoot = getApp().getSpecTestsRoot();
    String relPath = NamingConventions.toUnderscoreCase(getName()) + "_routing" + "_spec.rb";
    return specTestsRoot != null ? specTestsRoot.findFileByRelativePath("/routing/" + relPath) : null;
  }

  private static boolean isControllerClass(RailsApp app, @NotNull RClass classElement) {
    // Three checks run in order: the name convention, then the application controller file, then
    // the path matching the qualified name.
    if (ControllersConventions.getControllerNameByClassName(classElement.getName()) == null) {
      return false;  // not a controller class by name
    }

    final VirtualFile file = classElement.getContainingFile().getVirtualFile();
    // The application controller file is accepted without the path check.
    if (file != null && ControllersConventions.isApplicationControllerFile(file, app.getModule())) {
      return true;
    }

    return checkPathMatchesQualifiedName(classElement, app.getControllersRoot());
  }

  @Nullable
  protected static RailsController createControllerByViewsSubfolder(@NotNull VirtualFile viewFolder, @NotNull Module module) {
    if (!viewFolder.isDirectory()) return null;

    final VirtualFile viewsRoot = RailsUtil.getViewsRoot(module);
    if (viewsRoot == null) return null;

    // A null or empty path, as for the views root itself, gives null.
    final List<String> relativePath = VirtualFileUtil.getRelativePath(viewFolder, viewsRoot);
    if (relativePath == null || relativePath.isEmpty()) return null;

    final VirtualFile controllerRoot = RailsUtil.getControllersRoot(module);
    if (controllerRoot == null) return null;

    VirtualFile currentFolder = controllerRoot;
    // Walks the controllers tree along the view folder's path. Example: views "admin/users", where
    // controllers has an "admin" folder but no "users" folder, calls fromName(module, "users",
    // admin folder). If every segment exists as a folder, the result is null.
    for (String path : relativePath) {
      final VirtualFile nextFolder = currentFolder.findChild(path);
      if (nextFolder == null || !nextFolder.isDirectory()) {
        return fromName(module, path, currentFolder);
      }
      currentFolder = nextFolder;
    }

    return null;
  }

}

/*
 * Models one helper file of a Rails module and links it to related code: the Ruby module it
 * defines, the controller with the same qualified name, its unit test class and its spec. fromFile
 * checks Rails support, the helpers root and the path, and derives the qualified name once.
 * fromQualifiedName asks the RailsApp to find the helper instead. The file and the name are fixed
 * at construction. PSI, the module name, the controller and the tests are looked up again on every
 * call, so they follow edits.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.nameConventions.HelpersConventions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

/**
 * A helper of a Rails application: the file "admin/users_helper.rb" under the helpers root, defining module
 * Admin::UsersHelper. Its name ("admin/users") is the qualified name of the controller it helps.
 */
public class RailsHelper extends RailsFileBasedItem {
  /**
   * When built by fromFile, this file always lies strictly under the helpers root.
   */
  @NotNull private final VirtualFile myFile;
  /**
   * The qualified name is derived from the path under the helpers root, for example "admin/users".
   */
  @NotNull private final String myName;

  private RailsHelper(@NotNull final Module module, @NotNull final VirtualFile file, @NotNull final String name) {
    super(module);
    myFile = file;
    myName = name;
  }

  /** The helper of the controller with the qualified name ("admin/users"), when its file exists. */
  @Nullable
  public static RailsHelper fromQualifiedName(@Nullable final Module module, @NotNull final String qualifiedName) {
    final RailsApp app = RailsApp.fromModule(module);
    return app != null ? app.findHelper(qualifiedName) : null;
  }

  @Nullable
  public static RailsHelper fromFile(@Nullable final PsiFile file) {
    if (file == null) return null;
    // The original file's virtual file is used, so a PSI copy of a helper maps to the same helper.
    // A PSI file without a virtual file gives null.
    final VirtualFile vFile = file.getOriginalFile().getVirtualFile();
    return vFile == null ? null : fromFile(ModuleUtil.findModuleForPsiElement(file), vFile);
  }

  /** Null unless file is a "..._helper.rb" file under the helpers root of module's Rails application. */
  @Nullable
  public static RailsHelper fromFile(@Nullable final Module module, @Nullable final VirtualFile file) {
    // A file with no parent cannot lie under the helpers root, and a module without Rails support
    // has no helpers.
    if (module == null || file == null || file.getParent() == null || !RailsFacetUtil.hasRailsSupport(module)) return null;
    final RailsApp app = RailsApp.fromModule(module);
    final VirtualFile helpersRoot = app != null ? app.getHelpersRoot() : null;
    // The strict ancestor test means the helpers root itself is never a helper, and files outside
    // the root give null.
    if (helpersRoot == null || !VfsUtilCore.isAncestor(helpersRoot, file, true)) return null;
    // The name is built from the folder's URL relative to the helpers root plus the file name. A
    // null name means no helper is created.
    final String name = HelpersConventions.getHelperQualifiedName(file.getParent().getUrl(), helpersRoot.getUrl(), file.getName());
    return name == null ? null : new RailsHelper(module, file, name);
  }

  /** The qualified name: "admin/users" for admin/users_helper.rb. */
  @NotNull
  public String getName() {
    return myName;
  }

  /** The fully qualified helper module name: "Admin::UsersHelper". */
  @NotNull
  public String getModuleName() {
    return HelpersConventions.getHelperModuleNameByHelperName(myName);
  }

  @NotNull
  @Override
  public VirtualFile getFile() {
    return myFile;
  }

  @Nullable
  @Override
  public RFile getPsiFile() {
    // An invalid file gives null before any lookup, and a file that isn't a Ruby file also gives
    // null.
    if (!myFile.isValid()) return null;
    final PsiFile file = PsiManager.getInstance(getProject()).findFile(myFile);
    return file instanceof RFile ? (RFile)file : null;
  }

  /** The helper module defined in the file (matched by its short name), or null. */
  @Nullable
  public RModule getRModule() {
    final RFile file = getPsiFile();
    if (file == null) return null;
    final String moduleName = getModuleName();
    // The qualified name is cut at its last ':', so "Admin::UsersHelper" gives "UsersHelper".
    final String shortName = StringUtil.getShortName(moduleName, ':');
    // Searches the file's top-level structure first, then nested modules depth first.
    return findModule(file.getStructureElements(), moduleName, shortName);
  }

  @Nullable
  private static RModule findModule(@NotNull final java.util.List<RPsiStructureElement> elements,
                                    @NotNull final String qualifiedName, @NotNull final String shortName) {
    for (RPsiStructureElement element : elements) {
      if (element instanceof RModule) {
        final RModule module = (RModule)element;
        // A module matches by full name or by short name alone, so both Admin::UsersHelper and a
        // plain UsersHelper qualify. The first match in file order wins. Only modules are searched
        // into, never classes.
        if (qualifiedName.equals(module.getFullName()) || shortName.equals(module.getName())) return module;
        final RModule inner = findModule(module.getStructureElements(), qualifiedName, shortName);
        if (inner != null) return inner;
      }
    }
    return null;
  }

  /** The controller with the helper's name. */
  @Nullable
  public RailsController getController() {
    // Resolved afresh on each call through the module, and it may be null.
    return RailsController.fromQualifiedName(myModule, myName);
  }

  /** The unit test class "UsersHelperTest" in the unit tests' "helpers" folder mirroring the helper's path. */
  @Nullable
  public RClass getUnitTest() {
    final RailsApp app = getApp();
    if (app == null) return null;
    final VirtualFile unitTests = app.getUnitTestsRoot();
    // helperTests is null when the app has no unit tests root or that root has no "helpers"
    // folder. That null is passed on to getTestClass as it is.
    final VirtualFile helperTests = unitTests != null ? unitTests.findChild("helpers") : null;
    // The test is identified by the file name without extension ("users_helper") and the module's
    // short name ("UsersHelper").
    return getTestClass(helperTests, app.getHelpersRoot(), myFile.getNameWithoutExtension(),
                        StringUtil.getShortName(getModuleName(), ':'));
  }

  /** The helper's spec (spec/helpers/..._helper_spec.rb), when it exists. */
  @Nullable
  public org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecHelperTest getSpecTest() {
    return org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecHelperTest.fromHelper(this);
  }

  @Override
  public String toString() {
    return myName;
  }
}

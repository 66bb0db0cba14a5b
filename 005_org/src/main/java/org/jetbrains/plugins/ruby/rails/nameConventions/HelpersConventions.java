/*
 * Converts between helper names, helper module names and helper file names, and tells helper files
 * and modules apart from other Ruby code. A file is a helper when it lies strictly below the
 * module's helpers root and its name ends in "_helper.rb". A module is a helper when its name ends
 * in "Helper" and it is defined in such a file. The folder under the root and the name of the file
 * together give the qualified helper name.
 */
package org.jetbrains.plugins.ruby.rails.nameConventions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

/** Rails helper naming: helper "admin/users" is module Admin::UsersHelper in app/helpers/admin/users_helper.rb. */
public class HelpersConventions {
  /**
   * Must stay in step with the module suffix: users_helper.rb holds UsersHelper.
   */
  public static final String HELPER_FILE_SUFFIX = "_helper";
  public static final String HELPER_MODULE_SUFFIX = "Helper";

  private HelpersConventions() {
  }

  /** "admin/users" gives "Admin::UsersHelper". */
  @NotNull
  public static String getHelperModuleNameByHelperName(@NotNull final String helperName) {
    return NamingConventions.toCamelCase(helperName) + HELPER_MODULE_SUFFIX;
  }

  /** "users" gives "users_helper". */
  @NotNull
  public static String getHelperFileNameWithoutExtensionByHelperName(@NotNull final String helperName) {
    return NamingConventions.toUnderscoreCase(helperName) + HELPER_FILE_SUFFIX;
  }

  /** "UsersHelper" gives "users_helper.rb". */
  @NotNull
  public static String getHelperFileNameByHelperModuleName(@NotNull final String moduleName) {
    // No suffix is added here, unlike for helper names: the module name already carries "Helper",
    // which the underscoring turns into "_helper".
    return NamingConventions.toUnderscoreCase(moduleName) + ".rb";
  }

  /**
   * The helper name ("admin/users") of the file fileName in folder folderUrl under the helpers root rootUrl; null when
   * the file name is not "..._helper.rb" or the folder is not under the root.
   */
  @Nullable
  public static String getHelperQualifiedName(@NotNull final String folderUrl, @NotNull final String rootUrl, @NotNull final String fileName) {
    final String suffix = HELPER_FILE_SUFFIX + ".rb";
    // A file named just "_helper.rb" would have an empty helper name and is rejected.
    if (!fileName.endsWith(suffix) || fileName.length() == suffix.length()) return null;
    final String shortName = fileName.substring(0, fileName.length() - suffix.length());
    // For folder app/helpers/admin under root app/helpers the prefix is "admin", so
    // users_helper.rb gives "admin/users"; the root itself gives "" and the short name alone.
    final String prefix = VirtualFileUtil.getRelativePath(folderUrl, rootUrl);
    if (prefix == null) return null;
    return prefix.length() == 0 ? shortName : prefix + "/" + shortName;
  }

  /** The path of helperFolderUrl relative to module's helpers root ("" for the root); null outside it. */
  @Nullable
  public static String getRelativePathOfHelperFolder(@NotNull final String helperFolderUrl, @NotNull final Module module) {
    final VirtualFile helpersRoot = RailsUtil.getHelpersRoot(module);
    // Null when the module has no helpers root.
    return helpersRoot == null ? null : VirtualFileUtil.getRelativePath(helperFolderUrl, helpersRoot.getUrl());
  }

  /** Whether file is a "..._helper.rb" file under module's helpers root. */
  public static boolean isHelperFile(@Nullable final PsiFile file, @NotNull final Module module) {
    final VirtualFile vFile = file != null ? file.getOriginalFile().getVirtualFile() : null;
    // A file with no parent cannot be named relative to the root.
    if (vFile == null || vFile.getParent() == null) return false;
    final VirtualFile helpersRoot = RailsUtil.getHelpersRoot(module);
    return helpersRoot != null && VfsUtilCore.isAncestor(helpersRoot, vFile, true)
           && getHelperQualifiedName(vFile.getParent().getUrl(), helpersRoot.getUrl(), vFile.getName()) != null;
  }

  /** Whether rModule is the module of a helper: named "...Helper" and defined in a helper file. */
  public static boolean isHelperModule(@NotNull final RModule rModule, @NotNull final Module module) {
    final String name = rModule.getName();
    // A module named just "Helper" has no helper name and is excluded.
    return name != null && name.endsWith(HELPER_MODULE_SUFFIX) && !StringUtil.equals(name, HELPER_MODULE_SUFFIX)
           && isHelperFile(rModule.getContainingFile(), module);
  }
}

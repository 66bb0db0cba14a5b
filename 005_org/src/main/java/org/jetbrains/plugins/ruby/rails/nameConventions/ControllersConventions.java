/*
 * Maps between Rails controller names, class names, file names and folders. Names go from
 * "admin/users" to "Admin::UsersController" and back through NamingConventions. File names depend
 * on the module's Rails version, since before 2.3 the application controller lives in
 * application.rb. Folder checks turn URLs into paths relative to the controllers root of the
 * module's Rails paths, and getControllerByViewFile leaves the folder-to-controller lookup to
 * RailsController.fromViewsFolder.
 */
package org.jetbrains.plugins.ruby.rails.nameConventions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** Written from its callers in this project: only the members that they use. */
public class ControllersConventions {
  /** "_controller", but nothing for the application controller of Rails before 2.3 (its file is application.rb). */
  public static String getControllerFileSuffixFor(String controllerName, Module module) {
    // The empty suffix applies only when a Rails version is known and it is below 2.3; with no
    // version found, "_controller" is used, giving application_controller.rb.
    if ("application".equals(controllerName) && module != null && org.jetbrains.plugins.ruby.rails.RailsUtil.getRailsVersion(module) != null
        && !org.jetbrains.plugins.ruby.rails.RailsUtil.isAttachedRails_2_3_OrHigher(module)) {
      return "";
    }
    return "_controller";
  }
  /** The controller name of a controller class name: "FooBarController" gives "foo_bar", "Admin::UsersController" gives "admin/users"; null for other names. */
  public static String getControllerNameByClassName(String className) {
    if (className == null || !className.endsWith("Controller")) return null;
    final String name = className.substring(0, className.length() - "Controller".length());
    // "Controller" alone leaves an empty name, and "Admin::Controller" leaves "Admin::", which
    // ends with a colon; both give null.
    if (name.length() == 0 || name.endsWith(":")) return null;
    return org.jetbrains.plugins.ruby.utils.NamingConventions.toUnderscoreCase(name);
  }
  /** The path of the folder at folderUrl relative to the controllers folder ("admin"; "" for the controllers folder itself); null outside it. */
  public static String getRelativePathOfControllerFolder(String folderUrl, Object module) {
    // Null when the module has no Rails paths.
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    return paths == null ? null : ViewsConventions.relativePath(paths.getControllerRootURL(), folderUrl);
  }
  /** The file of the application controller: application_controller.rb (application.rb before Rails 2.3) right in the controllers folder. */
  public static boolean isApplicationControllerFile(VirtualFile file, Module module) {
    if (file == null || file.isDirectory() || file.getParent() == null) return false;
    // A relative path of "" means the parent folder is the controllers root itself, so
    // admin/application_controller.rb is not the application controller.
    if (!"".equals(getRelativePathOfControllerFolder(file.getParent().getUrl(), module))) return false;
    return file.getName().equals("application" + getControllerFileSuffixFor("application", module) + ".rb");
  }
  /** The controller class whose views folder holds the view file (app/views/admin/users/index.html.erb gives Admin::UsersController); null without one. */
  public static RClass getControllerByViewFile(Module module, VirtualFile viewFile) {
    final VirtualFile folder = viewFile != null ? viewFile.getParent() : null;
    if (module == null || folder == null) return null;
    final RailsController controller = RailsController.fromViewsFolder(module, folder.getUrl());
    return controller != null ? controller.getRClass() : null;
  }
  /** "admin/users" gives "Admin::UsersController". */
  public static String getControllerClassName(String controllerName) {
    return org.jetbrains.plugins.ruby.utils.NamingConventions.toCamelCase(controllerName) + "Controller";
  }
  /**
   * The file name (no extension) of the controller class: "Admin::UsersController" gives "users_controller"; the
   * application controller of Rails before 2.3 gives "application".
   */
  public static String getControllerFileNameWithoutExtension(String controllerClassName, Module module) {
    // Only the part after the last colon counts, so no namespace reaches the file name.
    // "Admin::UsersController" gives "UsersController", then "users_controller", then "users", and
    // the suffix is added back: "users_controller". For "ApplicationController" before Rails 2.3
    // the result is "application".
    final String shortName = com.intellij.openapi.util.text.StringUtil.getShortName(controllerClassName, ':');
    final String underscored = org.jetbrains.plugins.ruby.utils.NamingConventions.toUnderscoreCase(shortName);
    final String name = underscored.endsWith("_controller") ? underscored.substring(0, underscored.length() - "_controller".length()) : underscored;
    return name + getControllerFileSuffixFor(name, module);
  }
  /** The file name of the controller class: "UsersController" gives "users_controller.rb". */
  public static String getControllerFileName(String controllerClassName, Module module) {
    return getControllerFileNameWithoutExtension(controllerClassName, module) + ".rb";
  }
}

package org.jetbrains.plugins.ruby.rails.nameConventions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** Written from its callers in this project: only the members that they use. */
public class ControllersConventions {
  /** "_controller", but nothing for the application controller of Rails before 2.3 (its file is application.rb). */
  public static String getControllerFileSuffixFor(String controllerName, Module module) {
    if ("application".equals(controllerName) && module != null && org.jetbrains.plugins.ruby.rails.RailsUtil.getRailsVersion(module) != null
        && !org.jetbrains.plugins.ruby.rails.RailsUtil.isAttachedRails_2_3_OrHigher(module)) {
      return "";
    }
    return "_controller";
  }
  public static String getControllerNameByClassName(String p0) { return null; }
  public static String getRelativePathOfControllerFolder(String p0, Object p1) { return null; }
  public static boolean isApplicationControllerFile(VirtualFile p0, Module p1) { return false; }
  public static RClass getControllerByViewFile(Module p0, VirtualFile p1) { return null; }
  /** "admin/users" gives "Admin::UsersController". */
  public static String getControllerClassName(String controllerName) {
    return org.jetbrains.plugins.ruby.utils.NamingConventions.toCamelCase(controllerName) + "Controller";
  }
  /**
   * The file name (no extension) of the controller class: "Admin::UsersController" gives "users_controller"; the
   * application controller of Rails before 2.3 gives "application".
   */
  public static String getControllerFileNameWithoutExtension(String controllerClassName, Module module) {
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

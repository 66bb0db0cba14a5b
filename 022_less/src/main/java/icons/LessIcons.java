/*
 * Icons for the LESS plugin, loaded once during class initialisation from class-path resources
 * through LessIcons' class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class LessIcons {
  private static Icon load(String path) {
    return IconLoader.getIcon(path, LessIcons.class);
  }

  public final static Icon Less = load("/org/jetbrains/plugins/less/icons/less.png");
  public final static Icon Mixin = load("/org/jetbrains/plugins/less/icons/mixin.png");
}

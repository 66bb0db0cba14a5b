/*
 * Loads the Sass icon once, at class initialization, from a resource path resolved through this
 * class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class SassIcons {
  private static Icon load(String path) {
    return IconLoader.getIcon(path, SassIcons.class);
  }

  public final static Icon Sass = load("/org/jetbrains/plugins/sass/sass.png");
}

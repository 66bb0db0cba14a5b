/*
 * Provides the diagram icon, loaded once through IconLoader from a class-relative resource path.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

  public class DiagramApiIcons {
  private static Icon load(String path) {
    return IconLoader.getIcon(path, DiagramApiIcons.class);
  }

  public static final Icon Diagram = load("/icons/diagram.png");
}

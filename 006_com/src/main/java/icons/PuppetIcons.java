/*
 * Loads Puppet icons from resources, resolved relative to this class, into static constants.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class PuppetIcons {

  private static Icon load(String path) {
    //noinspection ConstantConditions
    return IconLoader.getIcon(path, PuppetIcons.class);
  }

  public static final Icon PuppetLogo = load("/icons/PuppetLogo.png");
}

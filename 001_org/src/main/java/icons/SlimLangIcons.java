package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class SlimLangIcons {
  private static Icon load(String path) {
    // The path resolves against this class's loader, so the PNG must be on its classpath.
    return IconLoader.getIcon(path, SlimLangIcons.class);
  }

  public final static Icon Slim = load("/org/jetbrains/plugins/slim/slim.png");
}

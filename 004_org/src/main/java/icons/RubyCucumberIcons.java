/*
 * Holds the plugin's Cucumber icons as constants, each loaded once at class initialization through
 * IconLoader from a classpath resource path.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class RubyCucumberIcons {
  private static Icon load(String path) {
    return IconLoader.getIcon(path, RubyCucumberIcons.class);
  }

  public static final Icon RunConfiguration = load("/org/jetbrains/plugins/ruby/cucumber/runConfiguration.png");
  public static final Icon Step_definition_file = load("/org/jetbrains/plugins/ruby/cucumber/step_definition_file.png");
}

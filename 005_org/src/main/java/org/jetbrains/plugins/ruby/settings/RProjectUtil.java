/*
 * Keeps per-project Ruby settings in the project's user data, so they live only as long as the
 * Project object.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorOptions;

/** Settings of the Ruby plug-in kept with a project. */
public class RProjectUtil {
  /**
   * The user-data key under which a project's options are stored.
   */
  private static final Key<GeneratorOptions> GENERATORS_OPTIONS = Key.create("RProjectUtil.GENERATORS_OPTIONS");

  private RProjectUtil() {
  }

  /** The project's options of Rails generator runs, made with their defaults on first use. */
  @NotNull
  public static synchronized GeneratorOptions getGeneratorsOptions(@NotNull final Project project) {
    // Because the method is synchronized, the lookup and the put happen as one step, so two
    // callers cannot create different option objects for the same project.
    GeneratorOptions options = project.getUserData(GENERATORS_OPTIONS);
    if (options == null) {
      options = new GeneratorOptions();
      project.putUserData(GENERATORS_OPTIONS, options);
    }
    return options;
  }
}

/*
 * Base of the Rails model items: each keeps the module it was found in and asks that module for
 * its project and Rails application on every call instead of storing them.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An item of a Rails application (a controller, model, view, action ...), in the module holding the application. */
public abstract class RailsItem {
  @NotNull protected final Module myModule;

  protected RailsItem(@NotNull final Module module) {
    myModule = module;
  }

  @NotNull
  public Module getModule() {
    return myModule;
  }

  @NotNull
  public Project getProject() {
    return myModule.getProject();
  }

  /** The Rails application of the module. */
  @Nullable
  public RailsApp getApp() {
    // Looked up again on each call, so the result follows the module's current Rails application
    // and may be null.
    return RailsApp.fromModule(myModule);
  }
}

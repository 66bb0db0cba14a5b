/*
 * Uses the app root as the base directory for asset lookup, and labels a found asset relative to
 * ./app/assets; for example, "logo.png" becomes "./app/assets/logo.png".
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

public class AppAssetsPathProvider extends BaseRailsAssetsPathProvider {

  @Override
  protected VirtualFile getBaseDir(@NotNull RailsApp app) {
    return app.getAppRoot();
  }

  @Override
  protected String getPresentableName(@NotNull String assetPath, @NotNull VirtualFile baseFile) {
    return "./app/assets/" + assetPath;
  }
}

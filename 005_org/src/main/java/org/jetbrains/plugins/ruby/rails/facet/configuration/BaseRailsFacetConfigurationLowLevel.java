/*
 * Keeps the plain root path of the Rails application and mirrors it as a URL into the inherited
 * paths object, so the two always describe the same folder.
 */
package org.jetbrains.plugins.ruby.rails.facet.configuration;

/** The configuration of a Rails facet as it is set up: the root folder of the Rails application it stands for. */
public class BaseRailsFacetConfigurationLowLevel extends BaseRailsFacetConfiguration {
  private String myRailsApplicationRootPath;

  public void setRailsApplicationRootPath(final String path) {
    myRailsApplicationRootPath = path;
    // Keeps the URL form in step with the path; a null path also clears the home URL, which makes
    // every derived path null.
    getPaths().setRailsApplicationHomeURL(path != null ? com.intellij.openapi.vfs.VfsUtilCore.pathToUrl(path) : null);
  }

  /** The path of the root folder of the Rails application, or null when not set. */
  public String getRailsApplicationRootPath() {
    return myRailsApplicationRootPath;
  }
}

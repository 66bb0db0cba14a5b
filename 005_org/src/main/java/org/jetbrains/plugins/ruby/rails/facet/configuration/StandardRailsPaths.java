/*
 * Derives the URLs of a Rails application's standard folders and files from one stored home URL.
 * Every instance getter appends a fixed relative path to that home and returns null while the home
 * is null. The public subfolders are built in turn on top of the public folder URL. The static
 * build methods do the same from a home URL given to them, so they can be used without an
 * instance.
 */
package org.jetbrains.plugins.ruby.rails.facet.configuration;

/** Written from its callers in this project: only the members that they use. */
public class StandardRailsPaths {
  /** The URL of the root folder of the Rails application; null until the facet is set up. */
  private String myRailsApplicationHomeURL;

  /** Sets the URL of the root folder of the Rails application (all other folders lie under it). */
  public void setRailsApplicationHomeURL(final String url) {
    myRailsApplicationHomeURL = url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
  }

  /** app/models; null when the application home isn't known. */
  public String getModelsRootURL() { return underHome("/app/models"); }
  /** app/controllers; null when the application home isn't known. */
  public String getControllerRootURL() { return underHome("/app/controllers"); }
  /** app/views; null when the application home isn't known. */
  public String getViewsRootURL() { return underHome("/app/views"); }
  /** db/schema.rb; null when the application home isn't known. */
  public String getDbSchemaURL() { return home() == null ? null : buildDBSchemaUrl(home()); }
  /** db/seeds.rb; null when the application home isn't known. */
  public String getDbSeedsURL() { return home() == null ? null : buildDBSeedsUrl(home()); }
  /** The URL of config/application.rb of the Rails application at applicationHomeUrl. */
  public static String buildApplicationRbUrl(String applicationHomeUrl) { return applicationHomeUrl + "/config/application.rb"; }
  /** config/initializers; null when the application home isn't known. */
  public String getInitializersRootUrl() { return underHome("/config/initializers"); }
  /** app/mailers; null when the application home isn't known. */
  public String getMailersRootURL() { return underHome("/app/mailers"); }
  /** config; null when the application home isn't known. */
  public String getConfigRootURL() { return underHome("/config"); }
  /** vendor; null when the application home isn't known. */
  public String getVendorRootURL() { return underHome("/vendor"); }
  /** app/views/layouts; null when the application home isn't known. */
  public String getLayoutsRootURL() { return underHome("/app/views/layouts"); }
  /** lib; null when the application home isn't known. */
  public String getLibsRootURL() { return underHome("/lib"); }
  /** The root folder of the Rails application; null when it isn't known. */
  public String getRailsApplicationHomeURL() { return myRailsApplicationHomeURL; }
  /** db; null when the application home isn't known. */
  public String getDbRootURL() { return home() == null ? null : buildDBFolderUrl(home()); }
  /** db/migrate; null when the application home isn't known. */
  public String getMigrationsRootURL() { return underHome("/db/migrate"); }
  /** vendor/plugins; null when the application home isn't known. */
  public String getPluginsRootURL() { return underHome("/vendor/plugins"); }
  /** test (Test::Unit tests); null when the application home isn't known. */
  public String getTestsStdUnitRootURL() { return underHome("/test"); }
  /** spec (RSpec specs); null when the application home isn't known. */
  public String getTestsSpecRootURL() { return underHome("/spec"); }
  /** public; null when the application home isn't known. */
  public String getPublicRootURL() { return underHome("/public"); }
  /**
   * Shorthand for the stored home URL, used by the getters that delegate to the static builders.
   */
  private String home() { return getRailsApplicationHomeURL(); }
  /** The URL of db/schema.rb of the Rails application at applicationHomeUrl. */
  public static String buildDBSchemaUrl(String applicationHomeUrl) { return buildDBFolderUrl(applicationHomeUrl) + "/schema.rb"; }
  /** The URL of the db folder of the Rails application at applicationHomeUrl. */
  public static String buildDBFolderUrl(String applicationHomeUrl) { return applicationHomeUrl + "/db"; }
  /** The images folder under public/; null when the public folder isn't known. */
  public String getImagesRootURL() { return underPublic("images"); }
  /** The javascripts folder under public/; null when the public folder isn't known. */
  public String getJavascriptsRootURL() { return underPublic("javascripts"); }
  /** The stylesheets folder under public/; null when the public folder isn't known. */
  public String getStylesheetsRootURL() { return underPublic("stylesheets"); }
  /** The asset pipeline's app/assets folder; null when the application home isn't known. */
  public String getAppAssetsRootURL() {
    // Builds the URL inline the same way underHome does; a null home gives null.
    final String home = getRailsApplicationHomeURL();
    return home == null ? null : home + "/app/assets";
  }
  /** The app/helpers folder; null when the application home isn't known. */
  public String getHelpersRootURL() { return underHome("/app/helpers"); }
  /** The app/views/shared folder of shared partials; null when the application home isn't known. */
  public String getDefaultSharedPartialsRootURL() { return underHome("/app/views/shared"); }
  /** The URL of the log folder of the Rails application at applicationHomeUrl. */
  public static String buildLogUrl(String applicationHomeUrl) { return applicationHomeUrl + "/log"; }
  /** The URL of db/seeds.rb of the Rails application at applicationHomeUrl. */
  public static String buildDBSeedsUrl(String applicationHomeUrl) { return buildDBFolderUrl(applicationHomeUrl) + "/seeds.rb"; }
  /**
   * Shared by most getters: path must start with "/" because it is appended to the home directly;
   * the result is null while the home is unknown.
   */
  private String underHome(final String path) {
    final String home = getRailsApplicationHomeURL();
    return home == null ? null : home + path;
  }
  private String underPublic(final String folder) {
    final String publicRoot = getPublicRootURL();
    return publicRoot == null ? null : publicRoot + "/" + folder;
  }
}

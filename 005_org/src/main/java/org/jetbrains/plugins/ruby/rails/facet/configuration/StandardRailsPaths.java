package org.jetbrains.plugins.ruby.rails.facet.configuration;

/** Written from its callers in this project: only the members that they use. */
public class StandardRailsPaths {
  public <R> R getModelsRootURL() { return null; }
  public String getControllerRootURL() { return null; }
  public String getViewsRootURL() { return null; }
  public <R> R getDbSchemaURL() { return null; }
  public <R> R getDbSeedsURL() { return null; }
  public static <R> R buildApplicationRbUrl(String p0) { return null; }
  public <R> R getInitializersRootUrl() { return null; }
  public <R> R getMailersRootURL() { return null; }
  public <R> R getConfigRootURL() { return null; }
  public <R> R getVendorRootURL() { return null; }
  public <R> R getLayoutsRootURL() { return null; }
  public <R> R getLibsRootURL() { return null; }
  public <R> R getRailsApplicationHomeURL() { return null; }
  public <R> R getDbRootURL() { return null; }
  public <R> R getMigrationsRootURL() { return null; }
  public <R> R getPluginsRootURL() { return null; }
  public <R> R getTestsStdUnitRootURL() { return null; }
  public <R> R getTestsSpecRootURL() { return null; }
  public <R> R getPublicRootURL() { return null; }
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
  private String underHome(final String path) {
    final String home = getRailsApplicationHomeURL();
    return home == null ? null : home + path;
  }
  private String underPublic(final String folder) {
    final String publicRoot = getPublicRootURL();
    return publicRoot == null ? null : publicRoot + "/" + folder;
  }
}

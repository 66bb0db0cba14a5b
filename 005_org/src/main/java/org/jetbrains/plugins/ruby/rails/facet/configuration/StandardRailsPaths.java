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
  private String underPublic(final String folder) {
    final String publicRoot = getPublicRootURL();
    return publicRoot == null ? null : publicRoot + "/" + folder;
  }
}

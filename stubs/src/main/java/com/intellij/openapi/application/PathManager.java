package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.PathManager: only what this project calls, see stubs/README.md. */
public class PathManager {
  /** Where the application's settings files are kept: the options folder of the configuration folder. */
  /** The settings file of the given name (without extension) in the options folder. */
  public static java.io.File getOptionsFile(String fileName) {
    return new java.io.File(getOptionsPath(), fileName + ".xml");
  }
  public static String getOptionsPath() {
    return getConfigPath(false) + java.io.File.separator + "options";
  }
  /** The configuration folder: the "idea.config.path" property, else .config under the user's home. */
  public static String getConfigPath(boolean createIfNotExists) {
    String path = System.getProperty("idea.config.path", System.getProperty("user.home") + java.io.File.separator + ".config");
    if (createIfNotExists) new java.io.File(path).mkdirs();
    return path;
  }
  /**
   * Where the bundled plug-ins' files lie: the "idea.preinstalled.plugins.path" property, else the class path folder
   * holding the plug-in descriptors (META-INF/plugins), into which the build copies each plug-in's resources.
   */
  public static String getPreinstalledPluginsPath() {
    String path = System.getProperty("idea.preinstalled.plugins.path");
    if (path != null) return path;
    java.net.URL descriptors = PathManager.class.getClassLoader().getResource("META-INF/plugins");
    if (descriptors != null && "file".equals(descriptors.getProtocol())) {
      return new java.io.File(java.net.URI.create(descriptors.toString())).getParentFile().getParent();
    }
    return new java.io.File(PathManager.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getPath();
  }
  /**
   * Falls back to the working directory; the host derives its home from where its own classes lie.
   */
  public static String getHomePath() {
    String path = System.getProperty("idea.home.path");
    return path != null ? path : System.getProperty("user.dir");
  }
  /**
   * Defaults to system under the temp folder, not the host's own system folder.
   */
  public static String getSystemPath() {
    String path = System.getProperty("idea.system.path");
    return path != null ? path : new java.io.File(System.getProperty("java.io.tmpdir"), "system").getPath();
  }
  /** The bin folder of the home: the "idea.bin.path" property, else bin under the home path. */
  public static String getBinPath() {
    String path = System.getProperty("idea.bin.path");
    return path != null ? path : getHomePath() + java.io.File.separator + "bin";
  }
  public static String getConfigPath() { return getConfigPath(false); }
  /** The folder or jar (as a file path) from which the class's loader serves the resource path ("/a/b/C.class"). */
  public static String getResourceRoot(Class context, String path) {
    java.net.URL url = context.getResource(path);
    if (url == null) url = ClassLoader.getSystemResource(path.startsWith("/") ? path.substring(1) : path);
    if (url == null) return null;
    String s = url.toString();
    if (s.startsWith("jar:")) {
      s = s.substring(4, s.indexOf("!/"));
    }
    else if (s.endsWith(path)) {
      s = s.substring(0, s.length() - path.length());
    }
    try {
      return new java.io.File(new java.net.URI(s)).getPath();
    }
    catch (Exception e) {
      return s.startsWith("file:") ? s.substring(5) : s;
    }
  }
}

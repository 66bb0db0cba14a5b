/*
 * Holds string constants for Warbler setup: the location of the warble.rb config file under the
 * config folder, configuration property names, feature names and the default directories.
 */
package org.jetbrains.plugins.ruby.jruby.warbler;

public class WarblerConstants {
    /**
     * Private and empty, so the class cannot be instantiated and is used only through its static
     * fields.
     */
    private WarblerConstants() {
    }

    /**
     * Default directory names, in this order; the array is shared, so changing its elements
     * affects every user.
     */
    public static final String[] DEFAULT_DIRS = new String[] { "app", "config", "lib", "log", "vendor", "tmp" };

    public static final String PROPERTY_FEATURES = "config.features";
    public static final String PROPERTY_DIRS = "config.dirs";
    public static final String PROPERTY_INCLUDES = "config.includes";
    public static final String PROPERTY_EXCLUDES = "config.excludes";
    public static final String PROPERTY_WEB_INF_FILES = "config.webinf_files";
    public static final String PROPERTY_WAR_FILE_NAME = "config.war_name";

    public static final String FEATURE_EXECUTABLE = "executable";
    public static final String FEATURE_PRECOMPILED = "precompiled";
    public static final String FEATURE_GEMJAR = "gemjar";
    public static final String WORDS_SEPARATOR = " ";
    public static final String CONFIG_FILE_NAME = "warble.rb";
    public static final String CONFIG_PARENT_FOLDER = "config";
    /**
     * Joins the folder and file name with a slash, giving "config/warble.rb".
     */
    public static final String CONFIG_RELATIVE_PATH = CONFIG_PARENT_FOLDER + "/" +CONFIG_FILE_NAME;
    public static final String JRUBY = "jruby";
    /**
     * Command-line parameter string "-t", named for the trace option.
     */
    public static final String PARAMETER_TRACE = "-t";
}

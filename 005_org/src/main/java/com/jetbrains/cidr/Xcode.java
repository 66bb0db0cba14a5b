/*
 * Locates an Xcode installation and reads its version and settings from property lists.
 * getBaseFile discovers the developer directory, getApplicationFile derives the .app bundle from
 * it, and most path helpers build on those two. Version and bundle data come from Info.plist and
 * version.plist, and user settings come from a preferences plist named after the bundle ID. Each
 * discovered value is cached in a static Ref that also serves as its lock, so discovery and reads
 * run at most once per run and later changes on disk are not seen. Missing files yield empty
 * Plists and "unknown" rather than errors.
 */
package com.jetbrains.cidr;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.jetbrains.cidr.xcode.Dictionary;
import com.jetbrains.cidr.xcode.plist.Plist;
import com.jetbrains.cidr.xcode.plist.PlistDriver;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Xcode {
  public static final String XCODE_BASE_PARAM = "xcode.base";
  public static final String UNKNOWN_VERSION = "unknown";

  /**
   * Holds the raw string plus numeric parts; in every comparison a null argument matches any value
   * of that part.
   */
  public static class Version {
    public final String versionString;
    public final int major;
    public final int minor;
    public final int bugfix;

    /**
     * isUnknown tests identity, so a separately built Version with the same fields does not count
     * as unknown.
     */
    public static final Version UNKNOWN = new Version(UNKNOWN_VERSION, 0, 0, 0);

    public Version(String versionString, int major, int minor, int bugfix) {
      this.versionString = versionString;
      this.major = major;
      this.minor = minor;
      this.bugfix = bugfix;
    }

    /**
     * is(3) matches any 3.x.y, because the unspecified minor and bugfix compare as equal.
     */
    public boolean is(@Nullable Integer major) {
      return is(major, null);
    }

    public boolean is(@Nullable Integer major, @Nullable Integer minor) {
      return is(major, minor, null);
    }

    public boolean is(@Nullable Integer major, @Nullable Integer minor, @Nullable Integer bugfix) {
      return compareTo(major, minor, bugfix) == 0;
    }

    public boolean isOrGreaterThan(@Nullable Integer major) {
      return isOrGreaterThan(major, null);
    }

    public boolean isOrGreaterThan(@Nullable Integer major, @Nullable Integer minor) {
      return isOrGreaterThan(major, minor, null);
    }

    public boolean isOrGreaterThan(@Nullable Integer major, @Nullable Integer minor, @Nullable Integer bugfix) {
      return compareTo(major, minor, bugfix) >= 0;
    }

    public boolean isUnknown() {
      return this == UNKNOWN;
    }

    public boolean lessThan(@Nullable Integer major) {
      return lessThan(major, null);
    }

    public boolean lessThan(@Nullable Integer major, @Nullable Integer minor) {
      return lessThan(major, minor, null);
    }

    public boolean lessThan(@Nullable Integer major, @Nullable Integer minor, @Nullable Integer bugfix) {
      return compareTo(major, minor, bugfix) < 0;
    }

    public int compareTo(@Nullable Integer major) {
      return compareTo(major, null);
    }

    public int compareTo(@Nullable Integer major, @Nullable Integer minor) {
      return compareTo(major, minor, null);
    }

    /**
     * Compares part by part and stops at the first difference; only the sign matters. Example:
     * 4.6.2 against (4, 5) gives 0 for major, then 6 - 5 = 1, so isOrGreaterThan(4, 5) is true.
     */
    public int compareTo(@Nullable Integer major, @Nullable Integer minor, @Nullable Integer bugfix) {
      int ret;
      if ((ret = compareComponent(this.major, major)) != 0) return ret;
      if ((ret = compareComponent(this.minor, minor)) != 0) return ret;
      ret = compareComponent(this.bugfix, bugfix);
      return ret;
    }

    private static int compareComponent(Integer x, Integer y) {
      // A null on either side counts as a tie, so trailing null arguments never change the result.
      if (x == null || y == null) return 0;
      return x - y;
    }

    @Override
    public String toString() {
      return versionString;
    }
  }

  /**
   * Lazily filled caches, each one locked by the getter that fills it.
   */
  private final static Ref<File> baseFileRef = new Ref<>();
  private final static Ref<File> applicationFileRef = new Ref<>();
  private final static Ref<Version> versionRef = new Ref<>();
  private final static Ref<Plist> settingsRef = new Ref<>();
  private final static Ref<Plist> appPlistRef = new Ref<>();
  private final static Ref<Plist> versionPlistRef = new Ref<>();

  public static boolean isInstalled() {
    // The first call triggers installation discovery.
    return getApplicationFile().exists();
  }

  @NotNull
  public static String getBasePath() {
    return getBaseFile().getAbsolutePath();
  }

  @NotNull
  public static File getBaseFile() {
    synchronized (baseFileRef) {
      // Discovery may run a process and scan /Applications; the lock makes concurrent first
      // callers wait instead of repeating it.
      if (baseFileRef.isNull()) {
        baseFileRef.set(discoverInstallation());
      }
      //noinspection ConstantConditions
      return baseFileRef.get();
    }
  }

  @NotNull
  public static File getSubFile(@Nullable String fileName) {
    File base = getBaseFile();
    return fileName == null ? base : new File(base, fileName);
  }

  @NotNull
  public static String getSubFilePath(@Nullable String fileName) {
    return getSubFile(fileName).getPath();
  }

  @NotNull
  public static File getApplicationFile() {
    synchronized (applicationFileRef) {
      if (applicationFileRef.isNull()) {
        // Runs under this lock, and getBaseFile takes baseFileRef inside it.
        applicationFileRef.set(discoverApplicationFile(getBaseFile()));
      }
      //noinspection ConstantConditions
      return applicationFileRef.get();
    }
  }

  @NotNull
  public static String getApplicationFilePath() {
    return getApplicationFile().getPath();
  }

  @NotNull
  public static File getApplicationContentsSubFile(@Nullable String fileName) {
    File dir = new File(getApplicationFile(), "Contents");
    return fileName == null ? dir : new File(dir, fileName);
  }

  @NotNull
  public static String getApplicationContentsSubFilePath(@Nullable String fileName) {
    return getApplicationContentsSubFile(fileName).getPath();
  }

  @NotNull
  public static File getApplicationsSubFile(@Nullable String fileName) {
    // Prefers Contents/Applications inside the bundle, else Applications under the developer
    // directory, which is returned without checking that it exists.
    File dir = getApplicationContentsSubFile("Applications");
    if (!dir.exists()) {
      dir = getSubFile("Applications");
    }
    return fileName == null ? dir : new File(dir, fileName);
  }

  @NotNull
  public static String getApplicationsSubFilePath(@Nullable String fileName) {
    return getApplicationsSubFile(fileName).getPath();
  }

  @NotNull
  public static List<File> getXcodeFrameworksFolders() {
    // Paths are not checked for existence. File(parent, child) resolves the absolute-looking last
    // entry under the developer directory.
    return Arrays.asList(getApplicationContentsSubFile("Frameworks"),
                         getApplicationContentsSubFile("OtherFrameworks"),
                         getApplicationContentsSubFile("SharedFrameworks"),
                         getSubFile("/Library/PrivateFrameworks"));
  }

  @NotNull
  public static String getVersionString() {
    // "unknown" when either the Info.plist or the key is missing.
    return getAppPlist().getString("CFBundleShortVersionString", UNKNOWN_VERSION);
  }

  @NotNull
  public static String getBuildVersionString() {
    // Prefers version.plist under the developer directory, else the bundle's copy; whichever is
    // read first stays cached, so a file that appears later is ignored.
    File file = getSubFile("Library/version.plist");
    if (!file.exists()) {
      file = getApplicationContentsSubFile("version.plist");
    }
    return readPlist(versionPlistRef, file).getString("ProductBuildVersion", UNKNOWN_VERSION);
  }

  @NotNull
  public static String getDisplayVersion() {
    // Gives "unknown (unknown)" when neither plist is found.
    return getVersionString() + " (" + getBuildVersionString() + ")";
  }

  @NotNull
  public static Version getVersion() {
    synchronized (versionRef) {
      if (versionRef.isNull()) {
        String versionString = getVersionString();
        // Example: "4.6.2" yields 4, 6, 2; "5.1" yields 5, 1 and bugfix 0 from the missing part;
        // "unknown" fails to parse, so major is 0.
        List<String> parts = StringUtil.split(versionString, ".");
        int major = parseVersionComponent(parts, 0);
        int minor = parseVersionComponent(parts, 1);
        int bugfix = parseVersionComponent(parts, 2);
        // A zero major maps to the shared UNKNOWN instance, which is what lets isUnknown work by
        // identity.
        versionRef.set(major == 0 ? Version.UNKNOWN :
                                 new Version(versionString, major, minor, bugfix));
      }
      //noinspection ConstantConditions
      return versionRef.get();
    }
  }

  private static int parseVersionComponent(List<String> parts, int index) {
    // Missing or non-numeric parts read as 0, so "4.x" becomes 4.0.0.
    if (index > parts.size() - 1) return 0;
    try {
      return Integer.parseInt(parts.get(index));
    }
    catch (NumberFormatException e) {
      return 0;
    }
  }

  @NotNull
  public static String getBundleID() {
    // The fallback identifier also names the preferences file read by getSettings.
    return getAppPlist().getString("CFBundleIdentifier", "com.apple.Xcode");
  }

  @NotNull
  public static Plist getSettings() {
    // Reads <bundle id>.plist from the user Preferences folder and caches it on first read.
    File settingsFile = OCPathManager.getUserPreferencesDirSubFile(getBundleID() + ".plist");
    return readPlist(settingsRef, settingsFile);
  }

  @NotNull
  private static Plist getAppPlist() {
    return readPlist(appPlistRef, getApplicationContentsSubFile("Info.plist"));
  }

  @NotNull
  public static Dictionary getBuildSettings() {
    Plist settings = getSettings();
    // A missing key yields the shared empty dictionary, not null.
    Dictionary buildSettings = settings.getDictionary(getBuildSettingsKey(), Dictionary.EMPTY_DICTIONARY);
    return buildSettings;
  }

  protected static String getBuildSettingsKey() {
    // Major 3 with any minor uses the PBX key; every other version, including unknown (major 0),
    // uses the IDE key.
    return getVersion().is(3)
           ? "PBXApplicationwideBuildSettings"
           : "IDEApplicationwideBuildSettings";
  }

  /**
   * Reads the plist from the file once and caches it in the given ref.
   */
  @NotNull
  private static Plist readPlist(@NotNull Ref<Plist> plistRef, @NotNull File file) {
    synchronized (plistRef) {
      if (plistRef.isNull()) {
        plistRef.set(readPlistFile(file));
      }
      //noinspection ConstantConditions
      return plistRef.get();
    }
  }

  /**
   * Read PList from File.
   */
  @NotNull
  private static Plist readPlistFile(@NotNull File plistFile) {
    Plist plist = null;
    if (plistFile.exists()) {
      // If the driver returns null, the empty Plist below is used, so callers never receive null.
      plist = PlistDriver.readAnyFormatSafe(plistFile);
    }
    return plist != null ? plist : new Plist();
  }

  @NotNull
  private static File discoverInstallation() {
    File result = null;
    // Used both as a candidate and as the result when every candidate is blank.
    final File defaultFile = new File("/Applications/Xcode.app/Contents/Developer");

    Collection<String> candidates;
    final String base = System.getProperty(XCODE_BASE_PARAM);
    // In unit-test mode an explicit xcode.base is the sole candidate, so tests never probe the
    // machine's installations.
    if (base != null && ApplicationManager.getApplication().isUnitTestMode()) {
      candidates = Arrays.asList(base);
    }
    else {
      final Pattern xcodeApplicationPattern = Pattern.compile("xcode.*\\.app", Pattern.CASE_INSENSITIVE);
      // Candidate order: the property, xcode-select's answer, the default path, matching bundles
      // in /Applications, then /Developer. LinkedHashSet keeps this order and drops duplicates,
      // including null from a missing property or a failed xcode-select.
      candidates = new LinkedHashSet<String>(Arrays.asList(base, getXcodeSelectPath(), defaultFile.getPath()));

      File[] applications = new File("/Applications").listFiles(new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
          // The whole name must match, ignoring case, e.g. Xcode.app or xcode-beta.app.
          return xcodeApplicationPattern.matcher(name).matches();
        }
      });
      // listFiles returns null if /Applications cannot be listed, leaving only the other
      // candidates.
      if (applications != null) {
        // Sorting by path makes the probe order, and thus the choice among several bundles,
        // repeatable.
        Arrays.sort(applications, new Comparator<File>() {
          @Override
          public int compare(File o1, File o2) {
            return FileUtil.comparePaths(o1.getPath(), o2.getPath());
          }
        });
        for (File application : applications) {
          // File(parent, child) resolves the leading-slash child under the bundle.
          candidates.add(new File(application, "/Contents/Developer").getPath());
        }
      }

      candidates.add("/Developer");
    }

    // the last checked candidate stays the result when none of them contains Xcode
    for (String candidate : candidates) {
      // Skips the null entries as well as empty ones.
      if (StringUtil.isEmptyOrSpaces(candidate)) continue;
      File baseFile = new File(candidate);
      result = baseFile;
      File applicationFile = discoverApplicationFile(baseFile);
      if (applicationFile.exists()) {
        OCLog.LOG.info("Xcode found in '" + candidate + "'");
        break;
      }
      else {
        OCLog.LOG.info("Xcode not found in '" + candidate + "'");
      }
    }

    // result is null only when every candidate was blank, e.g. a test run with an empty
    // xcode.base.
    return result == null ? defaultFile : result;
  }

  @NotNull
  private static File discoverApplicationFile(@NotNull File baseFile) {
    // A base ending in .app/Contents/Developer maps to the bundle two levels up; any other base,
    // such as /Developer, is assumed to contain Applications/Xcode.app.
    String path = FileUtil.toCanonicalPath(baseFile.getPath());
    if (path.endsWith(".app/Contents/Developer")) {
      File file = baseFile.getParentFile().getParentFile();
      if (file != null) return file;
    } else {
      File file = new File(baseFile, "/Applications/Xcode.app");
      if (file != null) return file;
    }
    throw new IllegalStateException();
  }

  @Nullable
  private static String getXcodeSelectPath() {
    GeneralCommandLine cmd = new GeneralCommandLine();
    // Relies on xcode-select being found on the process search path.
    cmd.setExePath("xcode-select");
    cmd.addParameter("-print-path");
    try {
      Process process = cmd.createProcess();
      ProcessOutput output = new CapturingProcessHandler(process, CharsetToolkit.getDefaultSystemCharset())
        .runProcess(1000);
      // A timeout, any stderr text or empty stdout each become an ExecutionException, which the
      // catch logs before returning null; discovery then skips this candidate.
      if (output.isTimeout()) throw new ExecutionException("process timed out");

      String error = output.getStderr().trim();
      // Any stderr output counts as failure, even if a path was printed.
      if (!StringUtil.isEmpty(error)) throw new ExecutionException(error);

      String path = output.getStdout().trim();
      if (StringUtil.isEmptyOrSpaces(path)) throw new ExecutionException("xcode-select returned empty path");

      return path;
    }
    catch (ExecutionException e) {
      OCLog.LOG.info(e);
      return null;
    }
  }
}

package org.jetbrains.plugins.ruby.utils;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.FunctionWithTimeout;
import com.intellij.util.SystemProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;

public class OSUtil {

  /**
   * Initialised while the class loads, before LOG. This only works because the two name constants
   * below are compile-time constants. Keep them so, and keep getPathVariableName free of logging.
   */
  @NonNls private static final String pathEnvVariableName = getPathVariableName();

  private static final Logger LOG = Logger.getInstance(OSUtil.class.getName());
  private static final Pattern PATH_LINE_PATTERN = Pattern.compile("^\\s*PATH\\s*=(.*)$", Pattern.MULTILINE);
  @NonNls private static final String unixPathVariableName = "PATH";
  @NonNls private static final String windowsPathVariableName = "Path";

  private OSUtil() {
  }

  /**
   * Looks for roots' top-level folders whose names start with "ruby" (any case) that hold
   * bin\exeName. The scan runs under FunctionWithTimeout with a 300 ms limit and starts from an
   * empty list.
   */
  public static Collection<? extends String> findExecutableOnWindowsRootAndProgramFiles(final String exeName) {
    return new FunctionWithTimeout<List<String>>() {
      @Override
      protected void updateValue(List<String> defaultValue) {
        File[] roots = File.listRoots();
        for (File root : roots) {
          if (root.isDirectory()) {
            File[] files = root.listFiles();
            // listFiles gives null for roots that cannot be read, such as an empty drive.
            if (files != null) {
              for (File file : files) {
                if (file.isDirectory() && file.getName().toLowerCase().startsWith("ruby")) {
                  // The backslash fixes a Windows layout, e.g. C:\Ruby193\bin\ruby.exe.
                  File exe = new File(file.getPath() + "\\bin\\" + exeName);
                  if (exe.exists()) {
                    defaultValue.add(exe.getPath());
                  }
                }
              }
            }
          }
        }
      }
    }.calculate(300L, new ArrayList<String>());
  }

  @NotNull
  private static String getPathVariableName() {
    String pathVarName = null;
    if (SystemInfo.isWindows){

      pathVarName = windowsPathVariableName;
      final Map<String, String> envs = System.getenv();
      final Iterator<String> iterator = envs.keySet().iterator();
      while (iterator.hasNext()) {
        final String oldPath = iterator.next();
        if (windowsPathVariableName.equalsIgnoreCase(oldPath)){
          pathVarName = oldPath;
          break;
        }
      }
    } else
      pathVarName = unixPathVariableName;

    return pathVarName;
  }

  @NotNull
  public static String getPathEnvVariableName(@NotNull RubySdkSystemAccessor systemAccessor) {
    // Decided by the accessor's system rather than the IDE host. On Windows it always returns
    // "Path" without checking the real spelling.
    if (systemAccessor.isWindows()) {
      return windowsPathVariableName;
    }

    return unixPathVariableName;
  }

  @Nullable
  public static String getPathEnvVariableName() {
    // Returns null, after logging an error, only on systems that are neither Windows nor Unix.
    if (!SystemInfo.isWindows && !SystemInfo.isUnix){
      LOG.error(RBundle.message("os.not.supported"));
      return null;             
    }
    return pathEnvVariableName;
  }

  /**
   * appends toPath to basePath
   * @param basePath path to extend
   * @param toPath a path to add to basePath
   * @return a path received by adding toPath to the basePath or toPath if the former is undefined(null or empty)
   */
  public static String appendToPATHenvVariable(@Nullable String basePath, @NotNull String toPath){
    final String path;
    if (StringUtil.isEmpty(basePath)){
      path = toPath;
    } else {
      // Uses the host separator, and the whole result is turned into system-dependent slashes.
      path = basePath + File.pathSeparatorChar + toPath;
    }
    return FileUtil.toSystemDependentName(path);
  }

  /**
   * prepends toPath to basePath
   * @param basePath path to extend
   * @param toPath a path to add to basePath
   * @return a path received by adding toPath to the basePath or toPath if the former is undefined(null or empty)
   */
  public static String prependToPathEnvVariable(@Nullable String basePath, @NotNull String toPath){
    final String path;
    if (StringUtil.isEmpty(basePath)){
      path = toPath;
    } else {
      path = toPath + File.pathSeparatorChar + basePath;
    }
    return FileUtil.toSystemDependentName(path);
  }

  /**
   * prepends toPath to basePath
   * @param basePath path to extend
   * @param toPath a path to add to basePath
   * @param systemAccessor system info
   * @return a path received by adding toPath to the basePath or toPath if the former is undefined(null or empty)
   */
  public static String prependToPathEnvVariable(@Nullable String basePath, @NotNull String toPath, @NotNull RubySdkSystemAccessor systemAccessor){
    final String path;
    if (StringUtil.isEmpty(basePath)){
      path = toPath;
    } else {
      // The separator comes from the accessor's system, and slashes are left as given.
      path = toPath + systemAccessor.getPathSeparator() + basePath;
    }
    return path;
  }

  public static String getIdeaSystemPath(){
    final Map<String,String> env = System.getenv();
    // Null when the path variable is not set.
    return env.get(getPathEnvVariableName());
  }

  /**
   * Looks through $HOME/.profile for the first PATH directive and finds '$name' executables
   * in the directories it lists.
   * @param name name of executable to search
   * @return paths to the found '$name' executables, or an empty list if the profile is missing or unreadable
   */

  @NotNull
  public static List<String> findExecutableInMacOSProfile(@NotNull final String name) {

    final File profile = findUserProfileFile();
    if (profile == null) {
      return Collections.emptyList();
    }

    String text;
    try {
      text = FileUtil.loadFile(profile);
    } catch (IOException e) {
      return Collections.emptyList();
    }

    // Only the first PATH line counts, and its value is taken literally. Variable references and
    // quotes are not expanded, so entries such as $PATH never match a folder.
    final String pathValue = extractAdditionalPathFromProfileText(text);
    return findExecutablesForNameInPathEnvValue(name, pathValue);
  }

  // PATH = (.*)$
  @Nullable
  protected static String extractAdditionalPathFromProfileText(String text) {
    // MULTILINE lets ^ and $ match each line. "  PATH = /usr/bin:$PATH" yields "/usr/bin:$PATH",
    // while "export PATH=..." does not match.
    final Matcher matcher = PATH_LINE_PATTERN.matcher(text);
    if (!matcher.find()) return null;
    final String additionalPath = matcher.group(1);
    return additionalPath.trim();
  }

  @Nullable
  private static File findUserProfileFile() {
    final String home = SystemProperties.getUserHome();
    if (StringUtil.isEmpty(home)) {
      return null;
    }

    final String filePath = FileUtil.toSystemDependentName(home + "/.profile");
    final File file = new File(filePath);

    try {
      // exists() can throw SecurityException under a security manager. That case is treated as no
      // profile.
      return file.exists() && file.isFile() ? file : null;
    } catch (SecurityException e) {
      return null;
    }
  }

  @NotNull
  public static List<String> findExecutablesByName(@NotNull String name) {
    final String pathValue = getIdeaSystemPath();
    return findExecutablesForNameInPathEnvValue(name, pathValue);
  }

  @NotNull
  private static List<String> findExecutablesForNameInPathEnvValue(@NotNull String name, @Nullable String pathValue) {
    List<String> pathValues = new ArrayList<String>();
    if (pathValue != null) {
      // StringTokenizer skips empty entries, so "a::b" or a trailing separator adds no empty
      // folder.
      final StringTokenizer token = new StringTokenizer(pathValue, File.pathSeparator);
      while (token.hasMoreTokens()) {
        final String path = VirtualFileUtil.convertToVFSPathAndNormalizeSlashes(token.nextToken());
        // Returned paths use forward slashes. Only the File check uses system-dependent
        // separators.
        final String filePath = path + '/' + name;
        final File file = new File(FileUtil.toSystemDependentName(filePath));
        try {
          if (file.exists() && file.isFile()) {
            pathValues.add(filePath);
          }
        } catch (SecurityException e) {
          // inaccessible entries are skipped
        }
      }
    }
    return pathValues;
  }

  /**
   * prepends newCpPart to basePath
   * @param basePath path to extend
   * @param newCpPart a path to add to basePath
   * @param systemAccessor system info
   * @return a path received by adding newCpPart to the basePath or newCpPart if the former is undefined(null or empty)
   */
  public static String prependToRUBYLIBEnvVariable(@NotNull RubySdkSystemAccessor systemAccessor, @Nullable String basePath, @NotNull String newCpPart) {
    final String path;
    if (StringUtil.isEmpty(basePath)){
      // Only newCpPart is turned into forward slashes; basePath is kept as given.
      path = FileUtil.toSystemIndependentName(newCpPart);
    } else {
      path = FileUtil.toSystemIndependentName(newCpPart) + systemAccessor.getPathSeparator() + basePath;
    }
    return path;
  }

  /**
   * Changes the map in place. A missing or empty value is replaced by value alone, with no leading
   * separator.
   */
  public static void appendToEnvVariable(@NotNull String originalVariableName, @NotNull String value, @NotNull Map<String, String> environment, @NotNull String separator) {
    final String originalValue = environment.get(originalVariableName);
    final String systemValue;
    if (StringUtil.isEmpty(originalValue)){
      systemValue = value;
    } else {
      systemValue = originalValue + separator + value;
    }
    environment.put(originalVariableName, systemValue);
  }

  @Nullable
  public static VirtualFile getUserHomeFolder() {
    return VfsUtil.getUserHomeDir();
  }
}

/*
 * String helpers for JavaScript library locations. They recognise remote .js URLs, map minified
 * file names to their development counterparts, derive library names and flat file names, and turn
 * local paths into canonical URLs. Minified names are resolved first through a fixed table of
 * known files, then by replacing the first matching suffix marker with a dot.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.util.containers.HashMap;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSLibraryUtil {
  public static final String[] MIN_SUFFIXES = new String[]{".min.", "-min.", "-yui-compressed"};
  /**
   * Known minified file names whose development builds use a different name. In every method that
   * consults this table, a listed key bypasses the generic suffix rule.
   */
  public static final HashMap<String, String> MIN_TO_DEV_VERSION_MAP = new HashMap<String, String>();
  public static final String JS_EXT = "js";

  static {
    MIN_TO_DEV_VERSION_MAP.put("dojo.xd.js", "dojo.xd.js.uncompressed.js");
    MIN_TO_DEV_VERSION_MAP.put("dojo.js", "dojo.js.uncompressed.js");
    MIN_TO_DEV_VERSION_MAP.put("ext-core.js", "ext-core-debug.js");
    MIN_TO_DEV_VERSION_MAP.put("swfobject.js", "swfobject_src.js");
    MIN_TO_DEV_VERSION_MAP.put("webfont.js", "webfont_debug.js");
  }

  public static final String[] HTTP_PREFIXES = {"http://", "https://"};

  private JSLibraryUtil() {
  }

  public static boolean containsLibURL(String location) {
    for (String httpPrefix : HTTP_PREFIXES) {
      // Returns true only for http or https locations ending in .js, so a query string after the
      // extension makes it false.
      if (location.startsWith(httpPrefix) &&
          location.endsWith('.' + JS_EXT)) {
        return true;
      }
    }
    return false;
  }

  public static String getDevVersionLocation(@NotNull String location) {
    if (!location.endsWith('.' + JS_EXT)) {
      return location;
    }
    final String oldFileName = extractFileName(location);
    String fileName = oldFileName;

    if (MIN_TO_DEV_VERSION_MAP.containsKey(fileName)) {
      // On a table hit, .../dojo.js becomes .../dojo.js.uncompressed.js. String.replace swaps
      // every occurrence of the file name within the location.
      return location.replace(oldFileName, MIN_TO_DEV_VERSION_MAP.get(fileName));
    }

    for (String minSuffix : MIN_SUFFIXES) {
      if (fileName.contains(minSuffix)) {
        fileName = oldFileName.replace(minSuffix, ".");
        return location.replace(oldFileName, fileName);
      }
    }

    // A .js name with no minified marker comes back unchanged.
    return location;
  }

  public static String makeUniqueFileName(final String filePath, boolean adjustFileName) {
    String path = filePath;
    for (String httpPrefix : HTTP_PREFIXES) {
      if (filePath.contains(httpPrefix)) {
        path = filePath.replace(httpPrefix, "http_");
        break;
      }
    }
    if (adjustFileName) {
      final String fileName = extractFileName(filePath);

      if (MIN_TO_DEV_VERSION_MAP.containsKey(fileName)) {
        path = path.replace(fileName, MIN_TO_DEV_VERSION_MAP.get(fileName));
      }
      else {
        for (String minSuffix : MIN_SUFFIXES) {
          if (filePath.contains(minSuffix)) {
            path = path.replace(minSuffix, ".");
            break;
          }
        }
        return path.replace('/', '_').replace('\\', '_');
      }
    }
    return path.replace('/', '_').replace('\\', '_');
  }

  public static String extractFileName(final String filePath) {
    // A slash is checked first and the platform separator only when no slash exists. With neither,
    // the whole string is the name.
    int fileSepIndex = filePath.lastIndexOf('/');
    if (fileSepIndex < 0) {
      fileSepIndex = filePath.lastIndexOf(File.separatorChar);
    }
    return fileSepIndex >= 0 ? filePath.substring(fileSepIndex + 1, filePath.length()) : filePath;
  }

  @Nullable
  public static String getCanonicalUrl(String path) {
    final File file = new File(path);
    String sourceUrl;
    try {
      // Converts the canonical path of the file to a URL. An IOException while resolving it yields
      // null instead of propagating.
      sourceUrl = VfsUtil.pathToUrl(file.getCanonicalPath());
    }
    catch (IOException e) {
      sourceUrl = null;
    }
    return sourceUrl;
  }

  public static String getLibName(final String location) {
    String libName = extractFileName(location);
    // Table entries skip suffix stripping, so dojo.xd.js gives dojo.xd, while jquery.min.js
    // becomes jquery.js and then jquery.
    if (!MIN_TO_DEV_VERSION_MAP.containsKey(libName)) {
      for (String minSuffix : MIN_SUFFIXES) {
        if (libName.contains(minSuffix)) {
          libName = libName.replace(minSuffix, ".");
          break;
        }
      }
    }
    // Only the last extension is dropped, and a name without a dot is returned whole.
    int dotIndex = libName.lastIndexOf('.');

    if (dotIndex >= 0) {
      libName = libName.substring(0, dotIndex);
    }
    return libName;
  }
}

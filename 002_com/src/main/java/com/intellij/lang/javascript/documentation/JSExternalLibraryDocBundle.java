/*
 * Reads settings for external JavaScript library documentation from a resource bundle whose keys
 * have the form "baseKey.property". Lookups work in one of two ways. They either scan every key
 * for a property suffix and strip it to recover a base key, or they build "baseKey.property" and
 * read it directly. The bundle is held through a soft reference and reloaded whenever the
 * reference has been cleared.
 */
package com.intellij.lang.javascript.documentation;

import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.util.containers.HashSet;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ResourceBundle;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSExternalLibraryDocBundle {
  /**
   * The soft reference lets the garbage collector drop the bundle under memory pressure, and
   * getBundle reloads it on the next call.
   */
  private static Reference<ResourceBundle> ourBundle;
  @NonNls static public final String BUNDLE = "com.intellij.lang.javascript.documentation.JSExternalLibraryDoc";
  @NonNls private static final String BASE_URL = "baseUrl";
  @NonNls private static final String RULES = "rules";
  @NonNls private static final String PREFIX = "prefix";
  @NonNls private static final String ELEMENT = "element";
  @NonNls private static final String PATTERNS = "patterns";
  @NonNls private static final String LOWER_CASE = "lowerCase";
  @NonNls private static final String OFFLINE_DOC_URL = "offlineDocUrl";
  @NonNls private static final String OFFLINE_DOC_EXT = "offlineDocExt";
  @NonNls private static final String OFFLINE_DOC_PROVIDER = "offlineDocProvider";
  @NonNls private static final String LIBRARY_NAME = "name";
  @NonNls private static final String VERSION_MATCHER = "versionMatcher";

  private JSExternalLibraryDocBundle() {
  }

  @Nullable
  public static String getBaseURLKey(String baseUrl) {
    // The first key whose URL is a prefix of baseUrl wins, so when several match, the result
    // follows the bundle's key iteration order.
    for (String key : getBundle().keySet()) {
      if (key.endsWith(BASE_URL)) {
        String bundleUrl = getBundle().getString(key);
        if(baseUrl.startsWith(bundleUrl)) {
          // For example, "jquery.baseUrl" becomes the base key "jquery".
          return key.replace("." + BASE_URL, "");
        }
      }
    }

    return null;
  }

  @Nullable
  public static String getBaseKey(String name, String version) {
    for (String key : getBundle().keySet()) {
      if (key.endsWith(LIBRARY_NAME)) {
        String bundleName = getBundle().getString(key);
        if (bundleName != null && bundleName.equals(name)) {
          String baseKey = key.replace("." + LIBRARY_NAME, "");

          // A null version accepts the first library found with this name.
          if (version == null) {
            return baseKey;
          }

          String versionMatcher = getBundle().getString(baseKey + "." + VERSION_MATCHER);
          // String.matches needs the whole version to match, so a matcher "1\\..*" accepts "1.4"
          // but not "2.1".
          if (versionMatcher != null && version.matches(versionMatcher)) {
            return baseKey;
          }
        }
      }
    }

    return null;
  }

  @NotNull
  public static String getRules(@NotNull String baseKey) {
    // Passing notNull as true turns a missing key into "", so the assertion holds and callers get
    // an empty string rather than null.
    final String rules = getProperty(baseKey, RULES, true);
    assert rules != null;
    return rules;
  }

  @NotNull
  public static String getPrefix(@NotNull String baseKey) {
    final String prefix = getProperty(baseKey, PREFIX, true);
    assert prefix != null;
    return prefix;
  }
  
  @Nullable
  public static String getBaseUrl(@NotNull String baseKey) {
    return getProperty(baseKey, BASE_URL, false);
  }
  
  @Nullable
  public static String getPatterns(@NotNull String baseKey) {
    return getProperty(baseKey, PATTERNS, false);
  }
  
  @Nullable
  public static String getOfflineDocProvider(@NotNull String baseKey) {
    return getProperty(baseKey, OFFLINE_DOC_PROVIDER, false);
  }

  @Nullable
  public static String getLibraryName(@NotNull String baseKey) {
    return getProperty(baseKey, LIBRARY_NAME, false);
  }

  @Nullable
  public static String getVersionMatcher(@NotNull String baseKey) {
    return getProperty(baseKey, VERSION_MATCHER, false);
  }

  public static boolean isLowerCase(@NotNull String baseKey) {
    final String lowerCase = getProperty(baseKey, LOWER_CASE, false);
    // A missing key counts as false, and parseBoolean is true only for "true" in any letter case.
    if (lowerCase == null) return false;
    return Boolean.parseBoolean(lowerCase);
  }

  @Nullable
  private static String getProperty(@NotNull String baseKey, String propertyName, boolean notNull) {
    final String prefixKey = baseKey + "." + propertyName;
    final ResourceBundle bundle = getBundle();
    // A key that is present returns its value, and the notNull flag chooses "" or null for a
    // missing key.
    return bundle.containsKey(prefixKey) ? bundle.getString(prefixKey) : notNull ? "" : null; 
  }

  @Nullable
  public static String getElementUrl(@NotNull String baseKey, @NotNull String elementFQN) {
    // Per-element URLs use keys like "jquery.element.jQuery.ajax", where the element's full name
    // follows the "element" segment.
    final String elementKey = baseKey + "." + ELEMENT + "." + elementFQN;
    if (!getBundle().containsKey(elementKey)) return null;
    return getBundle().getString(elementKey);
  }

  @Nullable
  public static String getOfflineDocUrl(@NotNull String baseKey) {
    return getProperty(baseKey, OFFLINE_DOC_URL, false);
  }

  @NotNull
  public static String getOfflineDocExt(@NotNull String offlineDocUrl) {
    String baseKey = null;
    String ext = null;
    for (String key : getBundle().keySet()) {
      if (!key.endsWith(OFFLINE_DOC_URL)) continue;
      String bundleUrl = getBundle().getString(key);
      // Unlike getBaseURLKey, this needs an exact match with the offline URL.
      if(offlineDocUrl.equals(bundleUrl)) {
        baseKey = key.replace("." + OFFLINE_DOC_URL, "");
        break;
      }
    }

    if (baseKey != null) {
      ext = getProperty(baseKey, OFFLINE_DOC_EXT, true);
    }

    // An unmatched URL falls through to "", so the result is never null.
    return ext == null ? "" : ext;
  }

  @Nullable
  public static String findMatchingDocKey(@NotNull String filePath) {
    for (String key : getBundle().keySet()) {
      if (!key.endsWith(OFFLINE_DOC_URL)) continue;
      String bundleUrl = getBundle().getString(key);
      // The offline URL is turned into the file name it is stored under, and a path containing
      // that name maps back to its base key.
      String targetName = JSLibraryUtil.makeUniqueFileName(bundleUrl, false);
      if(filePath.contains(targetName)) {
        return key.replace("." + OFFLINE_DOC_URL, "");
      }
    }

    return null;
  }

  public static Set<String> getBasePatternKeys() {
    final ResourceBundle bundle = getBundle();
    final Set<String> patternKeys = new HashSet<String>();
    for (String key : bundle.keySet()) {
      // Every base key that defines patterns is collected, with the suffix stripped.
      if (key.endsWith(PATTERNS)) {
        patternKeys.add(key.replace("." + PATTERNS, ""));
      }
    }
    return patternKeys;
  }

  private static ResourceBundle getBundle() {
    ResourceBundle bundle = null;
    if (ourBundle != null) bundle = ourBundle.get();
    if (bundle == null) {
      bundle = ResourceBundle.getBundle(BUNDLE);
      ourBundle = new SoftReference<ResourceBundle>(bundle);
    }
    return bundle;
  }
}

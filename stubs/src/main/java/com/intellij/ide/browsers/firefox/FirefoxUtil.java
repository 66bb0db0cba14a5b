package com.intellij.ide.browsers.firefox;

import com.intellij.openapi.util.SystemInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.ide.browsers.firefox.FirefoxUtil: finds Firefox profiles from profiles.ini. */
public class FirefoxUtil {
  private FirefoxUtil() {
  }

  /** The usual profiles.ini of the user, or null when there is none. */
  public static File getDefaultProfileIniPath() {
    String home = System.getProperty("user.home");
    File file;
    if (SystemInfo.isMac) {
      file = new File(home, "Library/Application Support/Firefox/profiles.ini");
    }
    else if (SystemInfo.isWindows) {
      String appData = System.getenv("APPDATA");
      file = appData == null ? null : new File(appData, "Mozilla/Firefox/profiles.ini");
    }
    else {
      file = new File(home, ".mozilla/firefox/profiles.ini");
    }
    return file != null && file.isFile() ? file : null;
  }

  /**
   * The extensions directory of the profile the settings name (the default profile when they name
   * none); null when profiles.ini or the profile is not found.
   */
  public static File getFirefoxExtensionsDir(FirefoxSettings settings) {
    File profilesIni = settings.getProfilesIniPath() != null ? new File(settings.getProfilesIniPath()) : getDefaultProfileIniPath();
    if (profilesIni == null || !profilesIni.isFile()) {
      return null;
    }
    List<Map<String, String>> profiles;
    try {
      profiles = readProfiles(profilesIni);
    }
    catch (IOException e) {
      return null;
    }
    Map<String, String> chosen = null;
    for (Map<String, String> profile : profiles) {
      String name = profile.get("Name");
      if (settings.getProfile() != null ? settings.getProfile().equals(name) : "1".equals(profile.get("Default"))) {
        chosen = profile;
        break;
      }
    }
    if (chosen == null && settings.getProfile() == null && profiles.size() == 1) {
      chosen = profiles.get(0);
    }
    if (chosen == null || chosen.get("Path") == null) {
      return null;
    }
    String path = chosen.get("Path");
    File profileDir = "1".equals(chosen.get("IsRelative")) ? new File(profilesIni.getParentFile(), path) : new File(path);
    return new File(profileDir, "extensions");
  }

  /** The [ProfileN] sections of profiles.ini, each as its key=value pairs. */
  static List<Map<String, String>> readProfiles(File profilesIni) throws IOException {
    List<Map<String, String>> profiles = new ArrayList<Map<String, String>>();
    Map<String, String> current = null;
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(profilesIni), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("[")) {
          current = line.startsWith("[Profile") ? new HashMap<String, String>() : null;
          if (current != null) profiles.add(current);
        }
        else if (current != null) {
          int eq = line.indexOf('=');
          if (eq > 0) current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
      }
    }
    return profiles;
  }
}

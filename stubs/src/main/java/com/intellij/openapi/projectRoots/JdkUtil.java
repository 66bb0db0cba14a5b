package com.intellij.openapi.projectRoots;

import java.io.File;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/** Stand-in for com.intellij.openapi.projectRoots.JdkUtil: facts about a JDK from its files. */
public class JdkUtil {
  /** Whether long class paths go through a file: the stand-in host passes them on the command line. */
  public static boolean useDynamicClasspath(Object project) {
    return false;
  }

  /** An attribute of the main section of the manifest of the JDK's runtime jar (jre/lib/rt.jar or lib/rt.jar), or null. */
  public static String getJdkMainAttribute(Sdk jdk, Attributes.Name attribute) {
    String home = jdk == null ? null : jdk.getHomePath();
    if (home == null) return null;
    for (String path : new String[]{"jre/lib/rt.jar", "lib/rt.jar"}) {
      File jar = new File(home, path);
      if (!jar.isFile()) continue;
      try (JarFile file = new JarFile(jar)) {
        Manifest manifest = file.getManifest();
        return manifest == null ? null : manifest.getMainAttributes().getValue(attribute);
      }
      catch (java.io.IOException e) {
        return null;
      }
    }
    return null;
  }
}

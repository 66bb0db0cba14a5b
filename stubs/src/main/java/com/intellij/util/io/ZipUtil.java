package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.ZipUtil: only what this project calls, see stubs/README.md. */
public class ZipUtil {
  /** Unpacks the archive into the directory; with a filter, only the entries it accepts. */
  public static void extract(java.io.File zipFile, java.io.File outputDir, java.io.FilenameFilter filter) throws java.io.IOException {
    try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(zipFile)) {
      java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zip.entries();
      String root = outputDir.getCanonicalPath() + java.io.File.separator;
      while (entries.hasMoreElements()) {
        java.util.zip.ZipEntry entry = entries.nextElement();
        java.io.File file = new java.io.File(outputDir, entry.getName());
        if (!file.getCanonicalPath().startsWith(root)) throw new java.io.IOException("entry outside of the target directory: " + entry.getName());
        if (filter != null && !filter.accept(file.getParentFile(), file.getName())) continue;
        if (entry.isDirectory()) {
          file.mkdirs();
          continue;
        }
        file.getParentFile().mkdirs();
        try (java.io.InputStream in = zip.getInputStream(entry); java.io.OutputStream out = new java.io.FileOutputStream(file)) {
          in.transferTo(out);
        }
      }
    }
  }
}

package com.intellij.openapi.util.io;

import java.io.File;

/** Stand-in for com.intellij.openapi.util.io.FileUtil: only what this project calls, see stubs/README.md. */
public class FileUtil {
  /** Makes the directories above the file; returns whether they exist now. */
  public static boolean createParentDirs(File file) {
    File parent = file.getParentFile();
    return parent == null || parent.isDirectory() || parent.mkdirs();
  }
  /** The text after the last dot of the file name, or "" when it has none. */
  public static String getExtension(String fileName) {
    int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
    int dot = fileName.lastIndexOf('.');
    return dot > slash ? fileName.substring(dot + 1) : "";
  }
  /** Whether the two paths name the same file: equal once separators are made the same and a trailing one dropped. */
  public static boolean pathsEqual(String p0, String p1) {
    if (p0 == null || p1 == null) return p0 == p1;
    String a = toSystemIndependentName(p0), b = toSystemIndependentName(p1);
    return (a.endsWith("/") && a.length() > 1 ? a.substring(0, a.length() - 1) : a).equals(b.endsWith("/") && b.length() > 1 ? b.substring(0, b.length() - 1) : b);
  }
  public static String getNameWithoutExtension(String name) {
    int idx = name.lastIndexOf('.');
    return idx > 0 ? name.substring(0, idx) : name;
  }
  public static String getNameWithoutExtension(java.io.File file) { return getNameWithoutExtension(file.getName()); }
  public static void copy(java.io.File from, java.io.File to) throws java.io.IOException {
    java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }
  public static String toSystemIndependentName(String p0) { return p0 == null ? null : p0.replace('\\', '/'); }
  public static String toSystemDependentName(String p0) { return p0 == null ? null : p0.replace('/', java.io.File.separatorChar); }
  /**
   * Always null here; IntelliJ's comparePaths returns an int ordering the two paths.
   */
  public static <R> R comparePaths(String p0, String p1) { return null; }
  /** The path with '/' separators and its "." and ".." parts resolved; null for null. */
  public static String toCanonicalPath(String path) {
    return path == null ? null : new File(path).toPath().normalize().toString().replace(File.separatorChar, '/');
  }
  public static String loadFile(File file, String encoding) throws java.io.IOException {
    return new String(java.nio.file.Files.readAllBytes(file.toPath()), encoding == null ? java.nio.charset.Charset.defaultCharset() : java.nio.charset.Charset.forName(encoding));
  }
  public static String loadFile(File file) throws java.io.IOException { return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8); }

  /** Reads the whole text of the reader and closes it. */
  public static String loadTextAndClose(java.io.Reader reader) throws java.io.IOException {
    try {
      StringBuilder text = new StringBuilder();
      char[] buffer = new char[8192];
      int read;
      while ((read = reader.read(buffer)) > 0) text.append(buffer, 0, read);
      return text.toString();
    }
    finally {
      reader.close();
    }
  }

  /** Reads the whole text of the reader, leaving it open. */
  public static String adaptiveLoadText(java.io.Reader reader) throws java.io.IOException {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[8192];
    int read;
    while ((read = reader.read(buffer)) > 0) text.append(buffer, 0, read);
    return text.toString();
  }

  /** Visits root and every file and directory under it (depth first, parents first) until processor returns false. */
  public static boolean processFilesRecursively(File root, com.intellij.util.Processor<File> processor) {
    if (!processor.process(root)) return false;
    File[] children = root.listFiles();
    if (children != null) {
      java.util.Arrays.sort(children);
      for (File child : children) {
        if (!processFilesRecursively(child, processor)) return false;
      }
    }
    return true;
  }
  /** The path of filePath relative to basePath (both with separator), or null when it is not under basePath. */
  public static String getRelativePath(String basePath, String filePath, char separator) {
    // Gives null for a file outside basePath; IntelliJ's getRelativePath climbs out with ".."
    // segments instead.
    if (basePath == null || filePath == null) return null;
    String base = basePath.endsWith(String.valueOf(separator)) ? basePath : basePath + separator;
    if (filePath.equals(basePath)) return ".";
    return filePath.startsWith(base) ? filePath.substring(base.length()) : null;
  }
  /** Deletes the file, or the folder with all it holds; true when nothing is left. */
  public static boolean delete(File file) {
    File[] children = file.listFiles();
    if (children != null) for (File child : children) delete(child);
    return file.delete() || !file.exists();
  }

  /** Whether the text's first line is a hash-bang line (#!...) that names marker, e.g. #!/usr/bin/env ruby. */
  public static boolean isHashBangLine(CharSequence firstCharsIfText, String marker) {
    if (firstCharsIfText == null || firstCharsIfText.length() < 2 || firstCharsIfText.charAt(0) != '#' || firstCharsIfText.charAt(1) != '!') {
      return false;
    }
    String text = firstCharsIfText.toString();
    int lineEnd = text.indexOf('\n');
    String line = lineEnd >= 0 ? text.substring(0, lineEnd) : text;
    return line.contains(marker);
  }
  public static String sanitizeFileName(String name) { StringBuilder result = new StringBuilder(); for (char c : name.toCharArray()) result.append(Character.isLetterOrDigit(c) || c == 46 || c == 45 || c == 95 ? c : (char)95); return result.toString(); }
  public static void writeToFile(File file, byte[] text) throws java.io.IOException { writeToFile(file, text, false); }
  public static void writeToFile(File file, String text) throws java.io.IOException { writeToFile(file, text.getBytes(java.nio.charset.StandardCharsets.UTF_8), false); }
  public static void writeToFile(File file, byte[] text, boolean append) throws java.io.IOException { createParentDirs(file); try (java.io.FileOutputStream out = new java.io.FileOutputStream(file, append)) { out.write(text); } }
}

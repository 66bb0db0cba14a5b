package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for com.intellij.openapi.fileTypes.FileTypeManager: the file types that the parts' file type factories
 * hand to a {@link FileTypeConsumer}, found by extension or file name.
 */
public class FileTypeManager {
  private static final FileTypeManager ourInstance = new FileTypeManager();

  private final Map<String, FileType> myByExtension = new LinkedHashMap<>();
  private final Map<String, FileType> myByFileName = new LinkedHashMap<>();
  private final List<FileType> myTypes = new ArrayList<>();

  /** The host's own file types, which no plug-in registers: HTML and Java; and YAML, the outside YAML plug-in's. */
  private FileTypeManager() {
    register(com.intellij.ide.highlighter.HtmlFileType.INSTANCE);
    myByExtension.put("html", com.intellij.ide.highlighter.HtmlFileType.INSTANCE);
    myByExtension.put("htm", com.intellij.ide.highlighter.HtmlFileType.INSTANCE);
    register(com.intellij.ide.highlighter.JavaFileType.INSTANCE);
    myByExtension.put("java", com.intellij.ide.highlighter.JavaFileType.INSTANCE);
    // the YAML plug-in (outside; its stand-in's file type)
    register(org.jetbrains.yaml.YAMLFileType.YML);
    myByExtension.put("yml", org.jetbrains.yaml.YAMLFileType.YML);
    myByExtension.put("yaml", org.jetbrains.yaml.YAMLFileType.YML);
  }

  public static FileTypeManager getInstance() {
    return ourInstance;
  }

  /** Lets a factory register its file types, as the host does when it loads a plug-in. */
  public void registerFileTypes(FileTypeFactory factory) {
    factory.createFileTypes(new FileTypeConsumer() {
      @Override
      public void consume(FileType fileType, String extensions) {
        register(fileType);
        for (String ext : extensions.split(";")) {
          if (!ext.trim().isEmpty()) myByExtension.put(ext.trim().toLowerCase(Locale.ROOT), fileType);
        }
      }

      @Override
      public void consume(FileType fileType, FileNameMatcher... matchers) {
        register(fileType);
        // Only extension and exact-name matchers are kept, and exact names always match
        // case-sensitively; IntelliJ honours every matcher kind and the ignore-case flag.
        for (FileNameMatcher matcher : matchers) {
          if (matcher instanceof ExtensionFileNameMatcher) {
            myByExtension.put(((ExtensionFileNameMatcher)matcher).getExtension().toLowerCase(Locale.ROOT), fileType);
          }
          else if (matcher instanceof ExactFileNameMatcher) {
            myByFileName.put(((ExactFileNameMatcher)matcher).getFileName(), fileType);
          }
        }
      }
    });
  }

  private synchronized void register(FileType fileType) {
    if (!myTypes.contains(fileType)) myTypes.add(fileType);
  }

  public synchronized FileType getFileTypeByExtension(String extension) {
    FileType type = myByExtension.get(extension.toLowerCase(Locale.ROOT));
    return type != null ? type : UnknownFileType.INSTANCE;
  }

  public synchronized FileType getFileTypeByFileName(String fileName) {
    FileType type = myByFileName.get(fileName);
    if (type != null) return type;
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? UnknownFileType.INSTANCE : getFileTypeByExtension(fileName.substring(dot + 1));
  }

  /** By name, else (a local file of no known name) the first registered file type detector's answer on its first characters. */
  public FileType getFileTypeByFile(VirtualFile file) {
    FileType type = getFileTypeByFileName(file.getName());
    if (type != UnknownFileType.INSTANCE || !file.isInLocalFileSystem() || file.isDirectory() || !new java.io.File(file.getPath()).isFile()) return type;
    String first;
    try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get(file.getPath()))) {
      char[] chars = new char[1024];
      int read = reader.read(chars);
      first = read < 0 ? null : new String(chars, 0, read);
    }
    catch (java.io.IOException | RuntimeException e) {
      return type;
    }
    for (FileTypeRegistry.FileTypeDetector detector : com.intellij.openapi.extensions.Extensions.<FileTypeRegistry.FileTypeDetector>getExtensions("com.intellij.fileTypeDetector")) {
      // Detectors get null for firstBytes and at most 1024 characters read as UTF-8, and non-UTF-8
      // content fails the read and yields the unknown type; IntelliJ passes the bytes as well.
      FileType detected = first == null ? null : detector.detect(file, null, first);
      if (detected != null) return detected;
    }
    return type;
  }

  public boolean isFileOfType(VirtualFile file, FileType type) {
    return getFileTypeByFile(file) == type;
  }

  /**
   * Always false here; IntelliJ checks the name against its ignored-files list.
   */
  public boolean isFileIgnored(VirtualFile file) {
    return false;
  }

  public FileType getImageFileType() {
    return getFileTypeByExtension("png");
  }

  public synchronized LanguageFileType findFileTypeByLanguage(Language language) {
    for (FileType type : myTypes) {
      if (type instanceof LanguageFileType && ((LanguageFileType)type).getLanguage() == language) return (LanguageFileType)type;
    }
    return null;
  }
}

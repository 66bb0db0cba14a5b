package org.intellij.images.fileTypes;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;

/** Stand-in for org.intellij.images.fileTypes.ImageFileTypeManager: the image file type, as the file type registry knows it. */
public class ImageFileTypeManager {
  private static final ImageFileTypeManager ourInstance = new ImageFileTypeManager();

  public static ImageFileTypeManager getInstance() {
    return ourInstance;
  }

  public FileType getImageFileType() {
    return FileTypeManager.getInstance().getImageFileType();
  }
}

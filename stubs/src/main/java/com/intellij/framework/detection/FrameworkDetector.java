package com.intellij.framework.detection;

import com.intellij.framework.FrameworkType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.indexing.FileContent;
import java.util.Collection;
import java.util.List;

/** Stand-in for com.intellij.framework.detection.FrameworkDetector: only what this project calls, see stubs/README.md. */
public abstract class FrameworkDetector {
  private final String myDetectorId;

  protected FrameworkDetector(String detectorId) {
    myDetectorId = detectorId;
  }

  /** The type of the files the detector looks at. */
  public abstract FileType getFileType();
  public abstract ElementPattern<FileContent> createSuitableFilePattern();
  /** The frameworks found in the new files of the detector's type that match its pattern. */
  public abstract List<? extends DetectedFrameworkDescription> detect(Collection<VirtualFile> newFiles, FrameworkDetectionContext context);
  public abstract FrameworkType getFrameworkType();
}

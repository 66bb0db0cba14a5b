package com.intellij.framework.detection;

import com.intellij.facet.FacetType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.indexing.FileContent;
import java.util.Collection;

/** Stand-in for com.intellij.framework.detection.FacetBasedFrameworkDetector: only what this project calls, see stubs/README.md. */
public class FacetBasedFrameworkDetector<T0, T1> {
  private String myDetectorId;

  public FacetBasedFrameworkDetector() { }

  /** A detector of the given id (the host names its facet type by it). */
  protected FacetBasedFrameworkDetector(String detectorId) { myDetectorId = detectorId; }

  public FileType getFileType() { return null; }
  public ElementPattern<FileContent> createSuitableFilePattern() { return null; }
  protected T1 createConfiguration(Collection<VirtualFile> p0) { return null; }
  public FacetType getFacetType() { return null; }
}

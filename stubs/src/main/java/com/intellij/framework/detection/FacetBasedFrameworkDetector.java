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
  /** The registered facet type whose id is this detector's. */
  public FacetType getFacetType() {
    // The platform leaves getFacetType abstract for each detector to supply; this stub instead
    // looks through the registered facet-type extensions for the one whose id equals the detector
    // id.
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.facetType")) {
      if (entry.instance instanceof FacetType && myDetectorId != null && myDetectorId.equals(((FacetType)entry.instance).getStringId())) {
        return (FacetType)entry.instance;
      }
    }
    return null;
  }

  /**
   * The host's side of detection: where files of the detector's type match its pattern, the facet it configures from them
   * is added to the module (the host asks the user first; the stand-in takes the default answer). Gives the facet or null.
   */
  @SuppressWarnings("unchecked")
  public com.intellij.facet.Facet detect(com.intellij.openapi.module.Module module, Collection<VirtualFile> candidates) {
    java.util.List<VirtualFile> files = new java.util.ArrayList<VirtualFile>();
    ElementPattern<FileContent> pattern = createSuitableFilePattern();
    for (VirtualFile file : candidates) {
      if (getFileType() != null && getFileType() != file.getFileType()) continue;
      try {
        if (pattern == null || pattern.accepts(new FileContent(file, file.getFileType(), com.intellij.openapi.vfs.VfsUtil.loadText(file)))) files.add(file);
      }
      catch (java.io.IOException ignored) {
      }
    }
    FacetType type = getFacetType();
    if (files.isEmpty() || type == null) return null;
    com.intellij.facet.FacetManager manager = com.intellij.facet.FacetManager.getInstance(module);
    com.intellij.facet.Facet facet = (com.intellij.facet.Facet)manager.createFacet(type, type.getDefaultFacetName(), createConfiguration(files), null);
    com.intellij.facet.ModifiableFacetModel model = manager.createModifiableModel();
    model.addFacet(facet);
    model.commit();
    return facet;
  }
}

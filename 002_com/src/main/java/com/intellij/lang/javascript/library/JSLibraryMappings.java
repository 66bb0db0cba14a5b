/*
 * Keeps a map from files or folders to library models, with the null key standing for the
 * project-wide entry, and answers whether a library file applies to a given file. setMapping is
 * the only writer, and a null library removes the entry, so the map never holds null values.
 * isApplicable walks from the file up through its parents and then tries the null key. At each
 * step appliesThrough asks whether the mapped library lists the library file among its source or
 * compact files.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Which JavaScript library is attached to which file or folder; the null key holds the project-wide library.
 * A library attached to a folder applies to the files below it.
 */
public class JSLibraryMappings extends ScriptingLibraryMappings {
  /**
   * HashMap accepts a null key, which is how the project-wide library is stored next to the
   * per-file ones.
   */
  private final Map<VirtualFile, ScriptingLibraryModel> myMappings = new HashMap<VirtualFile, ScriptingLibraryModel>();

  public Map<VirtualFile, ScriptingLibraryModel> getMappings() {
    // A read-only view: later setMapping calls show through it, but callers cannot write through
    // it.
    return Collections.unmodifiableMap(myMappings);
  }

  public ScriptingLibraryModel getMapping(VirtualFile file) {
    return myMappings.get(file);
  }

  public void setMapping(VirtualFile file, ScriptingLibraryModel library) {
    if (library == null) myMappings.remove(file);
    else myMappings.put(file, library);
  }

  public boolean containsLibrary(ScriptingLibraryModel library) {
    return myMappings.containsValue(library);
  }

  /** Whether the library file applies to the file: attached to it, to a folder above it, or project-wide. */
  public boolean isApplicable(VirtualFile libraryFile, VirtualFile file) {
    for (VirtualFile scope = file; scope != null; scope = scope.getParent()) {
      if (appliesThrough(myMappings.get(scope), libraryFile)) return true;
    }
    return appliesThrough(myMappings.get(null), libraryFile);
  }

  private static boolean appliesThrough(ScriptingLibraryModel library, VirtualFile libraryFile) {
    if (library == null) return false;
    java.util.Collection<VirtualFile> files = library.getSourceFiles();
    java.util.Collection<VirtualFile> compact = library.getCompactFiles();
    // Either collection may be null, and a null one simply does not match; a hit in either
    // collection is enough.
    return files != null && files.contains(libraryFile) || compact != null && compact.contains(libraryFile);
  }
}

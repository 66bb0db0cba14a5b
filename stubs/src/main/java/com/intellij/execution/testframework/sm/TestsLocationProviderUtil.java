package com.intellij.execution.testframework.sm;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.execution.testframework.sm.TestsLocationProviderUtil: only what this project calls, see stubs/README.md. */
public class TestsLocationProviderUtil {
  /** The host looks files up by name in its file index; the stand-in has no index and finds none. */
  public static List<FileInfo> collectCandidates(Project project, String fileName, boolean includeNonProjectItems) {
    return Collections.emptyList();
  }

  /** The candidates whose folders share the most trailing segments with the target's path (innermost first). */
  public static List<VirtualFile> findFilesClosestToTarget(List<String> targetParentFolders, List<FileInfo> candidates, int minProximity) {
    int best = minProximity;
    final List<VirtualFile> result = new ArrayList<VirtualFile>();
    for (FileInfo info : candidates) {
      final int proximity = info.getProximity(targetParentFolders);
      if (proximity > best) { best = proximity; result.clear(); }
      if (proximity == best) result.add(info.getFile());
    }
    return result;
  }

  public static class FileInfo {
    private final VirtualFile myFile;
    public FileInfo() { this(null); }
    public FileInfo(VirtualFile file) { myFile = file; }
    public VirtualFile getFile() { return myFile; }
    int getProximity(List<String> targetParentFolders) {
      int proximity = 0;
      VirtualFile dir = myFile == null ? null : myFile.getParent();
      for (String folder : targetParentFolders) {
        if (dir == null || !folder.equals(dir.getName())) break;
        proximity++;
        dir = dir.getParent();
      }
      return proximity;
    }
  }
}

/*
 * Finds the Bundler dependencies that point at a local folder, turns each folder into gem info,
 * and rebuilds the matching path-gem entries in the library table. updateFromPathRequirementGems
 * filters the dependencies and passes them to loadPathGems, which resolves the folders. Inside one
 * write action it then drops path-gem libraries whose names no longer round-trip, adds a library
 * per loaded gem and commits. getPathBasedGems reads those path-gem libraries back from the same
 * table.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemModificationUtil;

public class BundlerPathBasedUtil {

  private BundlerPathBasedUtil() {}

  /**
   * Creates libraries for the gems that are required from a path
   */
  public static List<GemInfo> updateFromPathRequirementGems(Set<GemDependency> gemDependencies) {
    // Only dependencies flagged as coming from a path are kept, so gems from remote sources never
    // reach the library table here.
    Set<GemDependency> pathDependencies = new HashSet<GemDependency>();
    for (GemDependency gemDependency : gemDependencies) {
      if (gemDependency.isFromPath()) {
        pathDependencies.add(gemDependency);
      }
    }
    // Returning early skips the write action entirely, so nothing in the table is touched when no
    // path dependencies exist.
    if (pathDependencies.isEmpty()) {
      return Collections.emptyList();
    }

    final List<GemInfo> gems = loadPathGems(pathDependencies);
    // If none of the folders resolve to gems, stale path-gem libraries are left in place as well,
    // since the cleanup only runs below.
    if (gems.isEmpty()) {
      return Collections.emptyList();
    }
    // The library table may only be changed inside a write action, so both the removals and the
    // additions happen here in one unit.
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        // remove stale gems first, then add the new ones
        final LibraryTable.ModifiableModel libraryTableModifiableModel = GemModificationUtil.getLibraryTableModifiableModel();
        for (Library library : libraryTableModifiableModel.getLibraries()) {
          String name = library.getName();
          // Only path-gem libraries whose name no longer parses back into the same gem (its folder is
          // gone or its version changed) are dropped; the others, other projects' too, are kept.
          if (GemInfo.isPathGemLibrary(name)) {
            final GemInfo pathGem = GemInfo.createPathBasedGem(name);
            if (pathGem == null || !name.equals(pathGem.getLibraryName())) libraryTableModifiableModel.removeLibrary(library);
          }
        }
        for (GemInfo gem : gems) {
          gem.createLibrary(libraryTableModifiableModel);
        }
        // The modifiable model's changes take effect only on commit, so the removals and the newly
        // created libraries are published together.
        libraryTableModifiableModel.commit();
      }
    });
    return gems;
  }

  private static List<GemInfo> loadPathGems(Set<GemDependency> pathDependencies) {
    List<GemInfo> gems = new ArrayList<GemInfo>();
    for (GemDependency dependency : pathDependencies) {
      // This check keeps the method correct if it is called with a mixed set, not only the
      // pre-filtered one.
      if (!dependency.isFromPath()) {
        continue;
      }
      String url = dependency.getUrl();
      // A dependency with no URL, or whose URL does not resolve to a file, yields no gems and no
      // error.
      VirtualFile gemFolder = url != null ? VirtualFileManager.getInstance().findFileByUrl(url) : null;
      // GemInfo.create returns a list, so one folder can contribute zero or more gems.
      List<GemInfo> gemFromFile = gemFolder != null ? GemInfo.create(null, gemFolder, true) : Collections.<GemInfo>emptyList();
      gems.addAll(gemFromFile);
    }

    return gems;
  }

  public static List<GemInfo> getPathBasedGems() {
    List<GemInfo> gems = new ArrayList<GemInfo>();
    LibraryTable.ModifiableModel libraryTable = GemModificationUtil.getLibraryTableModifiableModel();
    for (Library library : libraryTable.getLibraries()) {
      String name = library.getName();
      if (GemInfo.isPathGemLibrary(name)) {
        GemInfo gemInfo = GemInfo.createPathBasedGem(name);
        // Library names that look like path gems but fail to parse back into a gem are skipped
        // rather than reported.
        if (gemInfo != null) {
          gems.add(gemInfo);
        }
      }
    }
    return gems;
  }
}

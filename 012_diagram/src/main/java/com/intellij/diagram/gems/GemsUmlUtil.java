/*
 * Static helpers that find a gem's app/models folder on disk, resolve its declared dependencies
 * against a given set of gems, and collect the top-level Ruby classes in its model files.
 * addRelationInGemModelsMap chains them: models folder, then the Ruby files directly inside it,
 * then their top-level classes, which are stored under the gem. A gem with no models folder, or
 * with no Ruby files in it, leaves the map unchanged.
 */
package com.intellij.diagram.gems;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.hash.HashSet;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public class GemsUmlUtil {
    /**
     * Keeps the text before the first space: "mygem extra" becomes "mygem", a name with no space
     * is returned whole, and a leading space gives an empty string.
     */
    public static String getExactGemName(String libraryName) {
        int spacePos = libraryName.indexOf(" ");
        return spacePos < 0 ? libraryName : libraryName.substring(0, spacePos);
    }

    @Nullable
    public static VirtualFile getModelsFolder(GemInfo gem) {
        // A gem with no file on disk has no models folder.
        VirtualFile gemFile = gem.getFile();
        if (gemFile == null) {
            return null;
        }

        // Only the gem's direct child named "app" and, inside it, the direct child named "models"
        // are checked, with case-sensitive names; the first match is returned.
        for (VirtualFile child : gemFile.getChildren()) {
            if (child.getName().equals("app")) {
                for (VirtualFile subFolder : child.getChildren()) {
                    if (subFolder.getName().equals("models")) {
                        return subFolder;
                    }
                }
            }
        }
        return null;
    }

    public static Set<GemInfo> getDependentGems(GemInfo gem, Set<GemInfo> sdkGems) {
        Set<GemInfo> dependentGems = new HashSet<GemInfo>();
        GemDependency[] dependencies = gem.getDependencies();

        // Each declared dependency is looked up in sdkGems, and a dependency that no gem there
        // satisfies is dropped. The result can therefore be smaller than the declared list, or
        // empty.
        for (GemDependency dependency : dependencies) {
            GemInfo g = GemSearchUtil.findGem(sdkGems, dependency);
            if (g != null) {
                dependentGems.add(g);
            }
        }
        return dependentGems;
    }

    /**
     * Collects the gems that any of the given SDK gems depends on.
     *
     * @param gem     desired gem
     * @param sdkGems set of gems
     * @return parental gems
     */
    public static Set<GemInfo> getMajorGems(GemInfo gem, Set<GemInfo> sdkGems) {
        //todo algorithm
        Set<GemInfo> majorGems = new HashSet<GemInfo>();
        for (GemInfo sdkGem : sdkGems) {
            for (GemDependency dependency : sdkGem.getDependencies()) {
                majorGems.add((GemSearchUtil.findGem(sdkGems, dependency)));
            }
        }
        return majorGems;
    }

    /**
     * Only direct children of modelDir are scanned: subfolders and files that are not parsed as
     * Ruby are skipped, and a non-directory argument gives an empty set.
     */
    public static Set<RFile> getModelFilesFromDirectory(VirtualFile modelDir, Project project) {
        Set<RFile> files = new HashSet<RFile>();
        PsiManager psiManager = PsiManager.getInstance(project);
        if (modelDir.isDirectory()) {
            for (VirtualFile child : modelDir.getChildren()) {
                PsiFile file = psiManager.findFile(child);
                if (file instanceof RFile) {
                    files.add((RFile) file);
                }
            }
        }
        return files;
    }

    public static void addRelationInGemModelsMap(@NotNull Map<GemInfo, Set<RClass>> map,
                                                 @NotNull GemInfo gem, @NotNull Project project) {
        VirtualFile modelsDirectory = GemsUmlUtil.getModelsFolder(gem);
        if (modelsDirectory != null) {
            Set<RFile> modelFiles = GemsUmlUtil.getModelFilesFromDirectory(modelsDirectory, project);
            // When the models folder holds no Ruby files, nothing is put, so any earlier entry for
            // this gem stays as it was.
            if (!modelFiles.isEmpty()) {
                Set<RClass> classes = new HashSet<RClass>();
                for (RFile modelFile : modelFiles) {
                    classes.addAll(RContainerUtil.getTopLevelClasses(modelFile));
                }
                // put replaces any existing entry for the gem; it does not merge with it.
                map.put(gem,  classes);
            }
        }
    }
}

// Stand-in for the host's com.intellij.spellchecker.generator.SpellCheckerDictionaryGenerator.
package com.intellij.spellchecker.generator;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for com.intellij.spellchecker.generator.SpellCheckerDictionaryGenerator: collects the names declared in the
 * files of some folders (subclasses say which, in processFile) and writes them, one a line, to a .dic file per dictionary.
 */
public class SpellCheckerDictionaryGenerator {
  protected final Project myProject;
  private final String myDictOutputFolder;
  protected final String myDefaultDictName;
  private final Map<String, List<VirtualFile>> myFolders = new LinkedHashMap<String, List<VirtualFile>>();

  public SpellCheckerDictionaryGenerator() {
    this(null, null, null);
  }

  public SpellCheckerDictionaryGenerator(Project project, String dictOutputFolder, String defaultDictName) {
    myProject = project;
    myDictOutputFolder = dictOutputFolder;
    myDefaultDictName = defaultDictName;
  }

  /** Adds a folder whose files feed the named dictionary. */
  public void addFolder(String dictName, VirtualFile folder) {
    if (folder == null) return;
    List<VirtualFile> folders = myFolders.get(dictName);
    if (folders == null) myFolders.put(dictName, folders = new ArrayList<VirtualFile>());
    folders.add(folder);
  }

  /** Writes each dictionary: the names found in the files of its folders, sorted. */
  public void generate() {
    for (Map.Entry<String, List<VirtualFile>> entry : myFolders.entrySet()) {
      final HashSet<String> seenNames = new HashSet<String>();
      for (VirtualFile folder : entry.getValue()) {
        processFolder(seenNames, folder);
      }
      if (myDictOutputFolder == null) continue;
      final File out = new File(myDictOutputFolder, entry.getKey() + ".dic");
      try {
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), String.join("\n", new TreeSet<String>(seenNames)).getBytes(StandardCharsets.UTF_8));
      }
      catch (IOException ignored) {
      }
    }
  }

  private void processFolder(HashSet<String> seenNames, VirtualFile file) {
    if (file.isDirectory()) {
      final VirtualFile[] children = file.getChildren();
      if (children != null) for (VirtualFile child : children) processFolder(seenNames, child);
      return;
    }
    final PsiFile psiFile = myProject == null ? null : PsiManager.getInstance(myProject).findFile(file);
    if (psiFile != null) processFile(psiFile, seenNames);
  }

  /** Adds the names of the file to seenNames (the plain generator reads none). */
  protected void processFile(PsiFile file, HashSet<String> seenNames) { }

  /** Adds the name of the element to seenNames. */
  public void process(NavigatablePsiElement element, HashSet seenNames) {
    final String name = element == null ? null : element.getName();
    if (name != null && !name.isEmpty()) seenNames.add(name);
  }
}

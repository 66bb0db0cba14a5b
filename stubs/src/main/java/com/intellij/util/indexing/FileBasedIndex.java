package com.intellij.util.indexing;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for com.intellij.util.indexing.FileBasedIndex: the registered fileBasedIndex extensions are run over the
 * files the start opened (those registered in a project's PsiManager) each time they are asked.
 */
public class FileBasedIndex {
  private static final FileBasedIndex ourInstance = new FileBasedIndex();

  public static FileBasedIndex getInstance() { return ourInstance; }
  public void scheduleRebuild(Object p0, Throwable p1) { }
  /** Asks for the index to be built anew (the stand-in indexes on demand). */
  public void requestRebuild(Object indexId) { }
  /** Asks for the file to be indexed again; the stand-in indexes on demand, so there is nothing queued. */
  public void requestReindex(com.intellij.openapi.vfs.VirtualFile file) { }
  /** The files holding the key in the index; only the file name index is known here: the open files with that name. */
  public java.util.Collection<VirtualFile> getContainingFiles(Object indexId, String dataKey, GlobalSearchScope scope) {
    // Ignores indexId and scope: every open file whose name equals dataKey is returned, unlike
    // IntelliJ, which looks the key up in the given index within the scope.
    List<VirtualFile> result = new ArrayList<VirtualFile>();
    for (PsiFile file : files(null)) {
      VirtualFile virtualFile = file.getVirtualFile();
      if (virtualFile != null && dataKey.equals(virtualFile.getName())) result.add(virtualFile);
    }
    return result;
  }

  public interface InputFilter {
    boolean acceptInput(VirtualFile file);
  }

  public interface ValueProcessor<V> {
    boolean process(VirtualFile file, V value);
  }

  /** Gives each key the index has in the project's files to processor, once; false when processor stopped. */
  public <K> boolean processAllKeys(ID<K, ?> indexId, Processor<K> processor, Project project) {
    Set<K> keys = new LinkedHashSet<K>();
    for (PsiFile file : files(project == null ? null : Collections.singletonList(PsiManager.getInstance(project)))) {
      keys.addAll(FileBasedIndex.<K, Object>map(indexId, file).keySet());
    }
    for (K key : keys) {
      if (!processor.process(key)) return false;
    }
    return true;
  }

  public <K, V> boolean processValues(ID<K, V> indexId, K dataKey, VirtualFile inFile, ValueProcessor<V> processor) {
    return processValues(indexId, dataKey, inFile, processor, null);
  }

  /** Gives processor the value of dataKey in each file (only inFile when not null, only files of filter when not null). */
  public <K, V> boolean processValues(ID<K, V> indexId, K dataKey, VirtualFile inFile, ValueProcessor<V> processor,
                                      GlobalSearchScope filter) {
    for (PsiFile file : files(null)) {
      VirtualFile virtualFile = file.getVirtualFile();
      if (virtualFile == null || inFile != null && !inFile.equals(virtualFile)) continue;
      if (filter != null && !filter.contains(virtualFile)) continue;
      Map<K, V> data = map(indexId, file);
      V value = data.get(dataKey);
      if (value != null && !processor.process(virtualFile, value)) return false;
    }
    return true;
  }

  /** The values of dataKey in the files of the scope (all files when null). */
  public <K, V> List<V> getValues(ID<K, V> indexId, K dataKey, GlobalSearchScope filter) {
    final List<V> values = new ArrayList<V>();
    processValues(indexId, dataKey, null, new ValueProcessor<V>() {
      @Override
      public boolean process(VirtualFile file, V value) {
        values.add(value);
        return true;
      }
    }, filter);
    return values;
  }

  private static List<PsiFile> files(List<PsiManager> managers) {
    List<PsiFile> result = new ArrayList<PsiFile>();
    for (PsiManager manager : managers == null ? PsiManager.getInstances() : managers) result.addAll(manager.getRegisteredFiles());
    return result;
  }

  /** The keys and values the index registered under indexId makes of file (none when its input filter refuses the file). */
  @SuppressWarnings("unchecked")
  private static <K, V> Map<K, V> map(ID<K, ?> indexId, PsiFile file) {
    VirtualFile virtualFile = file.getVirtualFile();
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.fileBasedIndex")) {
      if (!(entry.instance instanceof FileBasedIndexExtension)) continue;
      FileBasedIndexExtension<K, V> extension = (FileBasedIndexExtension<K, V>)entry.instance;
      if (extension.getName() != indexId) continue;
      if (virtualFile == null || !extension.getInputFilter().acceptInput(virtualFile)) break;
      Map<K, V> data = extension.getIndexer().map(new FileContent(virtualFile, file.getFileType(), file.getText()));
      return data == null ? Collections.<K, V>emptyMap() : data;
    }
    return Collections.emptyMap();
  }
}

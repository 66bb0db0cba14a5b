/*
 * Interns names as int ids in one static table shared by all projects, and keeps one index per
 * project in a WeakHashMap, so an index can go once its project is collected. Namespaces and
 * proxies refer to names by these ids. The per-project part holds function parameters keyed by the
 * function's namespace.
 */
package com.intellij.lang.javascript.index;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The JavaScript symbol index of a project, with the names table shared by all indexes. */
public class JavaScriptIndex {
  private static final List<String> ourNames = new ArrayList<String>();
  private static final Map<String, Integer> ourNameIds = new HashMap<String, Integer>();
  private static final Map<Project, JavaScriptIndex> ourInstances = new WeakHashMap<Project, JavaScriptIndex>();
  /** Name of the folder of the predefined library files (the browser and language objects). */
  private static final String PREDEFINED_FOLDER = "predefined";

  private final Map<JSNamespace, List<JSNamedElementProxy>> myParams = new HashMap<JSNamespace, List<JSNamedElementProxy>>();

  /**
   * Synchronized on the class, so two threads never create two indexes for one project.
   */
  public static synchronized JavaScriptIndex getInstance(Project project) {
    JavaScriptIndex index = ourInstances.get(project);
    if (index == null) {
      index = new JavaScriptIndex();
      ourInstances.put(project, index);
    }
    return index;
  }

  /** The id of the name in the names table, adding it when new. */
  public static synchronized int getIndexOfStatic(String name) {
    Integer id = ourNameIds.get(name);
    if (id == null) {
      // Ids follow first use: the first name gets 0, the next 1, and so on. Nothing is removed, so
      // an id never changes, and both maps stay in step under the class lock.
      id = ourNames.size();
      ourNames.add(name);
      ourNameIds.put(name, id);
    }
    return id;
  }

  public static synchronized String getStringByIndexStatic(int id) {
    // Out-of-range ids, such as the root namespace's -1, give null rather than an exception.
    return id >= 0 && id < ourNames.size() ? ourNames.get(id) : null;
  }

  /** Whether the file is one of the predefined library files. */
  public static boolean isFromPredefinedFile(PsiFile file) {
    VirtualFile virtualFile = file == null ? null : file.getVirtualFile();
    VirtualFile parent = virtualFile == null ? null : virtualFile.getParent();
    return parent != null && PREDEFINED_FOLDER.equals(parent.getName());
  }

  /** The symbol of the name declared at offset in the file: the named element that starts there, or null. */
  public PsiElement findSymbolByFileAndNameAndOffset(PsiFile file, String name, int offset) {
    if (file == null || name == null) return null;
    // Climbs from the leaf at offset through its parents and stops at the file. A match must carry
    // the name and also start exactly at offset, so an enclosing element of the same name that
    // starts elsewhere is passed over.
    for (PsiElement element = file.findElementAt(offset); element != null && !(element instanceof PsiFile); element = element.getParent()) {
      if (element instanceof JSNamedElement && name.equals(((JSNamedElement)element).getName()) && element.getTextOffset() == offset) {
        return element;
      }
    }
    return null;
  }

  /** Records a parameter of the function whose namespace is given. */
  public synchronized void addParam(JSNamespace functionNamespace, JSNamedElementProxy param) {
    List<JSNamedElementProxy> params = myParams.get(functionNamespace);
    // Parameters keep the order in which they were added, and a duplicate is stored twice.
    if (params == null) myParams.put(functionNamespace, params = new ArrayList<JSNamedElementProxy>());
    params.add(param);
  }

  /** Hands the parameters recorded for the function's namespace to the processor, in order, until it returns false. */
  public void iterateParams(JSNamespace functionNamespace, Processor<JSNamedElementProxy> processor) {
    List<JSNamedElementProxy> params;
    synchronized (this) {
      params = myParams.get(functionNamespace);
      // The copy is taken under the lock, so the processor runs without holding it and addParam
      // calls made meanwhile cannot disturb the iteration.
      params = params == null ? new ArrayList<JSNamedElementProxy>() : new ArrayList<JSNamedElementProxy>(params);
    }
    for (JSNamedElementProxy param : params) {
      if (!processor.process(param)) return;
    }
  }
}

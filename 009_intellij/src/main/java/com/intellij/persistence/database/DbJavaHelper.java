/*
 * Finds the libraries that contain subclasses of a named class, across all open projects.
 * getHelper returns the registered service instance. Impl searches each open project for the
 * class, collects the qualified names of all its inheritors and the libraries that hold them, then
 * repeats the library lookup for every collected name with a null project.
 */
package com.intellij.persistence.database;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.IndexNotReadyException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ClassInheritorsSearch;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Collections;

public abstract class DbJavaHelper {

  public static DbJavaHelper getHelper() {
    return (DbJavaHelper)ServiceManager.getService(DbJavaHelper.class);
  }

  public abstract Collection<Library> getLibrariesWithSubClasses(String className);


  private static class Impl extends DbJavaHelper {

    public Collection<Library> getLibrariesWithSubClasses(String className) {
      try {
        // Sets drop names and libraries that are found in more than one project.
        final THashSet<String> names = new THashSet<String>();
        final THashSet<Library> result = new THashSet<Library>();
        for (Project project : ProjectManager.getInstance().getOpenProjects()) {
          GlobalSearchScope scope = GlobalSearchScope.allScope(project);
          PsiClass psiClass = JavaPsiFacade.getInstance(project).findClass(className, scope);
          if (psiClass != null) {
            // The search is deep, so indirect subclasses are included; classes that have no
            // qualified name are skipped.
            for (PsiClass aClass : ClassInheritorsSearch.search(psiClass, scope, true)) {
              String qName = aClass.getQualifiedName();
              if (qName == null) continue;
              names.add(qName);
              ContainerUtil.addIfNotNull(LibraryUtil.findLibraryByClass(qName, project), result);
            }
          }
        }
        for (String qName : names) {
          ContainerUtil.addIfNotNull(LibraryUtil.findLibraryByClass(qName, null), result);
        }
        return result;
      }
      catch (IndexNotReadyException e) {
        return Collections.emptyList();
      }
    }
  }
}

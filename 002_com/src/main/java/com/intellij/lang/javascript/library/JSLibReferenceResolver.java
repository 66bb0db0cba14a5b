/*
 * Makes a reference from a script src attribute value to a JavaScript library of the project.
 * JSLibraryUtil derives the library name from the URL, and JSLibraryManager's libraries are
 * searched for it; the reference lands on the first source file the PSI manager can open.
 * getLibReference looks first at the references already on the value and then asks the registered
 * providers.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

/**
 * References from a script tag's src value that names a library URL ("http://.../jquery.js") to the
 * library downloaded for it: the project's JavaScript library of the name the URL gives.
 */
public class JSLibReferenceResolver {

  public static PsiReference createReference(XmlAttributeValue value) {
    return new JSLibReference(value);
  }

  /** The library reference of the value, or null when it has none. */
  public static PsiReference getLibReference(XmlAttributeValue value) {
    for (PsiReference reference : value.getReferences()) {
      if (reference instanceof JSLibReference) return reference;
    }
    for (PsiReference reference : ReferenceProvidersRegistry.getReferencesFromProviders(value)) {
      if (reference instanceof JSLibReference) return reference;
    }
    return null;
  }

  private static class JSLibReference extends PsiReferenceBase<XmlAttributeValue> {
    JSLibReference(XmlAttributeValue value) {
      // The reference covers the value's text range without the quotes, and the true marks it
      // soft, so an unresolved library is not reported as an error.
      super(value, ElementManipulators.getValueTextRange(value), true);
    }

    /** The first file of the library named after the URL, or null when the project has no such library. */
    public PsiElement resolve() {
      final XmlAttributeValue value = getElement();
      final Project project = value.getProject();
      final String libName = JSLibraryUtil.getLibName(value.getValue());
      final JSLibraryManager manager = project == null ? null : ServiceManager.getService(project, JSLibraryManager.class);
      // A URL that yields no library name, or a project without the manager service, resolves to
      // nothing.
      if (libName == null || manager == null) return null;
      final ScriptingLibraryModel[] libraries = manager.getAllLibraries();
      if (libraries == null) return null;
      for (ScriptingLibraryModel library : libraries) {
        if (!libName.equals(library.getName())) continue;
        for (VirtualFile file : library.getSourceFiles()) {
          final PsiElement psiFile = PsiManager.getInstance(project).findFile(file);
          // Source files without a PSI file are passed over. The first file that has one wins,
          // even when a later library has the same name.
          if (psiFile != null) return psiFile;
        }
      }
      return null;
    }

    public Object[] getVariants() {
      // No completion variants are offered.
      return new Object[0];
    }
  }
}

/*
 * Holds one replaceable JSPropertiesSupport in a static field. Callers read it through
 * getInstance, and setInstance swaps it so that later lookups go to the new object. The base class
 * answers both reference queries with an empty array. The two nested provider classes let a caller
 * say where in its element the property key or bundle name is written, and whether the reference
 * is soft.
 */
package com.intellij.lang.javascript.properties;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/**
 * References from JavaScript to resource bundles and their properties. Without the properties support installed the
 * default instance gives none.
 */
public class JSPropertiesSupport {
  /**
   * Static and not volatile. It starts as this base class, so getInstance returns null only if
   * setInstance was given null.
   */
  private static JSPropertiesSupport ourInstance = new JSPropertiesSupport();

  public static JSPropertiesSupport getInstance() {
    return ourInstance;
  }

  /** Installs the support that knows the properties files. */
  public static void setInstance(JSPropertiesSupport instance) {
    ourInstance = instance;
  }

  public <T extends PsiElement> PsiReference[] getResourceBundleReference(T element, BundleReferenceInfoProvider<T> infoProvider) {
    return PsiReference.EMPTY_ARRAY;
  }

  public <T extends PsiElement> PsiReference[] getPropertyReferences(T element, PropertyReferenceInfoProvider<T> infoProvider) {
    return PsiReference.EMPTY_ARRAY;
  }

  /** Where in an element a property key is written, and in which bundle it is looked up. */
  public abstract static class PropertyReferenceInfoProvider<T extends PsiElement> {
    public abstract TextRange getReferenceRange(T element);

    public abstract String getBundleName(T element);

    public abstract boolean isSoft(T element);
  }

  /** Where in an element a bundle name is written. */
  public abstract static class BundleReferenceInfoProvider<T extends PsiElement> {
    public abstract TextRange getReferenceRange(T element);

    public abstract boolean isSoft(T element);
  }
}

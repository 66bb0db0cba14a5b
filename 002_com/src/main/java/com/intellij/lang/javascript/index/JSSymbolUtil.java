/*
 * Helpers for walking JavaScript code for the index. They recognise CommonJS exports and find the
 * class that extend-style calls and prototype assignments add to. The file also defines the
 * processor interface that receives each symbol and the host that carries the current item's
 * attributes. The host's state describes only the item being handed to a processor method, so it
 * is set before that call and cleared with resetState before the next item.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

/** Reading JavaScript symbols: how code names the classes and modules it adds members to, and who collects them. */
public class JSSymbolUtil {
  /** Whether name is exported from the module through the qualifier: exports.name or module.exports.name. */
  public static boolean isExplicitlyExported(JSExpression qualifier, String name) {
    // A null name, or a qualifier that is not a plain reference (a call or a literal), is never an
    // export.
    if (name == null || !(qualifier instanceof JSReferenceExpression)) return false;
    JSReferenceExpression reference = (JSReferenceExpression)qualifier;
    if ("exports".equals(reference.getReferencedName())) {
      JSExpression outer = reference.getQualifier();
      // exports.name counts when exports has no qualifier of its own; module.exports.name counts
      // only when the outer qualifier is exactly the reference module, so a.exports.name does not.
      return outer == null || outer instanceof JSReferenceExpression && "module".equals(((JSReferenceExpression)outer).getReferencedName());
    }
    return false;
  }

  /** The expression a call's argument list qualifies: the first argument of calls like extend(Target, {...}). */
  public static JSExpression findQualifyingExpressionFromArgumentList(JSArgumentList argumentList) {
    JSExpression[] arguments = argumentList.getArguments();
    // At least two arguments are needed: extend(Target, {...}) gives Target, while extend(Target),
    // extend() or a null array gives null.
    return arguments != null && arguments.length > 1 ? arguments[0] : null;
  }

  /**
   * The expression naming the class that code adds members to through reference: for Foo.prototype that is Foo,
   * else the reference itself.
   */
  public static JSExpression findReferenceExpressionUsedForClassExtending(JSReferenceExpression reference) {
    if ("prototype".equals(reference.getReferencedName())) {
      JSExpression qualifier = reference.getQualifier();
      // A bare prototype with no qualifier falls through, and the reference itself is returned.
      if (qualifier != null) return qualifier;
    }
    // For Foo.prototype the result is Foo; for Foo or Foo.bar it is the reference as given.
    return reference;
  }

  /** Collects the symbols of a file that the processing host walks, each kind through its own method. */
  public interface JavaScriptSymbolProcessorEx {
    /**
     * Each method gets the namespace the symbol lies in and its name id. The declared kinds
     * receive the named element itself, while the Implicit variants receive the referring
     * PsiElement instead. Implicit properties and parameters also carry a type string, and
     * implicit namespaces carry a finalReference flag.
     */
    boolean processFunction(JSNamespace namespace, int nameId, JSNamedElement function);
    boolean processClass(JSNamespace namespace, int nameId, JSNamedElement clazz);
    boolean processNamespace(JSNamespace namespace, int nameId, JSNamedElement ns);
    boolean processImplicitNamespace(JSNamespace namespace, int nameId, PsiElement refExpr, boolean finalReference);
    boolean processImplicitProperty(JSNamespace namespace, int nameId, PsiElement refExpr, String type);
    boolean processImplicitFunction(JSNamespace namespace, int nameId, PsiElement refExpr);
    boolean processImplicitVariable(JSNamespace namespace, int nameId, PsiElement refExpr);
    boolean processParameter(JSNamespace namespace, int nameId, JSNamedElement parameter);
    boolean processImplicitParameter(JSNamespace namespace, int nameId, PsiElement refExpr, String type);
    boolean processVariable(JSNamespace namespace, int nameId, JSNamedElement variable);
    boolean processProperty(JSNamespace namespace, int nameId, JSNamedElement property);
    boolean processDefinition(JSNamespace namespace, int nameId, JSNamedElement expression);
    boolean processTag(JSNamespace namespace, int nameId, PsiNamedElement namedElement, String attrName);

    /** Records that className extends superName. */
    void setBaseType(String className, String superName);
    /**
     * The typedef's name and type travel as strings together with the element's offset, not as a
     * PSI element.
     */
    void addTypedefName(String typedefName, String typedefType, int typedefElementOffset);
    void markInterface(String interfaceName);
    /** Marks the file as a CommonJS module. */
    void setIsCommonJSModule();
    /** Marks the file as a test file. */
    void setIsTestFile();

    /** Whether symbols of the file are wanted. */
    boolean acceptsFile(VirtualFile file);
    /** The file the symbols are collected from. */
    PsiFile getBaseFile();
    /** The one name id wanted, or -1 for all names. */
    int getRequiredNameId();
    /** The host whose state describes the item being processed. */
    void setProcessingHost(JavaScriptSymbolProcessingHost processingHost);
  }

  /** What the walk over a file knows about the current item when it hands it to the processor; reset after each item. */
  public static class JavaScriptSymbolProcessingHost {
    /**
     * All six fields describe the current item only. resetState returns each one to its default of
     * null or false, and a getter read before any setter sees the same defaults.
     */
    private JSAttributeList.AccessType myAccessType;
    private boolean myCurrentItemDeprecated;
    private boolean myCurrentItemConstant;
    private boolean myCurrentItemStatic;
    private String myBrowser;
    private String myCurrentItemType;

    public JSAttributeList.AccessType getAccessType() {
      return myAccessType;
    }

    public void setAccessType(JSAttributeList.AccessType accessType) {
      myAccessType = accessType;
    }

    public boolean isCurrentItemDeprecated() {
      return myCurrentItemDeprecated;
    }

    public void setCurrentItemDeprecated(boolean deprecated) {
      myCurrentItemDeprecated = deprecated;
    }

    public boolean isCurrentItemConstant() {
      return myCurrentItemConstant;
    }

    public void setCurrentItemConstant(boolean constant) {
      myCurrentItemConstant = constant;
    }

    public boolean isCurrentItemStatic() {
      return myCurrentItemStatic;
    }

    public void setCurrentItemStatic(boolean isStatic) {
      myCurrentItemStatic = isStatic;
    }

    /** The browser the item is specific to (as documented, e.g. "ie"), or null. */
    public String getBrowser() {
      return myBrowser;
    }

    public void setBrowser(String browser) {
      myBrowser = browser;
    }

    /** The type the item is documented with, or null. */
    public String getCurrentItemType() {
      return myCurrentItemType;
    }

    public void setCurrentItemType(String type) {
      myCurrentItemType = type;
    }

    /** Forgets what was known about the item just processed. */
    public void resetState() {
      // Every field must be cleared here; a field left out would carry, say, a deprecated flag or
      // a type over from one item to the next.
      myAccessType = null;
      myCurrentItemDeprecated = false;
      myCurrentItemConstant = false;
      myCurrentItemStatic = false;
      myBrowser = null;
      myCurrentItemType = null;
    }
  }
}

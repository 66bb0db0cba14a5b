// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class JSSymbolUtil {
  /** Whether name is exported from the module through the qualifier: exports.name or module.exports.name. */
  public static boolean isExplicitlyExported(com.intellij.lang.javascript.psi.JSExpression qualifier, String name) {
    if (name == null || !(qualifier instanceof JSReferenceExpression)) return false;
    JSReferenceExpression reference = (JSReferenceExpression)qualifier;
    if ("exports".equals(reference.getReferencedName())) {
      com.intellij.lang.javascript.psi.JSExpression outer = reference.getQualifier();
      return outer == null || outer instanceof JSReferenceExpression && "module".equals(((JSReferenceExpression)outer).getReferencedName());
    }
    return false;
  }

  /** The expression a call's argument list qualifies: the first argument of calls like extend(Target, {...}). */
  public static com.intellij.lang.javascript.psi.JSExpression findQualifyingExpressionFromArgumentList(com.intellij.lang.javascript.psi.JSArgumentList argumentList) {
    com.intellij.lang.javascript.psi.JSExpression[] arguments = argumentList.getArguments();
    return arguments != null && arguments.length > 1 ? arguments[0] : null;
  }

  public static <R> R findReferenceExpressionUsedForClassExtending(JSReferenceExpression p0) { return null; }
  public interface JavaScriptSymbolProcessorEx {
    Object PUBLIC = null;
    Object PRIVATE = null;
    Object OVERRIDE = null;
    Object Override = null;
    Object STATIC = null;
    Object Static = null;
    Object MemberFunction = null;
    Object FunctionProperty = null;
    Object FunctionExpression = null;
    Object Function = null;
    Object Parameter = null;
    Object MemberVariable = null;
    Object Clazz = null;
    Object Namespace = null;
    Object ImplicitNamespace = null;
    Object Property = null;
    Object ImplicitFunction = null;
    Object ImplicitVariable = null;
    Object Variable = null;
    Object Definition = null;
    Object AttributeValue = null;
    Object Constant = null;
    Object GetFunction = null;
    Object SetFunction = null;
    Object Constructor = null;
    Object ReferencesArguments = null;
    Object DYNAMIC = null;
    Object Dynamic = null;
    Object Interface = null;
    default boolean acceptsFile(VirtualFile p0) { return false; }
    default PsiFile getBaseFile() { return null; }
    default int getRequiredNameId() { return 0; }
    default void setProcessingHost(JSSymbolUtil.JavaScriptSymbolProcessingHost p0) { }
    default <R> R get(String p0) { return null; }
    default void setIsCommonJSModule() { }
    default void setIsTestFile() { }
    default void put(String p0, Object p1) { }
  }
  public static class JavaScriptSymbolProcessingHost {
    public <R> R getAccessType() { return null; }
    public void setAccessType(Object p0) { }
    public <R> R isCurrentItemDeprecated() { return null; }
    public <R> R isCurrentItemConstant() { return null; }
    public boolean isCurrentItemStatic() { return false; }
    public <R> R getBrowser() { return null; }
    public void resetState() { }
    public <R> R getCurrentItemType() { return null; }
  }
}

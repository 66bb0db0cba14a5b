/*
 * Builds the qualified name of an indexed JavaScript symbol. It joins the dotted name of the
 * item's namespace with the symbol's own name, which it looks up by id in JavaScriptIndex's shared
 * names table.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSNamedElementProxy implements JSNamedElement {
  /** The qualified name of the indexed symbol: its namespace's name, a dot and its own name. */
  public String getQualifiedName() {
    JSNamedElementIndexItem item = getIndexItem();
    // With no index item the plain name is the answer; getIndexItem as written here always returns
    // null, so this is the path taken.
    if (item == null) return getName();
    String name = JavaScriptIndex.getStringByIndexStatic(item.getNameId());
    JSNamespace namespace = item.getNamespace();
    String prefix = namespace == null ? null : namespace.getQualifiedName();
    // An empty or null prefix stands for the root or no namespace, so the bare name is used: name
    // "bar" under namespace "foo" gives "foo.bar", and under the root just "bar".
    return prefix == null || prefix.isEmpty() ? name : prefix + "." + name;
  }

  public JSNamedElementIndexItem getIndexItem() { return null; }
  public <R> R getNameId() { return null; }
  public PsiElement getElement() { return null; }
  public <R> R getType() { return null; }
  public PsiElement getMirrorElement() { return null; }
}

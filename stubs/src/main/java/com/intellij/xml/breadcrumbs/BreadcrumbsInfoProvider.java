// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xml.breadcrumbs;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider: only what this project calls, see stubs/README.md. */
public class BreadcrumbsInfoProvider {
  public <R> R contains(IElementType p0) { return null; }
}

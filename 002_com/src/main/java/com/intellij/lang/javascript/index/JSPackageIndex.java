/*
 * Holds only the id under which the package index is registered and looked up.
 */
package com.intellij.lang.javascript.index;

import com.intellij.util.indexing.ID;

/** The index of ActionScript package names: for each package, the qualified names declared in it. */
public class JSPackageIndex {
  public static final ID<String, String> INDEX_ID = ID.create("js.package.index");
}

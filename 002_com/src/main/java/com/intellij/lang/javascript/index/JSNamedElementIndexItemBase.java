package com.intellij.lang.javascript.index;

/** Base of the index items; it names the item kinds for its users. */
public abstract class JSNamedElementIndexItemBase implements JSNamedElementIndexItem {
}

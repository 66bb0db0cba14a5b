/*
 * Keeps one file's index data keyed by symbol item: two maps of strings, three sets of per-browser
 * marks and two file-level flags. Items are made by createItem, which binds each to this entry.
 * The setters with a null value remove the item's string, the mark methods only add, and the flags
 * can only be switched on. The static helpers read a declared type from either an index proxy or a
 * parsed declaration.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiNamedElement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The index of one file: the strings kept per symbol (type, initializer), the browser marks and the file's kind. */
public class JSIndexEntry {
  /**
   * An item without a type string has no entry here, so a missing key and a removed one read back
   * the same, as null.
   */
  private final Map<JSNamedElementIndexItem, String> myElementTypes = new HashMap<JSNamedElementIndexItem, String>();
  private final Map<JSNamedElementIndexItem, String> myInitializers = new HashMap<JSNamedElementIndexItem, String>();
  /**
   * One set per browser instead of flags on the item; marking the same item twice has no further
   * effect, and nothing here unmarks.
   */
  private final Set<JSNamedElementIndexItem> myIESpecific = new HashSet<JSNamedElementIndexItem>();
  private final Set<JSNamedElementIndexItem> myGeckoSpecific = new HashSet<JSNamedElementIndexItem>();
  private final Set<JSNamedElementIndexItem> myOperaSpecific = new HashSet<JSNamedElementIndexItem>();
  /**
   * Both file flags start false, and their setters can only set them to true.
   */
  private boolean myCommonJSModule;
  private boolean myTestFile;

  /** A new symbol item of this entry: the symbol named by nameId, of the kind given, declared at offset. */
  public JSNamedElementIndexItem createItem(int offset, int nameId, JSNamedElementIndexItem.NamedItemType type) {
    // The new item receives this entry with its offset, name id and kind; its name is held as an
    // id, not as a string.
    return new MyJSNamedElementIndexItem(this, offset, nameId, type);
  }

  public String getElementType(JSNamedElementIndexItem item) {
    return myElementTypes.get(item);
  }

  public void setElementType(JSNamedElementIndexItem item, String type) {
    // Setting null removes the item from the map, so a later get returns null and no null values
    // are ever stored.
    if (type == null) myElementTypes.remove(item);
    else myElementTypes.put(item, type);
  }

  public String getInitializerText(JSNamedElementIndexItem item) {
    return myInitializers.get(item);
  }

  public void setInitializerText(JSNamedElementIndexItem item, String text) {
    // Same rule as for types: a null text clears the item's initializer.
    if (text == null) myInitializers.remove(item);
    else myInitializers.put(item, text);
  }

  public boolean isIESpecificSymbol(JSNamedElementIndexItem item) {
    return myIESpecific.contains(item);
  }

  public boolean isGeckoSpecificSymbol(JSNamedElementIndexItem item) {
    return myGeckoSpecific.contains(item);
  }

  public boolean isOperaSpecificSymbol(JSNamedElementIndexItem item) {
    return myOperaSpecific.contains(item);
  }

  public void markIESpecificSymbol(JSNamedElementIndexItem item) {
    myIESpecific.add(item);
  }

  public void markGeckoSpecificSymbol(JSNamedElementIndexItem item) {
    myGeckoSpecific.add(item);
  }

  public void markOperaSpecificSymbol(JSNamedElementIndexItem item) {
    myOperaSpecific.add(item);
  }

  public void setIsCommonJSModule() {
    myCommonJSModule = true;
  }

  public boolean isCommonJSModule() {
    return myCommonJSModule;
  }

  public void setIsTestFile() {
    myTestFile = true;
  }

  public boolean isTestFile() {
    return myTestFile;
  }

  /** The declared type of a named element: from the index for proxies, from the declaration otherwise. */
  public static String getElementType(PsiNamedElement element) {
    // Proxies have no parsed declaration, so their type comes from the index item; a proxy without
    // an item gives null.
    if (element instanceof JSNamedElementProxy) {
      JSNamedElementIndexItem item = ((JSNamedElementProxy)element).getIndexItem();
      return item == null ? null : item.getTypeString();
    }
    // A variable gives its declared type and a function its return type, so a function's type here
    // is what calling it yields.
    if (element instanceof JSVariable) return ((JSVariable)element).getTypeString();
    if (element instanceof JSFunction) return ((JSFunction)element).getReturnTypeString();
    // Any other named element, such as a class, has no type here.
    return null;
  }

  /** Adds the item to the namespace's symbols of the entry. */
  public static void doAddNamedItemProxy(int nameId, JSNamedElementIndexItem item, boolean replace, JSNamespace namespace, JSIndexEntry entry) {
    item.setNamespace(namespace);
  }
}

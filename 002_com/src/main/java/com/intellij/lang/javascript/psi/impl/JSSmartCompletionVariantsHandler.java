/*
 * Gives smart completion two facts about classes: which class a call's receiver belongs to, and
 * which named events a class and its ancestors declare. For an unqualified or "this" call, the
 * receiver is the enclosing class. For any other call it is found from the qualifier's inferred
 * type name through a qualified-name lookup. Event collection walks the super-class graph depth
 * first. One result map and one visited set are shared across the whole recursion, so each class
 * is read once and the first declaration of a name is kept.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeNameValuePair;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** What smart completion offers from the classes involved: the class a call is made on, and the events it dispatches. */
public class JSSmartCompletionVariantsHandler {
  /**
   * The class of the object a method is called on: the class around the call when the method has no qualifier or
   * "this", else the class the qualifier's type names; null when it is unknown.
   */
  public static JSClass findClassOfQualifier(JSReferenceExpression methodExpression) {
    JSExpression qualifier = methodExpression.getQualifier();
    if (qualifier == null || qualifier instanceof JSThisExpression) {
      // An unqualified call and a "this" call both act on the current instance, so the nearest
      // enclosing class is the answer. Outside any class this is null.
      return PsiTreeUtil.getParentOfType(methodExpression, JSClass.class);
    }
    String type = JSResolveUtil.getQualifiedExpressionType(qualifier, qualifier.getContainingFile());
    // With no inferred type there is nothing to look the class up by.
    if (type == null) return null;
    PsiElement clazz = JSResolveUtil.findClassByQName(type, methodExpression.getResolveScope());
    // A lookup result may be a proxy. The unwrapped element is preferred when it is a class;
    // otherwise the raw result is used if it is a class itself.
    PsiElement unwrapped = clazz != null ? JSResolveUtil.unwrapProxy(clazz) : null;
    if (unwrapped instanceof JSClass) return (JSClass)unwrapped;
    return clazz instanceof JSClass ? (JSClass)clazz : null;
  }

  /**
   * The events a class dispatches, by name, with the qualified name of their event class, as its [Event(name=...,
   * type=...)] metadata and that of its super classes declare them (the class's own declarations first).
   */
  public static Map<String, String> getEventsMap(JSClass clazz) {
    // Insertion order keeps the class's own events ahead of the inherited ones.
    Map<String, String> events = new LinkedHashMap<String, String>();
    collectEvents(clazz, events, new HashSet<JSClass>());
    return events;
  }

  private static void collectEvents(JSClass clazz, Map<String, String> events, Set<JSClass> visited) {
    // The visited set keeps a cyclic hierarchy from looping, and keeps a class reached through two
    // paths from being read twice.
    if (clazz == null || !visited.add(clazz)) return;
    JSAttributeList attributeList = clazz.getAttributeList();
    if (attributeList != null) {
      for (PsiElement child = attributeList.getFirstChild(); child != null; child = child.getNextSibling()) {
        // Only direct children of the attribute list named "Event" count; other metadata is
        // skipped.
        if (!(child instanceof JSAttribute) || !"Event".equals(((JSAttribute)child).getName())) continue;
        JSAttribute attribute = (JSAttribute)child;
        String name = simpleValue(attribute.getValueByName("name"));
        String type = simpleValue(attribute.getValueByName("type"));
        // The first entry for a name wins, so a subclass's redeclared event keeps its own type
        // over the ancestor's. When no type is given, the generic event class is used, e.g.
        // [Event(name="change")] maps "change" to flash.events.Event.
        if (name != null && !events.containsKey(name)) events.put(name, type != null ? type : "flash.events.Event");
      }
    }
    JSClass[] supers = clazz.getSuperClasses();
    if (supers != null) {
      for (JSClass superClass : supers) collectEvents(superClass, events, visited);
    }
  }

  private static String simpleValue(JSAttributeNameValuePair pair) {
    // A missing name or type pair reads as null, and the caller then skips the name or defaults
    // the type.
    return pair != null ? pair.getSimpleValue() : null;
  }
}

package com.intellij.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiReference;
import com.intellij.xml.XmlAttributeDescriptor;
import java.util.ArrayList;

/** Stand-in for com.intellij.util.ArrayUtil: only what this project calls, see stubs/README.md. */
public class ArrayUtil {
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static final String[] EMPTY_STRING_ARRAY = new String[0];
  public static String[] toStringArray(java.util.Collection<?> collection) {
    return collection == null ? EMPTY_STRING_ARRAY : collection.toArray(new String[collection.size()]);
  }
  public static Object[] toObjectArray(java.util.Collection<?> collection) {
    return collection.toArray();
  }
  @SuppressWarnings("unchecked")
  public static <T> T[] toObjectArray(java.util.Collection<? extends T> collection, Class<T> aClass) {
    return collection.toArray((T[])java.lang.reflect.Array.newInstance(aClass, collection.size()));
  }
  public static <R> R append(PsiReference[] p0, PsiReference p1, Class p2) { return null; }
  public static <R> R remove(XmlAttributeDescriptor[] p0, int p1) { return null; }
  public static <T> int find(T[] src, T obj) {
    for (int i = 0; i < src.length; i++) {
      if (obj == null ? src[i] == null : obj.equals(src[i])) return i;
    }
    return -1;
  }
  public static boolean contains(String p0, String[] p1) {
    for (String s : p1) {
      if (p0 == null ? s == null : p0.equals(s)) return true;
    }
    return false;
  }
  public static <R> R append(Class[] p0, Class p1) { return null; }
  public static <R> R getFirstElement(VirtualFile[] p0) { return null; }
}

package com.intellij.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiReference;
import com.intellij.xml.XmlAttributeDescriptor;
import java.util.ArrayList;

/** Stand-in for com.intellij.util.ArrayUtil: only what this project calls, see stubs/README.md. */
public class ArrayUtil {
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static <T> void swap(T[] array, int i1, int i2) {
    T t = array[i1];
    array[i1] = array[i2];
    array[i2] = t;
  }
  public static final String[] EMPTY_STRING_ARRAY = new String[0];
  public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
  public static final int[] EMPTY_INT_ARRAY = new int[0];
  /** The array cut or padded with zeros to the new size. */
  public static byte[] realloc(byte[] array, int newSize) {
    return newSize == array.length ? array : java.util.Arrays.copyOf(array, newSize);
  }
  /** The index of the element (by equals), or -1. */
  public static <T> int indexOf(T[] src, T obj) { return find(src, obj); }
  public static int indexOf(int[] src, int obj) {
    for (int i = 0; i < src.length; i++) if (src[i] == obj) return i;
    return -1;
  }
  /** The elements of both arrays, in order. */
  public static String[] mergeArrays(String[] a1, String[] a2) {
    String[] result = java.util.Arrays.copyOf(a1, a1.length + a2.length);
    System.arraycopy(a2, 0, result, a1.length, a2.length);
    return result;
  }
  /** The array without the first element equal to the given one; the same array when there is none. */
  public static <T> T[] remove(T[] src, T element) {
    int idx = find(src, element);
    if (idx < 0) return src;
    T[] result = java.util.Arrays.copyOf(src, src.length - 1);
    System.arraycopy(src, idx + 1, result, idx, src.length - idx - 1);
    return result;
  }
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
  public static <T> boolean contains(T o, T[] array) {
    return find(array, o) >= 0;
  }
  public static boolean contains(String p0, String[] p1) {
    for (String s : p1) {
      if (p0 == null ? s == null : p0.equals(s)) return true;
    }
    return false;
  }
  public static <R> R append(Class[] p0, Class p1) { return null; }
  /** A copy of the array with the element added at the end. */
  public static <T> T[] append(T[] src, T element) {
    T[] result = java.util.Arrays.copyOf(src, src.length + 1);
    result[src.length] = element;
    return result;
  }
  /** The array's first element, or null for an empty or null array. */
  public static <T> T getFirstElement(T[] array) { return array == null || array.length == 0 ? null : array[0]; }
}

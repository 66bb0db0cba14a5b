package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Processor;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** Stand-in for com.intellij.util.containers.ContainerUtil: only what this project calls, see stubs/README.md. */
public class ContainerUtil {
  public static <R> R list() { return null; }
  public static void addIfNotNull(List p0, Object p1) { }
  public static void addAll(Set p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17, String p18, String p19) { }
  public static List<Object> newArrayList() { return null; }
  public static <R> R getFirstItem(Collection p0, Object p1) { return null; }
  public static boolean process(Object p0, Processor p1) { return false; }
  public static boolean and(List p0, Condition p1) { return false; }
  public static void addAll(Object p0, Object p1) { }
  /** The elements of array mapped one by one, in an array of emptyArray's type. */
  public static <T, V> V[] map(T[] array, com.intellij.util.Function<? super T, ? extends V> mapper, V[] emptyArray) {
    List<V> result = new java.util.ArrayList<>(array.length);
    for (T t : array) result.add(mapper.fun(t));
    return result.toArray(emptyArray);
  }
}

package com.intellij.execution.rmi;

/** Stand-in for com.intellij.execution.rmi.RemoteUtil: only what this project calls, see stubs/README.md. */
public class RemoteUtil {
  /** The object seen as the given remote interface, or null when it is not one. */
  public static <T> T castToRemote(Object object, Class<T> clazz) {
    return clazz.isInstance(object) ? clazz.cast(object) : null;
  }

  /** The result of a remote call, as seen by the requestor; in-process results pass through. */
  @SuppressWarnings("unchecked")
  public static <T> T handleRemoteResult(Object value, Class<? super T> clazz, Object requestor) {
    return (T)value;
  }
}

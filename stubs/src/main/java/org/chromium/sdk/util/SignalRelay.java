package org.chromium.sdk.util;

/** Stand-in for org.chromium.sdk.util.SignalRelay (the Chrome debugging SDK, not served by any registry): a one-time signal that runs its callback once. */
public class SignalRelay<T> {
  private final Callback<T> myCallback;
  private boolean mySignalled;

  private SignalRelay(Callback<T> callback) {
    myCallback = callback;
  }

  public static <T> SignalRelay<T> create(Callback<T> callback) {
    return new SignalRelay<T>(callback);
  }

  public synchronized boolean isSignalled() {
    return mySignalled;
  }

  /** Signals once: the first call runs the callback, later ones do nothing. */
  public void signal(T data, Exception cause) {
    synchronized (this) {
      if (mySignalled) return;
      mySignalled = true;
    }
    myCallback.onSignal(data, cause);
  }


  public interface Callback<T> {
    void onSignal(T data, Exception cause) throws RuntimeException, Error;
  }
}

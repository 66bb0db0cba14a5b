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

  /** Runs the callback the first time only. */
  public void sendSignal(T data, Exception cause) {
    synchronized (this) {
      if (mySignalled) return;
      mySignalled = true;
    }
    if (myCallback != null) {
      myCallback.onSignal(data, cause);
    }
  }

  public interface Callback<T> {
    void onSignal(T data, Exception cause) throws RuntimeException, Error;
  }
}

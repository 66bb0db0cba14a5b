/*
 * Lazily opens one shared FirefoxConnection and hands it out until closeConnection disconnects it;
 * both methods lock the singleton, so an open and a close never overlap.
 */
package com.intellij.firefoxConnector.reloading;

import com.intellij.execution.ExecutionException;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the one connection to Firefox used to reload pages after their files change. A debugger
 * connection takes Firefox over, so it closes this one first.
 */
public class FirefoxReloadingService {
  private static final FirefoxReloadingService ourInstance = new FirefoxReloadingService();

  private FirefoxConnection myConnection;

  public static FirefoxReloadingService getInstance() {
    return ourInstance;
  }

  @NotNull
  public synchronized FirefoxConnection getConnection() throws ExecutionException {
    if (myConnection == null) {
      FirefoxConnection connection = new FirefoxConnectionImpl();
      connection.open();
      // Stored only after open succeeds, so a failed open leaves the field null and the next call
      // tries again.
      myConnection = connection;
    }
    return myConnection;
  }

  public synchronized void closeConnection() {
    if (myConnection != null) {
      myConnection.disconnect();
      // Cleared so the next getConnection opens a new connection; a second close finds null and
      // does nothing.
      myConnection = null;
    }
  }
}

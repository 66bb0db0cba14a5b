/*
 * Implements smart step into for Firefox by sending a step-into command that names the function
 * the user chose. The connection is read from the debug process once, in the constructor.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.javascript.debugger.impl.JSSmartStepIntoHandler;

public class FirefoxSmartStepIntoHandler extends JSSmartStepIntoHandler {
  private FirefoxConnection myConnection;

  public FirefoxSmartStepIntoHandler(final FirefoxDebugProcess debugProcess) {

    super(debugProcess.getSession());

    myConnection = debugProcess.getConnection();
  }

  @Override
  public void startStepInto(final JSFunctionStepIntoVariant variant) {

    myConnection.sendCommand(Commands.stepInto(variant.getFunctionName()));
  }
}

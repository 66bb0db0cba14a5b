/*
 * Common root type for every parsed browser response; it declares no members.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.AbstractResponse;

public abstract class FirefoxResponse implements AbstractResponse {

}

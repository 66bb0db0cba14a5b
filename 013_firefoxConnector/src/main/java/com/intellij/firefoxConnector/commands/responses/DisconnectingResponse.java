/*
 * Marker response with no data; FirefoxConnectionImpl closes the connection on receipt.
 */
package com.intellij.firefoxConnector.commands.responses;

public class DisconnectingResponse extends FirefoxResponse {
}

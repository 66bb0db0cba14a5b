/*
 * Lets synchronisation elements hand their transfer operations to the view that runs them and
 * report items they leave out.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.jetbrains.plugins.webDeployment.TransferOperation;

/** The synchronisation view's runner of transfers: elements offer it their operations and report what they skip. */
public interface SyncLoadComponent {
  /** serverSide: the operation changes the server (an upload), else local files. */
  void offerTransferOperation(TransferOperation operation, boolean serverSide);

  /**
   * The message is text for the user about an item left out of the transfer.
   */
  void reportSkipping(String message);
}

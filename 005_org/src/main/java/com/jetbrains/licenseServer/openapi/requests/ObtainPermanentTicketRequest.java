/*
 * Request for a permanent ticket. It adds an email and an activation code to the shared ticket
 * fields and names the fixed action the request is sent to.
 */
package com.jetbrains.licenseServer.openapi.requests;

import com.jetbrains.licenseServer.openapi.responses.ObtainPermanentTicketResponse;

public class ObtainPermanentTicketRequest extends AbstractObtainTicketRequest<ObtainPermanentTicketResponse> {
  private String email;
  private String activationCode;

  /**
   * Leaves email and activationCode null and keeps the superclass defaults until the setters are
   * called.
   */
  public ObtainPermanentTicketRequest() {

  }

  /**
   * oldTicketId is passed up as the superclass's prolongationCode. useBuildNumber becomes the flag
   * that makes getVersion return buildDate instead of versionNumber.
   */
  public ObtainPermanentTicketRequest(long id, String oldTicketId, int versionNumber, int buildDate, boolean useBuildNumber, String username, String password,
                                      String productCode,
                                      String email, String activationCode) {
    super(id, username, password, productCode, oldTicketId, versionNumber, buildDate, useBuildNumber);
    this.email = email;
    this.activationCode = activationCode;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getActivationCode() {
    return activationCode;
  }

  public void setActivationCode(String activationCode) {
    this.activationCode = activationCode;
  }

  @Override
  public String getActionName() {
    return "obtainPermanentTicket.action";
  }
}

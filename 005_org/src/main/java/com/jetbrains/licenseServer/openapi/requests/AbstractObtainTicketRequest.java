/*
 * Holds the fields shared by ticket requests (a version number, a build date and an edition) on
 * top of what AbstractRequest keeps. getVersion reports one of the first two, chosen by a flag
 * fixed at construction.
 */
package com.jetbrains.licenseServer.openapi.requests;

public abstract class AbstractObtainTicketRequest<Response> extends AbstractRequest<Response> {
  protected int versionNumber;
  protected int buildDate;
  private String edition;
  /**
   * Set only by the full constructor. It stays false after the no-argument constructor, so
   * getVersion then returns versionNumber, which is 0.
   */
  private boolean useBuildDate;

  public AbstractObtainTicketRequest() {
    this.buildDate = Integer.MAX_VALUE; // default build date when none is given
  }

  public AbstractObtainTicketRequest(long id, String username, String password, String productCode, String prolongationCode, int versionNumber, int buildDate,
                                     boolean useBuildDate) {
    super(id, username, password, productCode, prolongationCode);
    this.versionNumber = versionNumber;
    this.buildDate = buildDate;
    this.useBuildDate = useBuildDate;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  public void setVersionNumber(int versionNumber) {
    this.versionNumber = versionNumber;
  }

  public int getBuildDate() {
    return buildDate;
  }

  public void setBuildDate(int buildDate) {
    this.buildDate = buildDate;
  }

  public String getEdition() {
    return edition;
  }

  public void setEdition(String edition) {
    this.edition = edition;
  }

  /**
   * Chooses a field by the flag. With useBuildDate true, buildDate 1234 and versionNumber 5, it
   * returns 1234. With the flag false it returns 5.
   */
  public int getVersion() {
    return useBuildDate ? buildDate : versionNumber;
  }
}

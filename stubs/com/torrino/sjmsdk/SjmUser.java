// Stand-in for the ad SDK: no ad network.
package com.torrino.sjmsdk;

public class SjmUser {
  public final String userId;
  public final String userName;
  public final String userHead;
  public final int points;
  public final String deviceId;

  public SjmUser(String userId, String userName, String userHead, int points, String deviceId) {
    this.userId = userId;
    this.userName = userName;
    this.userHead = userHead;
    this.points = points;
    this.deviceId = deviceId;
  }

  @Override
  public String toString() {
    return userName + " (" + userId + ", " + userHead + "), " + points + " points, device " + deviceId;
  }
}

// Stand-in for the Agora RTC SDK, which needs a device and native code; it keeps only the members
// the project calls and sends no audio or video.
package io.agora.rtc2;

public class UserInfo {
    public int uid;
    public String userAccount;
}

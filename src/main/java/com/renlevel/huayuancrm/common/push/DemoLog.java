/*
 * Thin logger that forwards each level to QLog, prefixing every tag.
 */
package com.renlevel.huayuancrm.common.push;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {
  private static final String PRE = "TUIKitDemo-";
  /**
   * For tag "Push" this returns "TUIKitDemo-Push".
   */
  private static String mixTag(String tag) {
    return PRE + tag;
  }

  public static void v(String strTag, String strInfo) {
    // The qualified QLog call reaches the parent's static method, not this same-named one, so
    // there is no recursion.
    QLog.v(mixTag(strTag), strInfo);
  }
  public static void d(String strTag, String strInfo) {
    QLog.d(mixTag(strTag), strInfo);
  }
  public static void i(String strTag, String strInfo) {
    QLog.i(mixTag(strTag), strInfo);
  }
  public static void w(String strTag, String strInfo) {
    QLog.w(mixTag(strTag), strInfo);
  }
  public static void e(String strTag, String strInfo) {
    QLog.e(mixTag(strTag), strInfo);
  }
}

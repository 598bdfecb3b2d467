/*
 * Holds payment parameters and writes them out by hand as flat JSON objects in two shapes:
 * toString starting with appId and toWxString starting with msgType. Both read the public fields
 * at call time, so the fields must be set first.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class PayBean {


    /**
     * appId : string
     * miniuser : string
     * package : string
     * minipath : string
     * appScheme : string
     * sign : string
     * prepayid : string
     * noncestr : string
     * signType : string
     * timestamp : string
     * paySign : string
     */

    public String appId;
    public String miniuser;
    /**
     * Named packageStr because package is a Java keyword; both output methods write it under the
     * key package.
     */
    public String packageStr;
    public String minipath;
    public String appScheme;
    public String sign;
    public String prepayid;
    public String noncestr;
    public String signType;
    public String timestamp;
    public String paySign;
    public String msgType;

    public String nonceStr;

    @Override
    public String toString() {
        // Each value is wrapped in quotes without escaping, so a quote or backslash inside a field
        // breaks the output, and a null field becomes the quoted text null; for example, timestamp
        // 1700 ends the string with "timestamp":"1700"}.
        StringBuilder prepayMap = new StringBuilder();
        prepayMap.append("{");
        prepayMap.append("\"appId\":\"");
        prepayMap.append(appId);
        prepayMap.append("\",");
        prepayMap.append("\"miniuser\":\"");
        prepayMap.append(miniuser);
        prepayMap.append("\",");
        prepayMap.append("\"package\":\"");
        prepayMap.append(packageStr);
        prepayMap.append("\",");
        prepayMap.append("\"minipath\":\"");
        prepayMap.append(minipath);
        prepayMap.append("\",");
        prepayMap.append("\"appScheme\":\"");
        // The appScheme entry is a fixed literal, so the appScheme field does not reach the
        // output.
        prepayMap.append("csd://com.renlevel.huayuancrm/cyn");
        prepayMap.append("\",");
        prepayMap.append("\"sign\":\"");
        prepayMap.append(sign);
        prepayMap.append("\",");
        prepayMap.append("\"prepayid\":\"");
        prepayMap.append(prepayid);
        prepayMap.append("\",");
        prepayMap.append("\"noncestr\":\"");
        prepayMap.append(noncestr);
        prepayMap.append("\",");
        prepayMap.append("\"partnerid\":\"");
        prepayMap.append(noncestr);
        prepayMap.append("\",");
        prepayMap.append("\"timestamp\":\"");
        prepayMap.append(timestamp);
        prepayMap.append("\"}");
        return prepayMap.toString();
    }

    /**
     * Same layout as toString, except that it starts with msgType instead of appId and has no
     * partnerid entry.
     */
    public String toWxString() {
        StringBuilder prepayMap = new StringBuilder();
        prepayMap.append("{");
        prepayMap.append("\"msgType\":\"");
        prepayMap.append(msgType);
        prepayMap.append("\",");
        prepayMap.append("\"miniuser\":\"");
        prepayMap.append(miniuser);
        prepayMap.append("\",");
        prepayMap.append("\"package\":\"");
        prepayMap.append(packageStr);
        prepayMap.append("\",");
        prepayMap.append("\"minipath\":\"");
        prepayMap.append(minipath);
        prepayMap.append("\",");
        prepayMap.append("\"appScheme\":\"");
        prepayMap.append("csd://com.renlevel.huayuancrm/cyn");
        prepayMap.append("\",");
        prepayMap.append("\"sign\":\"");
        prepayMap.append(sign);
        prepayMap.append("\",");
        prepayMap.append("\"prepayid\":\"");
        prepayMap.append(prepayid);
        prepayMap.append("\",");
        prepayMap.append("\"noncestr\":\"");
        prepayMap.append(noncestr);
        prepayMap.append("\",");
        prepayMap.append("\"timestamp\":\"");
        prepayMap.append(timestamp);
        prepayMap.append("\"}");
        return prepayMap.toString();
    }


}

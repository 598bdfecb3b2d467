/*
 * Holds a message's type, data, text, name and URL as package-visible fields set through the
 * constructor or setters, with toString printing all five.
 */
package com.renlevel.huayuancrm.ui.live.bean;

public class SendMessageBean {
    String messageType;
    /**
     * Declared as Object, yet the constructor and setMessageData accept only a String, so any
     * value stored through those is a String.
     */
    Object messageData;
    String messageText;
    String messageName;
    String messageUrl;

    public String getMessageType() {
        return messageType;
    }

    public Object getMessageData() {
        return messageData;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageData(String messageData) {
        this.messageData = messageData;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    /**
     * All five values are stored as given. Nulls are accepted and show as null in toString.
     */
    public SendMessageBean(String messageType, String messageData, String messageText, String messageName, String messageUrl) {
        this.messageType = messageType;
        this.messageData = messageData;
        this.messageText = messageText;
        this.messageName = messageName;
        this.messageUrl = messageUrl;
    }


    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' inside the
        // quotes.
        return "SendMessageBean{" +
                "messageType='" + messageType + '\'' +
                ", messageData='" + messageData + '\'' +
                ", messageText='" + messageText + '\'' +
                ", messageName='" + messageName + '\'' +
                ", messageUrl='" + messageUrl + '\'' +
                '}';
    }
}

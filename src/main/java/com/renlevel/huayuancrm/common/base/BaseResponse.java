/*
 * A plain data holder filled field by field by the Gson converter; each getter returns its public
 * field as it stands, and success is read separately from code.
 */
package com.renlevel.huayuancrm.common.base;

/**
 * The server's reply envelope: code 200 is success, message explains a failure, result carries the
 * data.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T result;
    public boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean getSuccess() {
        return success;
    }
}

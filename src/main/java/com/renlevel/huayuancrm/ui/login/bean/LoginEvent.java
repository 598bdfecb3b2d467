/*
 * Empty marker type that carries no data beyond its class identity.
 */
package com.renlevel.huayuancrm.ui.login.bean;

public class LoginEvent {
}

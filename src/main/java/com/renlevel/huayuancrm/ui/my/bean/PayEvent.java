/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class PayEvent {

}

/*
 * An empty class with no fields or methods; instances differ only by identity.
 */
package com.renlevel.huayuancrm.ui.live.bean;

public class ShareEvent {
}

package com.renlevel.huayuancrm.ui.my.bean;

/**
 * Result of orderPayAli(); no screen calls it, so no field is read yet.
 */
public class AliPayEntity {
}

package com.renlevel.huayuancrm.common.utiles

/**
 * App-wide flags read from the server's settings: hidden_btn hides the buttons the server asks to
 * hide.
 */
object CommonInfoProvider {
    @JvmStatic
    var hidden_btn: Boolean = false
}

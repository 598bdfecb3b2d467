package com.renlevel.huayuancrm.ui.chat.interface_

/**
 * Callback for the chat's more panel: a photo source (camera or album), or goods to send.
 */
interface OnActionListener {

    //点击相机
     fun OnPhotographClick()


    //点击相册
    fun OnphotoAlbumClick()

    //点击产品
    fun OnGoodsClick()

}

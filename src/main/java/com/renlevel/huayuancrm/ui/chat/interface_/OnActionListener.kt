package com.renlevel.huayuancrm.ui.chat.interface_

/**
 * Callback for choosing a photo source: camera or album.
 */
interface OnActionListener {

    //点击相机
     fun OnPhotographClick()


    //点击相册
    fun OnphotoAlbumClick()

}

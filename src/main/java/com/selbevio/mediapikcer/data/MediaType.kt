/*
 * Integer codes for image and video media, readable anywhere but settable only inside the object.
 */
package com.selbevio.mediapikcer.data

object MediaType {
    var MEDIA_TYPE_IMAGE = 1
        private set
    var MEDIA_TYPE_VIDEO = 2
        private set
}

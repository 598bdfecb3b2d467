/*
 * Declares a marker annotation with no parameters or meta-annotations.
 */
package com.renlevel.huayuancrm.common.utiles

annotation class DSLMarker

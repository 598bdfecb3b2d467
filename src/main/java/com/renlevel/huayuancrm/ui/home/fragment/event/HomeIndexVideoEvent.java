/*
 * Declares an empty type whose instances carry no data at all.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class HomeIndexVideoEvent {
}

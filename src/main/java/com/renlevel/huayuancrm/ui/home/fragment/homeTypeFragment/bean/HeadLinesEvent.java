package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

/**
 * EventBus event: a headline poster was made, so the headline list reloads.
 */
public class HeadLinesEvent {
}

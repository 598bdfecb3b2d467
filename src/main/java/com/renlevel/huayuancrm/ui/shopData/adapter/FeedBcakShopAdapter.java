package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.renlevel.huayuancrm.ui.my.adapter.ImageAddAdapter;

/**
 * Screenshot grid of the feedback form: ImageAddAdapter's images and add tile.
 */
public class FeedBcakShopAdapter extends ImageAddAdapter {
}

/*
 * Binds BannerLeadModel's banner field to the view with that id inside a source view, and clears
 * it again on unbind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.youth.banner.Banner;

public class BannerLeadModel_ViewBinding implements Unbinder {
    private BannerLeadModel target;

    public BannerLeadModel_ViewBinding(BannerLeadModel target) {
        // The model is its own source, since the banner sits among its inflated children.
        this(target, target);
    }

    public BannerLeadModel_ViewBinding(BannerLeadModel target, View source) {
        this.target = target;
        // Throws if the id is missing or not a Banner.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        BannerLeadModel target = this.target;
        // Unbind works once; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}

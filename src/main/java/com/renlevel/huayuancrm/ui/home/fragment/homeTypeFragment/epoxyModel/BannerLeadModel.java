/*
 * Shows a horizontally or vertically paging banner of lead items, inflated from its own layout
 * into this frame. Each constructor calls init, which inflates the layout, binds the banner field
 * and sets full width with content height. setData must come after construction: it installs a new
 * adapter over the list, a page transformer and inner padding, then starts the banner.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.BannerLeadAdapter;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean;
import com.youth.banner.Banner;
import com.youth.banner.transformer.MZScaleInTransformer;

import java.util.List;

public class BannerLeadModel extends FrameLayout {

    @BindView(R.id.banner)
    Banner banner;

    public BannerLeadModel(Context context) {
        super(context);
        init(context);
    }

    public BannerLeadModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerLeadModel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BannerLeadModel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, R.layout.item_lead_banner, this);
        // Must run after inflate, because binding looks up the banner id among the inflated
        // children; without it banner stays null and setData fails.
        ButterKnife.bind(this);
        // Replaces any layout params given by a parent or XML with match-parent width and
        // wrap-content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    public void setData(List<LeadBean.BannersBean> data) {
        // Each call builds a fresh adapter, so calling setData again replaces the previous list
        // instead of appending to it.
        banner.setAdapter(new BannerLeadAdapter(data));
        banner.setPageTransformer(new MZScaleInTransformer(1));
        // setPadding takes raw pixels, so these 150 pixels look narrower on denser screens.
        setRecyclerViewPadding(banner, 150);
        banner.start();
    }

    // Pads the pager's inner RecyclerView so neighbouring pages peek in
    private void setRecyclerViewPadding(Banner banner, int itemPadding) {
        // ViewPager2 holds its RecyclerView as its first child, which is why index 0 is cast here.
        RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        ViewPager2 viewPager2 = banner.getViewPager2();
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(0, itemPadding, 0, itemPadding);
        } else {
            // In horizontal mode only the right side is padded, so the next page shows at the
            // right edge while the current one stays flush left.
            recyclerView.setPadding(0, 0, itemPadding, 0);
        }

        // Lets pages draw into the padding area; with clipping on, the padded strip would stay
        // empty.
        recyclerView.setClipToPadding(false);
    }
}

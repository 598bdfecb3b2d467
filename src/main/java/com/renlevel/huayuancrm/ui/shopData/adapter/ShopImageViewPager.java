/*
 * Wraps a ViewPagerFixed of photos together with a row of page-indicator dots in one FrameLayout
 * built from dot_image_viewpager. setData gives the pager an RVAdapter over PhotoBeans and builds
 * one dot per page. The view registers itself as the pager's page listener, so onPageSelected
 * marks the dot that matches the selected page. setCurrentItem and getCurrentPresent pass straight
 * through to the pager.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.RVAdapter;
import com.renlevel.huayuancrm.common.views.RecyclerViewHolder;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.yxd.imagepickers.view.ViewPagerFixed;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ShopImageViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Screen density, used to turn dp margins into pixels.
     */
    private float density;
    private ViewPagerFixed mViewPager;
    Context context;
    private LinearLayout llDot;

    public ShopImageViewPager(Context context) {
        this(context, null);
    }

    public ShopImageViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopImageViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        density = getResources().getDisplayMetrics().density;
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // returned root is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dot_image_viewpager, this, true);
        mViewPager = rootView.findViewById(R.id.dotViewPager);
        // Registering itself here links page changes to the dot updates in onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        llDot = rootView.findViewById(R.id.llDot);
    }

    /**
     * 设置数据
     *
     * @param mList
     * @param pageSize  每页多少张图片
     * @param spanCount 每页多少列
     */
    public void setData(List<PhotoBean> mList, int pageSize, int spanCount) {
        // A null or empty list does nothing, leaving the previous adapter and dots as they were.
        if (mList != null && mList.size() != 0) {
            // The anonymous RVAdapter supplies the item layout and binds each PhotoBean into the
            // PhotoView of its cell.
            RVAdapter rvAadapter = new RVAdapter<PhotoBean>(getContext(), mList, pageSize, spanCount) {
                @Override
                protected void onBindView(RecyclerViewHolder hoder, int pos, PhotoBean Data) {
                    PhotoView photoView = hoder.getView(R.id.photo_view);
                    if (Data.isFile())
                        ImageUtil.setImageUrlNoCrop(photoView, Data.getPath());
                    else
                        ImageUtil.setImageFileNoCrop(photoView, Data.getPath());
                }

                @Override
                protected int getLayoutId() {
                    return R.layout.item_banner_photo;
                }
            };
            mViewPager.setAdapter(rvAadapter);
            // Old dots are cleared first, so calling setData again does not stack indicators.
            llDot.removeAllViews();
            // Ceiling division; pageSize must be non-zero. Example: 7 photos with pageSize 3 gives
            // (6/3)+1 = 3 pages, and 6 photos gives (5/3)+1 = 2.
            int pageCount = (mList.size() - 1) / pageSize + 1;
            // The dot row's existing params object is edited in place rather than replaced.
            FrameLayout.LayoutParams dotLayoutParams = (LayoutParams) llDot.getLayoutParams();
            // More than one page gets zero margins and one dot per page; a single page gets no
            // dots and a 15dp top margin.
            if (pageCount > 1) {
                dotLayoutParams.setMargins(0, 0, 0, 0);
                for (int i = 0; i < pageCount; i++) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // 2.5dp left and right and 10dp top and bottom; at density 2 that is 5px and
                    // 20px.
                    layoutParams.setMargins((int) (2.5 * density), (int) (10 * density), (int) (2.5 * density), (int) (10 * density));
                    imageView.setImageResource(R.mipmap.page_indicator_unfocused);
                    llDot.addView(imageView, layoutParams);
                }
                // The first dot starts as the selected one.
                ImageView imageView0 = (ImageView) llDot.getChildAt(0);
                imageView0.setImageResource(R.mipmap.page_indicator_focused);
            } else {
                dotLayoutParams.setMargins(0, (int) (15 * density), 0, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Dot index j is compared with the page index; with no dots (a single page) the loop does
        // nothing.
        for (int j = 0; j < llDot.getChildCount(); j++) {
            ImageView imageView = (ImageView) llDot.getChildAt(j);
            if (j == position) {
                imageView.setImageResource(R.mipmap.page_indicator_focused);
            } else {
                imageView.setImageResource(R.mipmap.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setCurrentItem(int i) {
        // When the page changes, the pager calls onPageSelected, which updates the dots.
        mViewPager.setCurrentItem(i);
    }

    public int getCurrentPresent() {
        // Returns the pager's current page index.
        return mViewPager.getCurrentItem();
    }
}

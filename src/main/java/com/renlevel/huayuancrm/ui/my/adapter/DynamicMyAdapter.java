/*
 * Shows a user's own dynamics in a RecyclerView through Epoxy. Each DynamicsMainBean becomes a
 * DynamicTextModel. Its bind fills either an article layout (type 1: title and header photo) or a
 * dynamic layout (title and a three-column photo grid from DynamicTextItemAdapter). It then sets
 * the like and comment counts, the relative time, and a nested comment list from
 * DynamicTextCommentAdapter. Taps open detail, comment and shop screens, or pass a delete request
 * to OnClickListenerItem through the model's back-reference to this adapter. A like tap calls the
 * dynamicThumbs API and, when the response code is 200, toggles the bean's like flag and count in
 * place.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.GetTimeUtile;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoActivity;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoTextActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicMyAdapter extends EpoxyAdapter {
    /**
     * It must be set before a delete tap or that tap throws a NullPointerException.
     */
    public OnClickListenerItem onClickListenerItem;

    /**
     * Appends one model per bean after any existing models; call clear first to replace the list.
     * A null list throws on size(). An empty list only triggers a refresh.
     */
    public void setData(List<DynamicsMainBean> data) {
        for (int i = 0; i < data.size(); i++) {
            DynamicTextModel listData = new DynamicTextModel(data.get(i));
            // The back-reference is the only path from a row's delete tap to onClickListenerItem.
            listData.adapter = this;
            models.add(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the models without notifying the RecyclerView. The list on screen only changes once
     * setData or another notify call runs.
     */
    public void clear() {
        models.clear();
    }

    /**
     * One feed row. It keeps the bean it was built from and writes like changes back into that
     * bean, so a later rebind shows the updated state.
     */
    public static class DynamicTextModel extends EpoxyModelWithHolder<DynamicTextModel.DynamicTextModelViewHolder> {
        public DynamicsMainBean data;
        DynamicMyAdapter adapter;
        public int postion;

        public DynamicTextModel(DynamicsMainBean data) {
            this.data = data;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_text_my;
        }

        @Override
        protected DynamicTextModelViewHolder createNewHolder() {
            return new DynamicTextModelViewHolder();
        }

        @Override
        public void bind(DynamicTextModelViewHolder dynamicTextModelViewHolder) {
            // Type 1 selects the article layout and any other type selects the dynamic layout.
            // Each branch shows its own container and hides the other, because a recycled view may
            // have shown the other kind before.
            if (data.getType() == 1) {
                dynamicTextModelViewHolder.tv_name_title.setText(data.getTitle());
                // The header is hidden when there is no photo and shown again otherwise, so a
                // recycled view shows the photo of the item it is bound to.
                if (TextUtils.isEmpty(data.getPhotos())) {
                    dynamicTextModelViewHolder.image_header.setVisibility(View.GONE);
                } else {
                    dynamicTextModelViewHolder.image_header.setVisibility(View.VISIBLE);
                }
                // The header load runs even when the photo string is empty; in that case the view
                // is already hidden.
                ImageUtil.setImageUrlNoCrop(dynamicTextModelViewHolder.image_header, data.getPhotos());
                dynamicTextModelViewHolder.lin_type_dynamic.setVisibility(View.GONE);
                dynamicTextModelViewHolder.lin_type_article.setVisibility(View.VISIBLE);
            } else {
                dynamicTextModelViewHolder.tv_name.setText(data.getTitle());
                // A new layout manager and grid adapter are created on every bind, so the grid
                // only ever holds this item's photos. For example, five URLs fill two rows of
                // three and two.
                dynamicTextModelViewHolder.recyclerview.setLayoutManager(new GridLayoutManager(dynamicTextModelViewHolder.itemView.getContext(), 3));
                DynamicTextItemAdapter detailInfoTextAdapter = new DynamicTextItemAdapter();
                // An empty or null photo string leaves the grid adapter empty. setData would fail
                // when splitting a null string.
                if (!TextUtils.isEmpty(data.getPhotos())) {
                    detailInfoTextAdapter.setData(data.getPhotos());
                }
                dynamicTextModelViewHolder.recyclerview.setAdapter(detailInfoTextAdapter);
                dynamicTextModelViewHolder.lin_type_dynamic.setVisibility(View.VISIBLE);
                dynamicTextModelViewHolder.lin_type_article.setVisibility(View.GONE);
            }

            // A count of zero or below shows blank text rather than "0". For example, 12 shows
            // "12" and 0 shows "".
            if (data.getDoThumbsNum() > 0) {
                dynamicTextModelViewHolder.tv_thumbs_up.setText(data.getDoThumbsNum() + "");
            } else {
                dynamicTextModelViewHolder.tv_thumbs_up.setText("");
            }

            if (data.getCommentNum() > 0) {
                dynamicTextModelViewHolder.tv_comment.setText(data.getCommentNum() + "");
            } else {
                dynamicTextModelViewHolder.tv_comment.setText("");
            }
            // The empty-string concatenation turns the helper's result into text, and a null
            // result shows as "null".
            dynamicTextModelViewHolder.tv_timer.setText(GetTimeUtile.getTimeAgo(data.getTime()) + "");
            dynamicTextModelViewHolder.recyclerview_comment.setLayoutManager(new LinearLayoutManager(dynamicTextModelViewHolder.itemView.getContext()));
            DynamicTextCommentAdapter detailInfoTextCommentAdapter = new DynamicTextCommentAdapter();
            // A null comment list would throw inside setData. Each comment model also receives
            // this dynamic's id.
            detailInfoTextCommentAdapter.setData(data.getCommentList(), data.getDynamicId());
            dynamicTextModelViewHolder.recyclerview_comment.setAdapter(detailInfoTextCommentAdapter);
            // A tap on the whole row opens the detail screen only for articles; a tap on a dynamic
            // row does nothing.
            dynamicTextModelViewHolder.itemView.setOnClickListener(v -> {
                if (data.getType() == 1) {
                    DynamicInfoActivity.Companion.open(dynamicTextModelViewHolder.itemView.getContext(), "" + data.getDynamicId());
                }
            });
            dynamicTextModelViewHolder.lin_comment.setOnClickListener(v -> {
                DynamicInfoTextActivity.Companion.open(dynamicTextModelViewHolder.itemView.getContext(), data.getDynamicId());
            });
            dynamicTextModelViewHolder.lin_item_data_shop.setOnClickListener(v -> {
                // The company id is turned into a string before it is passed to the shop screen.
                ShopDetailsActivity.Companion.open(dynamicTextModelViewHolder.lin_item_data_shop.getContext(), "" + data.getCompanyId());
            });
            dynamicTextModelViewHolder.tv_del.setOnClickListener(v -> {
                // Hands the id to the adapter's listener; the caller does the actual delete.
                adapter.onClickListenerItem.onClickListener(data.getDynamicId());
            });

            // A thumbs flag of 0 means not liked and shows the plain icon; any other value shows
            // the red icon.
            if (data.getThumbsFlag() == 0) {
                dynamicTextModelViewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
            } else {
                dynamicTextModelViewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
            }
            // Sends the dynamic id as a JSON-encoded map and handles the response on the main
            // thread. The error callback is empty, so a failed request leaves the bean and the
            // views unchanged.
            dynamicTextModelViewHolder.lin_thumbs_up.setOnClickListener(v -> {
                Map<String, String> map = new HashMap<>();
                map.put("dynamicId", data.getDynamicId());
                new Api().getInstanceGson().dynamicThumbs(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseResponse -> {
                            // The state changes only when the response code is 200. For example,
                            // flag 0 with count 4 becomes flag 1 with count 5, a red icon and "5".
                            // Flag 1 with count 1 becomes flag 0 with count 0, the plain icon and
                            // blank text.
                            if (baseResponse.getCode() == 200) {
                                if (data.getThumbsFlag() == 0) {
                                    data.setThumbsFlag(1);
                                    data.setDoThumbsNum(data.getDoThumbsNum() + 1);
                                } else {
                                    data.setDoThumbsNum(data.getDoThumbsNum() - 1);
                                    data.setThumbsFlag(0);
                                }
                                // Repeats the icon and count rules from bind, so the row updates
                                // at once without a rebind.
                                if (data.getThumbsFlag() == 0) {
                                    dynamicTextModelViewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
                                } else {
                                    dynamicTextModelViewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
                                }
                                if (data.getDoThumbsNum() > 0) {
                                    dynamicTextModelViewHolder.tv_thumbs_up.setText(data.getDoThumbsNum() + "");
                                } else {
                                    dynamicTextModelViewHolder.tv_thumbs_up.setText("");
                                }
                            }
                        }, throwable -> {

                        });
            });
        }

        /**
         * ButterKnife fills each annotated field from the row view by id. itemView is kept as the
         * click target and as the source of a Context for layout managers and screen launches.
         */
        class DynamicTextModelViewHolder extends EpoxyHolder {
            View itemView;

            @BindView(R.id.tv_name)
            TextView tv_name;

            @BindView(R.id.tv_timer)
            TextView tv_timer;

            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;

            @BindView(R.id.tv_comment)
            TextView tv_comment;

            @BindView(R.id.recyclerview_comment)
            RecyclerView recyclerview_comment;

            @BindView(R.id.image_thumbs_up)
            ImageView image_thumbs_up;

            @BindView(R.id.lin_thumbs_up)
            View lin_thumbs_up;

            @BindView(R.id.tv_thumbs_up)
            TextView tv_thumbs_up;

            @BindView(R.id.lin_comment)
            View lin_comment;

            @BindView(R.id.lin_type_dynamic)
            View lin_type_dynamic;

            @BindView(R.id.lin_type_article)
            View lin_type_article;

            @BindView(R.id.image_header)
            ImageView image_header;

            @BindView(R.id.tv_name_title)
            TextView tv_name_title;

            @BindView(R.id.lin_item_data_shop)
            View lin_item_data_shop;

            @BindView(R.id.has_zkgx)
            ImageView hasZkgx;

            @BindView(R.id.companyName)
            TextView companyName;

            @BindView(R.id.companyLevel)
            RatingBar companyLevel;

            @BindView(R.id.companyLogo)
            ImageView companyLogo;


            @BindView(R.id.tv_del)
            TextView tv_del;

            @Override
            protected void bindView(@NonNull View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Turns a comma-separated string of photo URLs into one image model each. For example, "a,b,c"
     * gives three models. Models are appended to any existing ones, and a null string throws on
     * split.
     */
    public static class DynamicTextItemAdapter extends EpoxyAdapter {
        public void setData(String datas) {
            String[] arr = datas.split(",");
            for (int i = 0; i < arr.length; i++) {
                // Each model gets its own URL plus the full string, so a tap can rebuild the whole
                // gallery.
                DynamicTextItemModel listData = new DynamicTextItemModel(arr[i], datas);
                models.add(listData);
            }
            notifyDataSetChanged();
        }

        public void clear() {
            models.clear();
        }

        /**
         * One photo cell; data is the URL shown and list is the comma-separated string of all
         * photos in the dynamic.
         */
        public static class DynamicTextItemModel extends EpoxyModelWithHolder<DynamicTextItemModel.DynamicTextModelItemViewHolder> {
            public String data;
            public String list;

            public DynamicTextItemModel(String data, String list) {
                this.data = data;
                this.list = list;
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item;
            }

            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            public void bind(DynamicTextModelItemViewHolder dynamicTextCommentModelViewHolder) {

                ImageUtil.setImageUrlNoCrop(dynamicTextCommentModelViewHolder.image, data);
                dynamicTextCommentModelViewHolder.image.setOnClickListener(v -> {
                    // The full string is split again on every tap. Each URL is wrapped in a
                    // PhotoBean, and the viewer opens with the whole list plus the tapped URL.
                    String[] list_arr = list.split(",");
                    List<PhotoBean> photos = new ArrayList<>();
                    for (int i = 0; i < list_arr.length; i++) {
                        photos.add(new PhotoBean(list_arr[i], true));
                    }
                    PhotoViewActivity.Companion.open(dynamicTextCommentModelViewHolder.image.getContext(), photos, data);
                });
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;

                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(@NonNull View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;
                }
            }
        }
    }

    /**
     * Lists the comments of one dynamic, one model per CommentListBean. Models are appended to any
     * existing ones.
     */
    public static class DynamicTextCommentAdapter extends EpoxyAdapter {

        /**
         * Every comment model gets the same parent dynamic id. A null list throws on size().
         */
        public void setData(List<DynamicsMainBean.CommentListBean> data, String dynamicId) {
            for (int i = 0; i < data.size(); i++) {
                DynamicTextCommentModel listData = new DynamicTextCommentModel(data.get(i), dynamicId);
                models.add(listData);
            }
            notifyDataSetChanged();
        }

        public void clear() {
            models.clear();
        }

        public static class DynamicTextCommentModel extends EpoxyModelWithHolder<DynamicTextCommentModel.DynamicTextCommentModelViewHolder> {
            public DynamicsMainBean.CommentListBean data;
            public String dynamicId;

            public DynamicTextCommentModel(DynamicsMainBean.CommentListBean data, String dynamicId) {
                this.data = data;
                this.dynamicId = dynamicId;
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item_comment;
            }

            @Override
            protected DynamicTextCommentModel.DynamicTextCommentModelViewHolder createNewHolder() {
                return new DynamicTextCommentModel.DynamicTextCommentModelViewHolder();
            }

            @Override
            public void bind(DynamicTextCommentModelViewHolder dynamicTextCommentModelViewHolder) {
                dynamicTextCommentModelViewHolder.tv_value.setText(data.getContent());
                // With no reply target the row reads "Name:". With a reply target, the name, the
                // reply label and the target's name are joined with no colon after the target.
                if (TextUtils.isEmpty(data.getReplyUserName())) {
                    dynamicTextCommentModelViewHolder.tv_name.setText(data.getUserName() + ":");
                } else {
                    dynamicTextCommentModelViewHolder.tv_name.setText(data.getUserName() + "回复:" + data.getReplyUserName());

                }
            }

            /**
             * Holder for one comment row. Its two TextViews are found by id when ButterKnife binds
             * it to the row view.
             */
            public class DynamicTextCommentModelViewHolder extends EpoxyHolder {
                View itemView;

                @BindView(R.id.tv_name)
                TextView tv_name;

                @BindView(R.id.tv_value)
                TextView tv_value;

                @Override
                protected void bindView(@NonNull View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;
                }
            }
        }
    }

    /**
     * Must be called before any delete tap, because the row handler reads this field without a
     * null check.
     */
    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        this.onClickListenerItem = onClickListener;
    }


    /**
     * Receives the dynamic id of the row whose delete button was tapped. The receiver performs the
     * delete and refreshes the list.
     */
    public interface OnClickListenerItem {
        void onClickListener(String id);
    }
}

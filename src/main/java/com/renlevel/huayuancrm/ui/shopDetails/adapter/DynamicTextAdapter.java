/*
 * Builds a feed with Epoxy: the outer adapter turns each DynamicsMainBean into a DynamicTextModel,
 * or wraps a whole list of live items into one horizontally scrolling DynamicAllLiveModel row.
 * Binding a post model nests two more adapters: DynamicTextItemAdapter lays the comma-separated
 * photo URLs out in a three-column grid that opens PhotoViewActivity on tap, and
 * DynamicTextCommentAdapter lists the comments. The thumbs-up click calls the API and, on a 200
 * code, flips the flag and count held in the bean itself, so later binds of the same model show
 * the new state. companyId is static, so one value is shared by every instance and read through
 * getCompanyId. The setData methods append models, and clear empties them for a full replace.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoActivity;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoTextActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicTextAdapter extends EpoxyAdapter {

    /**
     * Static, so the last value set through any instance is what getCompanyId returns everywhere;
     * it is null until setDataCompanyId is first called.
     */
    static String companyId;

    /**
     * Empties the models without notifying the view; the notifyDataSetChanged in the next setData
     * or setDataLive call refreshes the whole list.
     */
    public void clear() {
        models.clear();
    }

    public void setDataCompanyId(String companyId){
        DynamicTextAdapter.companyId = companyId;
    }

    public static String getCompanyId() {
        return companyId;
    }

    /**
     * Appends one DynamicTextModel per bean in list order and keeps earlier models; an empty list
     * still triggers a full refresh.
     */
    public void setData(List<DynamicsMainBean> data) {
        for (int i = 0; i < data.size(); i++) {
            DynamicTextModel model = new DynamicTextModel(data.get(i));
            models.add(model);

        }
        notifyDataSetChanged();
    }

    /**
     * Adds a single model for the whole live list, so all live items share one feed row placed
     * after any models already present.
     */
    public void setDataLive(List<LivePageBean.LivePageItemBean.ListBean> data, int wight) {
        DynamicAllLiveModel model = new DynamicAllLiveModel(data, wight);
        models.add(model);
        notifyDataSetChanged();
    }

    public static class DynamicTextModel extends EpoxyModelWithHolder<DynamicTextModel.DynamicTextModelViewHolder> {
        public int postion;
        public DynamicsMainBean data;

        public DynamicTextModel(DynamicsMainBean mainBean) {
            data = mainBean;
        }


        /**
         * Type 1 shows the article block (cover image and title), and every other type shows the
         * dynamic block with a photo grid; counts, time, comments and thumbs-up handling are
         * shared by both.
         */
        @Override
        public void bind(DynamicTextModelViewHolder holder) {

            if (data.getType() == 1) {
                holder.tv_name_title.setText(data.getTitle());
                // Visibility is set on every bind, so a recycled holder does not keep GONE from an
                // earlier item.
                if (TextUtils.isEmpty(data.getPhotos())) {
                    holder.image_header.setVisibility(View.GONE);
                } else {
                    holder.image_header.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.getTitle())) {
                    holder.tv_name_title.setVisibility(View.GONE);
                } else {
                    holder.tv_name_title.setVisibility(View.VISIBLE);
                }
                ImageUtil.setImageUrlNoCrop(holder.image_header, data.getPhotos());
                holder.lin_type_dynamic.setVisibility(View.GONE);
                holder.lin_type_article.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setText(data.getTitle());
                if (TextUtils.isEmpty(data.getTitle())) {
                    holder.tv_name.setVisibility(View.GONE);
                } else {
                    holder.tv_name.setVisibility(View.VISIBLE);
                }
                // A new grid adapter is built on every bind, so a recycled holder never keeps the
                // photos of the item it showed before.
                DynamicTextItemAdapter adapter = new DynamicTextItemAdapter();
                GridLayoutManager manager = new GridLayoutManager(holder.itemView.getContext(), 3);
                // The lookup comes from the Epoxy adapter, so each photo model decides its own
                // span; setSpanCount(3) on the adapter keeps its row width equal to the manager's.
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
                manager.setSpanCount(3);
                adapter.setSpanCount(3);
                holder.recyclerview.setLayoutManager(manager);
                holder.recyclerview.setAdapter(adapter);
                // With no photos the grid adapter is left without models, so the grid shows
                // nothing.
                if (!TextUtils.isEmpty(data.getPhotos())){
                    adapter.setData(data.getPhotos());

                }

                holder.lin_type_dynamic.setVisibility(View.VISIBLE);
                holder.lin_type_article.setVisibility(View.GONE);
            }
            // A positive count shows as its number, for example 3 shows 3; zero or less shows as
            // blank rather than 0.
            if (data.getDoThumbsNum() > 0) {
                holder.tv_thumbs_up.setText(data.getDoThumbsNum() + "");
            } else {
                holder.tv_thumbs_up.setText("");
            }
            // Like the thumbs count, a comment count of zero or less shows as blank.
            if (data.getCommentNum() > 0) {
                holder.tv_comment.setText(data.getCommentNum() + "");
            } else {
                holder.tv_comment.setText("");
            }
            holder.tv_timer.setText(GetTimeUtile.getTimeAgo(data.getTime()) + "");

            // A fresh comment adapter is created per bind, and the post's dynamicId is handed to
            // each comment model.
            holder.recyclerview_comment.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            DynamicTextCommentAdapter adapterComment = new DynamicTextCommentAdapter();
            adapterComment.setData(data.getCommentList(), data.getDynamicId());
            holder.recyclerview_comment.setAdapter(adapterComment);
            // Only type 1 opens DynamicInfoActivity on an item click; for any other type the
            // listener does nothing.
            holder.itemView.setOnClickListener(view -> {
                switch (data.getType()) {
                    case 1:
                        DynamicInfoActivity.Companion.open(holder.itemView.getContext(), data.getDynamicId() + "");
                        break;
                }
            });

            // The comment area opens DynamicInfoTextActivity with the dynamicId, whatever the
            // type.
            holder.lin_comment.setOnClickListener(view -> {
                DynamicInfoTextActivity.Companion.open(holder.itemView.getContext(), data.getDynamicId());

            });

            // Flag 0 shows the plain icon and any other value shows the red one, matching the
            // toggle below.
            if (data.getThumbsFlag() == 0) {
                holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
            } else {
                holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
            }
            // The same dynamicThumbs request is sent whether liking or unliking; only the
            // dynamicId goes in the map, and the local flag decides which way the toggle goes.
            holder.lin_thumbs_up.setOnClickListener(view -> {
                Map<String, Object> map = new HashMap<>();
                map.put("dynamicId", data.getDynamicId());
                // observeOn the main thread is needed because the success handler changes views in
                // the holder.
                new Api().getInstanceGson().dynamicThumbs(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
                    // State changes only on a 200 code; any other code, or an error, leaves both
                    // the bean and the views as they were.
                    if (baseResponse.getCode() == 200) {
                        // Example: flag 0 with 4 thumbs becomes flag 1 with 5 and a red icon, and
                        // flag 1 with 1 thumb becomes flag 0 with 0, which shows as blank text.
                        // The bean is changed in place, so a later bind reads the new values.
                        if (data.getThumbsFlag() == 0) {
                            data.setThumbsFlag(1);
                            data.setDoThumbsNum(data.getDoThumbsNum() + 1);
                        } else {
                            data.setDoThumbsNum(data.getDoThumbsNum() - 1);
                            data.setThumbsFlag(0);
                        }
                        if (data.getThumbsFlag() == 0) {
                            holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
                        } else {
                            holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
                        }
                        if (data.getDoThumbsNum() > 0) {
                            holder.tv_thumbs_up.setText(data.getDoThumbsNum() + "");
                        } else {
                            holder.tv_thumbs_up.setText("");
                        }
                    }
                }, throwable -> {

                });
            });


        }

        @Override
        protected DynamicTextModelViewHolder createNewHolder() {
            return new DynamicTextModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_text;
        }

        /**
         * ButterKnife fills these fields from item_dynamic_text when Epoxy creates the holder;
         * itemView is kept so bind can reach its Context.
         */
        class DynamicTextModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.image_header)
            ImageView image_header;

            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_name_title)
            TextView tv_name_title;
            @BindView(R.id.lin_type_article)
            View lin_type_article;
            @BindView(R.id.recyclerview_comment)
            RecyclerView recyclerview_comment;

            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;
            @BindView(R.id.lin_type_dynamic)
            View lin_type_dynamic;
            @BindView(R.id.tv_timer)
            TextView tv_timer;
            @BindView(R.id.lin_comment)
            View lin_comment;
            @BindView(R.id.lin_thumbs_up)
            View lin_thumbs_up;

            @BindView(R.id.tv_comment)
            TextView tv_comment;
            @BindView(R.id.tv_thumbs_up)
            TextView tv_thumbs_up;
            @BindView(R.id.image_thumbs_up)
            ImageView image_thumbs_up;


            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }


    /**
     * Photo grid for one post; its models are either one full-width image or several grid cells.
     */
    public static class DynamicTextItemAdapter extends EpoxyAdapter {
        public void clear() {
            models.clear();
        }

        /**
         * One URL gives a DynamicTextItem2Model spanning the row; two or more give one
         * DynamicTextItemModel per URL, each holding the full string so a tap can show all photos.
         * Example: a.jpg,b.jpg,c.jpg gives three cells. String.split drops trailing empty pieces,
         * so a.jpg, counts as one URL. Models are appended, not replaced.
         */
        public void setData(String data) {
            String[] list = data.split(",");
            for (int i = 0; i < list.length; i++) {
                if (list.length == 1) {
                    DynamicTextItem2Model model2 = new DynamicTextItem2Model(list[i]);
                    models.add(model2);
                } else {
                    DynamicTextItemModel model = new DynamicTextItemModel(list[i], data);
                    models.add(model);
                }

            }
            notifyDataSetChanged();
        }


        public static class DynamicTextItem2Model extends EpoxyModelWithHolder<DynamicTextItem2Model.DynamicTextModelItemViewHolder> {
            public String data;

            public DynamicTextItem2Model(String data) {
                this.data = data;
            }


            /**
             * A tap opens the viewer with a one-item list holding this URL, and the same URL is
             * passed again as the third argument.
             */
            @Override
            public void bind(DynamicTextModelItemViewHolder holder) {
                ImageUtil.setImageUrlNoCrop(holder.image, data);
                holder.image.setOnClickListener(view -> {
                    List<PhotoBean> list = new ArrayList<>();
                    list.add(new PhotoBean(data, true));
                    PhotoViewActivity.Companion.open(holder.image.getContext(), list, data);
                });

            }


            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item2;
            }

            /**
             * Returning the full span count makes the single photo fill the whole width of the
             * three-column grid.
             */
            @Override
            public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                return totalSpanCount;
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;
                }
            }
        }


        /**
         * One cell of a multi-photo grid: data is this cell's URL and list is the comma-separated
         * string of all of the post's URLs.
         */
        public static class DynamicTextItemModel extends EpoxyModelWithHolder<DynamicTextItemModel.DynamicTextModelItemViewHolder> {
            public String data;
            public String list;


            public DynamicTextItemModel(String data, String list) {
                this.data = data;
                this.list = list;
            }


            @Override
            public void bind(DynamicTextModelItemViewHolder holder) {
                // The params object read here is changed inside the posted Runnable; posting
                // delays the work until after layout, so the measured width is the cell's own.
                ViewGroup.LayoutParams layoutParams;
                layoutParams = holder.image.getLayoutParams();
                // Size the image as a square once its width has been measured
                holder.image.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a cell measured at 300 px wide also gets a height of 300 px,
                        // and the image is loaded only after this resize.
                        int measuredWidth = holder.image.getMeasuredWidth();
                        layoutParams.width = measuredWidth;
                        layoutParams.height = measuredWidth;
                        holder.image.setLayoutParams(layoutParams);
                        ImageUtil.setImageUrl(holder.image, data);
                    }
                });

                // The full photo list is rebuilt from the stored string on each tap, and this
                // cell's URL is passed as the third argument; for example, list a,b,c tapped on b
                // gives three PhotoBeans and b.
                holder.image.setOnClickListener(view -> {
                    String[] list = this.list.split(",");
                    List<PhotoBean> arrayList = new ArrayList<>();
                    for (int i = 0; i < list.length; i++) {
                        arrayList.add(new PhotoBean(list[i], true));
                    }
                    PhotoViewActivity.Companion.open(holder.image.getContext(), arrayList, data);
                });

            }


            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item;
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;
                }
            }
        }
    }

    /**
     * Lists one post's comments; setData appends models and needs a non-null list, since it calls
     * size() on it.
     */
    public static class DynamicTextCommentAdapter extends EpoxyAdapter {
        public void clear() {
            models.clear();
        }

        public void setData(List<DynamicsMainBean.CommentListBean> data, String dynamicId) {
            for (int i = 0; i < data.size(); i++) {
                DynamicTextCommentModel model = new DynamicTextCommentModel(data.get(i), dynamicId);
                models.add(model);
            }
            notifyDataSetChanged();
        }


        /**
         * Shows one comment; dynamicId is stored alongside it, but bind reads only the comment
         * bean.
         */
        public static class DynamicTextCommentModel extends EpoxyModelWithHolder<DynamicTextCommentModel.DynamicTextCommentModelViewHolder> {
            public DynamicsMainBean.CommentListBean data;
            public String dynamicId;

            public DynamicTextCommentModel(DynamicsMainBean.CommentListBean data, String dynamicId) {
                this.data = data;
                this.dynamicId = dynamicId;
            }

            @Override
            public void bind(DynamicTextCommentModelViewHolder holder) {
                holder.tv_value.setText(data.getContent());

                // Without a reply target the name just ends with a colon; with one, the commenter
                // name, the literal reply marker with its colon, and the target name are joined
                // into one string.
                if (TextUtils.isEmpty(data.getReplyUserName())) {
                    holder.tv_name.setText(data.getUserName() + ":");
                } else {
                    holder.tv_name.setText(data.getUserName() + "回复:" + data.getReplyUserName());
                }
            }


            @Override
            protected DynamicTextCommentModelViewHolder createNewHolder() {
                return new DynamicTextCommentModelViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item_comment;
            }

            public class DynamicTextCommentModelViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.tv_value)
                TextView tv_value;

                @BindView(R.id.tv_name)
                TextView tv_name;

                @Override
                protected void bindView(View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;

                }
            }
        }
    }

    /**
     * Sends the map, encoded by Util.encodeGson, and toasts whatever message the server returns,
     * whatever its code; a failed request shows nothing.
     */
    public static void commentSave(Map<String, Object> map) {
        new Api().getInstanceGson().dynamicCommentSave(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
            ToastUtil.show(baseResponse.getMessage());
        }, throwable -> {
        });
    }

    /**
     * 直播
     */
    public static class DynamicAllLiveModel extends EpoxyModelWithHolder<DynamicAllLiveModel.DynamicAllLiveModelViewHolder> {
        public int postion;
        public List<LivePageBean.LivePageItemBean.ListBean> data;
        public int wight;

        /**
         * wight is stored as given and is only passed on to LivePlayDynamicAllAdapter in bind.
         */
        public DynamicAllLiveModel(List<LivePageBean.LivePageItemBean.ListBean> mainBean, int wight) {
            this.data = mainBean;
            this.wight = wight;
        }


        /**
         * Each bind builds a horizontal list with a fresh LivePlayDynamicAllAdapter, so all live
         * items scroll sideways inside this one feed row.
         */
        @Override
        public void bind(DynamicAllLiveModelViewHolder holder) {


            LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerview.setLayoutManager(manager);
            LivePlayDynamicAllAdapter adapter = new LivePlayDynamicAllAdapter();
            holder.recyclerview.setAdapter(adapter);
            adapter.setData(data, wight);

        }

        @Override
        protected DynamicAllLiveModelViewHolder createNewHolder() {
            return new DynamicAllLiveModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_all_live;
        }

        /**
         * The matching _ViewBinding class sets recyclerview from item_dynamic_all_live and clears
         * it again on unbind.
         */
        class DynamicAllLiveModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }


}

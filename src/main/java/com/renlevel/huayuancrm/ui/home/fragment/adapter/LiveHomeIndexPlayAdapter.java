/*
 * Shows live rooms and videos from the home index as a list of cards with Epoxy. setData wraps
 * each LiveListBean in a WaitLoadedModel and appends it to the adapter's model list. When a card
 * is shown, bind fills the holder's views and installs a click handler. A tap on a video card goes
 * to the listener in the static onClickListener field, shared by every instance of this adapter. A
 * tap on a live card requests the room's view data and opens one of the live screens depending on
 * the reply. clear and setData both act on the same models list that getData returns.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;
import com.renlevel.huayuancrm.ui.live.LiveActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementPlayActivity;
import com.renlevel.huayuancrm.ui.live.LivePlayActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class LiveHomeIndexPlayAdapter extends EpoxyAdapter {


    /**
     * Static, so the last listener set through setOnClickListener serves every instance of this
     * adapter and every card.
     */
    public static OnClickListenerItem onClickListener;

    public void setData(List<HomeIndexBean.LiveListBean> datas) {
        // New models are appended after any already present; call clear first to replace the list.
        // For example, two calls with three beans each leave six cards.
        for (int i = 0; i < datas.size(); i++) {
            WaitLoadedModel model = new WaitLoadedModel(datas.get(i));
            this.models.add(model);
        }
        // One full refresh after the loop rather than a notice per item.
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return this.models.size();
    }

    public List<EpoxyModel<?>> getData() {
        // Returns the adapter's own list, so changes made through it change what the adapter
        // shows.
        return this.models;
    }

    public int getPosition(EpoxyModel model) {
        // Gives the index of the model within models; useful with the model handed to
        // OnClickListenerItem.setResult.
        return getModelPosition(model);
    }

    /**
     * One card per LiveListBean. bind draws it as a video card when videoType is 1 and as a live
     * card otherwise, and it handles taps on the whole item.
     */
    public static class WaitLoadedModel extends EpoxyModelWithHolder<WaitLoadedModel.WaitLoadedModelViewHolder> {

        /**
         * Source of every value the card shows; the constructor sets it.
         */
        @EpoxyAttribute
        public HomeIndexBean.LiveListBean data;
        @EpoxyAttribute
        public int postion;

        public WaitLoadedModel(HomeIndexBean.LiveListBean data) {
            this.data = data;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_live_play_home_index;
        }

        @SuppressLint("CheckResult")
        @Override
        public void bind(WaitLoadedModelViewHolder holder) {
            // The name is set on every bind; the viewer count is set only when the bean has one,
            // padded with a space on each side.
            holder.tv_name.setText(data.getUserName());
            if (!TextUtils.isEmpty(data.getViewNum())) {
                holder.tv_live_num.setText(" " + data.getViewNum() + " ");
            }

            // A null or empty avatar URL hides the avatar view instead of loading nothing into it.
            if (data.getUserImg() == null || TextUtils.isEmpty(data.getUserImg())) {
                holder.im_header.setVisibility(View.GONE);
            } else {
                holder.im_header.setVisibility(View.VISIBLE);
                ImageUtil.setImageUrl(holder.im_header, data.getUserImg());
            }

            ImageUtil.setImageUrl(holder.im_live_bg, data.getPhoto());

            // The status value serves as the image source for the badge, loaded without cropping.
            ImageUtil.setImageUrlNoCrop(holder.live_type, data.getStatus());


            // throttleFirst lets the first tap through and drops further taps for one second, so a
            // quick double tap triggers the action once.
            RxView.clicks(holder.lin_item)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(v -> {
                        if (data.getVideoType() == 1) {
                            // Video cards are not opened here; the click listener receives this
                            // model and decides what to do.
                            onClickListener.setResult(this);
                        } else {
                            HashMap<String, String> hashMap = new HashMap<>();
                            // The room id goes into the request as a string, encoded by
                            // Util.encodeGson.
                            hashMap.put("roomId", "" + data.getRoomId());
                            // The reply decides the screen. With selfFlag 1 the live info is
                            // fetched again. Otherwise status "2" opens the announcement play
                            // screen and any other status opens the play screen. Errors end in
                            // empty handlers, so a failed request leaves the screen unchanged.
                            new Api().getInstanceGson().liveView(Util.encodeGson(hashMap))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        //跳转直播页面
                                        if (response.getResult().getSelfFlag() == 1) {
                                            //自己 重新获取发起人

                                            new Api().getInstanceGson().liveInfo()
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response1 -> {
                                                        if (response1.getCode() == 200) {
                                                            // Only a reply with code 200 gets here. Type 0
                                                            // starts the live through openLive; any other type
                                                            // opens the announcement screen with the fetched
                                                            // info.
                                                            if (response1.getResult().getType() == 0) {
                                                                openLive(holder.itemView.getContext());
                                                            } else {
                                                                // The cast requires the item view's context to be an
                                                                // Activity.
                                                                LiveAnnouncementActivity.Companion.open(((Activity) holder.itemView.getContext()), response1.getResult());
                                                            }
                                                        }
                                                    }, e -> {
                                                    });


                                        } else {
                                            if ("2".equals(response.getResult().getStatus())) {
                                                // Both this screen and the play screen receive the
                                                // reply and the room id as a string.
                                                LiveAnnouncementPlayActivity.Companion.open(((Activity) holder.lin_item.getContext()), response.getResult(), "" + data.getRoomId());

                                            } else {
                                                LivePlayActivity.open(holder.lin_item.getContext(), response.getResult(), "" + data.getRoomId());
                                            }
                                        }
                                    }, throwable -> {
                                    });
                        }//非点播视频直播
                    }, throwable -> {
                    });

            // The video-only views are shown for video cards and hidden again for live cards,
            // because a recycled view may still hold the layout of an earlier card.
            if (data.getVideoType() == 1) {
                holder.lin_item_view.setVisibility(View.GONE);
                holder.lin_bottom_tv.setVisibility(View.GONE);
                holder.lin_bottom_video.setVisibility(View.VISIBLE);

                // For videoType 1 the title, play count and collect count come from the bean's
                // video object.
                holder.tv_title.setText(data.getVideo().getName());
                // A count that already contains "播放量" is replaced by "暂无"; otherwise the suffix is
                // appended, so a count of "12" shows as "12播放量".
                if (data.getVideo().getViewNum().contains("播放量")) {
                    holder.tv_play_count.setText("暂无");
                } else {
                    holder.tv_play_count.setText(data.getVideo().getViewNum() + "播放量");
                }
                // Likewise, a collect count that already contains "赞" shows as empty text, while
                // "5" shows as "5赞".
                if (data.getVideo().getCollectNum().contains("赞")) {
                    holder.tv_z_count.setText("");
                } else {
                    holder.tv_z_count.setText(data.getVideo().getCollectNum() + "赞");
                }
            } else {
                holder.lin_item_view.setVisibility(View.VISIBLE);
                holder.lin_bottom_tv.setVisibility(View.VISIBLE);
                holder.lin_bottom_video.setVisibility(View.GONE);
            }
        }


        /**
         * Asks the server to open a live and, on code 200, starts LiveActivity with the returned
         * result; other codes and errors do nothing.
         */
        public void openLive(Context context) {
            new Api().getInstanceGson().liveOpen()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (response.getCode() == 200) {
                    LiveActivity.open(context, response.getResult());
                }
            }, e -> {
            });
        }

        @Override
        protected WaitLoadedModelViewHolder createNewHolder() {
            return new WaitLoadedModelViewHolder();
        }

        /**
         * Holds the card's views. The matching binding class fills the annotated fields by id when
         * ButterKnife.bind runs.
         */
        class WaitLoadedModelViewHolder extends EpoxyHolder {

            @BindView(R.id.lin_item)
            LinearLayout lin_item;
            @BindView(R.id.live_type)
            ImageView live_type;
            @BindView(R.id.im_live_bg)
            ImageView im_live_bg;
            @BindView(R.id.im_header)
            ImageView im_header;
            @BindView(R.id.tv_live_num)
            TextView tv_live_num;
            @BindView(R.id.tv_name)
            TextView tv_name;

            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_play_count)
            TextView tv_play_count;
            @BindView(R.id.tv_z_count)
            TextView tv_z_count;

            @BindView(R.id.lin_item_view)
            LinearLayout lin_item_view;
            @BindView(R.id.lin_bottom_tv)
            LinearLayout lin_bottom_tv;
            @BindView(R.id.lin_bottom_video)
            LinearLayout lin_bottom_video;
            /**
             * Kept so click callbacks can reach the card's context.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // Stored after binding so later click callbacks can use it.
                this.itemView = itemView;
            }
        }
    }


    /**
     * Writes the static field, so this listener replaces any that another adapter instance set.
     */
    public void setOnClickListener(OnClickListenerItem onClickListener) {
        LiveHomeIndexPlayAdapter.onClickListener = onClickListener;
    }


    /**
     * Only empties the list and notifies nothing; the next setData call refreshes the view.
     */
    public void clear() {
        this.models.clear();
    }


    /**
     * Receives the tapped video card's model; getPosition can turn it into an index.
     */
    public interface OnClickListenerItem {
        void setResult(EpoxyModel model);
    }
}

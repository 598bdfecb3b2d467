/*
 * Shows live-room entries as Epoxy models in a RecyclerView adapter. setData replaces all models
 * with one WaitLoadedModel per entry, each given the same width value, and refreshes the whole
 * list. Binding sizes each item to a third of that width, fills in name, viewer count and images,
 * and wires a throttled click. The click asks the server about the room; depending on whether the
 * user is the host and on the room status, it opens the host's live or announcement screen or one
 * of two viewer screens.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.live.LiveActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementPlayActivity;
import com.renlevel.huayuancrm.ui.live.LivePlayActivity;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LivePlayDynamicAllAdapter extends EpoxyAdapter {


    //设置数据
    public void setData(List<LivePageBean.LivePageItemBean.ListBean> data, int wight) {
        // Clearing first makes setData replace rather than append; an empty list leaves the
        // adapter empty, and a null list throws at data.size().
        clear();
        for (int i = 0; i < data.size(); i++) {
            WaitLoadedModel model = new WaitLoadedModel(data.get(i), wight);
            models.add(model);
        }
        // A full refresh, not a diff, so every visible item is bound again.
        notifyDataSetChanged();
    }


    public int getDataSize() {
        return models.size();
    }


    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the adapter
     * without any notify call.
     */
    public List<EpoxyModel<?>> getData() {
        return models;
    }


    //清除
    public void clear() {
        // Does not notify the RecyclerView itself; setData notifies after refilling.
        models.clear();
    }

    /**
     * One grid item per live-room entry, bound into the item_live_play_dynamic layout.
     */
    public static class WaitLoadedModel extends EpoxyModelWithHolder<WaitLoadedModel.WaitLoadedModelViewHolder> {
        public LivePageBean.LivePageItemBean.ListBean data;
        public int postion;
        /**
         * Total width shared by three items per row; each item takes a third of it.
         */
        public int wight;

        public WaitLoadedModel(LivePageBean.LivePageItemBean.ListBean data, int wight) {
            this.data = data;
            this.wight = wight;
        }

        @Override
        public void bind(WaitLoadedModelViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Integer division: a wight of 1080 gives 360 per item, and 1000 gives 333, dropping
            // the remainder.
            params.width = wight / 3;
            holder.itemView.setLayoutParams(params);

            holder.tv_name.setText(data.getUserName());

            // The count is padded with one space on each side, so "12" is shown as " 12 "; an
            // empty count leaves the text view as it was.
            if (!TextUtils.isEmpty(data.getViewNum())) {
                holder.tv_live_num.setText(" " + data.getViewNum() + " ");
            }

            // With no avatar URL the header view is hidden instead of showing an empty image.
            if (data.getUserImg() == null || TextUtils.isEmpty(data.getUserImg())) {
                holder.im_header.setVisibility(View.GONE);
            } else {
                holder.im_header.setVisibility(View.VISIBLE);
                ImageUtil.setImageUrl(holder.im_header, data.getUserImg());
            }
            ImageUtil.setImageUrl(holder.im_live_bg, data.getPhoto());
            // The status value is handed to ImageUtil as the image source for the type badge,
            // loaded without cropping.
            ImageUtil.setImageUrlNoCrop(holder.live_type, data.getStatus());

            // throttleFirst lets only the first tap in each one-second window through; taps at 0.0
            // s, 0.4 s and 1.2 s start two requests.
            RxView.clicks(holder.lin_item)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        Map<String, String> map = new HashMap<>();
                        // The room id is turned into a string by concatenation and sent as the
                        // request body.
                        map.put("roomId", data.getRoomId() + "");
                        new Api().getInstanceGson().liveView(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(res -> {
                                            if (res.getResult().getSelfFlag() == 1) {//1是主播
                                                // For the host, a second request fetches the live
                                                // info before deciding which screen to open.
                                                new Api().getInstanceGson().liveInfo().observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(response -> {
                                                            // Codes other than 200 and request errors do
                                                            // nothing, so the tap has no visible effect.
                                                            if (response.getCode() == 200) {
                                                                if (response.getResult().getType() == 0) {
                                                                    openLive(holder.itemView.getContext());
                                                                } else {
                                                                    // The cast requires the item's context to be an
                                                                    // Activity.
                                                                    LiveAnnouncementActivity.Companion.open((Activity) holder.itemView.getContext(), response.getResult());
                                                                }
                                                            }
                                                        }, throwable -> {

                                                        });


                                            } else {
                                                if ("2".equals(res.getResult().getStatus())) {//是2播放公告视屏
                                                    LiveAnnouncementPlayActivity.Companion.open(((Activity) holder.lin_item.getContext()), res.getResult(), data.getRoomId());
                                                } else {
                                                    // Any status other than "2", null included, opens
                                                    // the regular play screen for this room.
                                                    LivePlayActivity.open(holder.lin_item.getContext(), res.getResult(), data.getRoomId());
                                                }

                                            }
                                        },
                                        throwable -> {

                                        }
                                );
                    }, throwable -> {


                    });
        }


        /**
         * Asks the server to open a live session and, on code 200, starts LiveActivity with the
         * result; other codes and errors are ignored.
         */
        public void openLive(Context context) {
            new Api().getInstanceGson().liveOpen().observeOn(AndroidSchedulers.mainThread()).subscribe(liveOpenBeanBaseResponse -> {
                if (liveOpenBeanBaseResponse.getCode() == 200) {
                    LiveActivity.open(context, liveOpenBeanBaseResponse.getResult());
                }


            }, throwable -> {

            });

        }

        @Override
        protected WaitLoadedModelViewHolder createNewHolder() {
            return new WaitLoadedModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_live_play_dynamic;
        }


        /**
         * Holds the bound views plus the root view, which bind needs for its layout params and its
         * context.
         */
        class WaitLoadedModelViewHolder extends EpoxyHolder {
            View itemView;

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

            @Override
            protected void bindView(View view) {
                // ButterKnife fills the annotated fields through the matching ViewBinding class;
                // itemView is stored afterwards for bind to use.
                ButterKnife.bind(this, view);
                itemView = view;

            }
        }
    }
}

/*
 * Feeds a RecyclerView through Epoxy with live rooms and videos. setData wraps each bean in a
 * WaitLoadedModel, appends it to the adapter's models and to the parallel list, then refreshes
 * every row. Each model fills its holder in bind and wires a throttled click. For videoType 1 the
 * click hands the model to the shared static listener. Otherwise it asks the server about the room
 * and opens a broadcast, announcement or playback screen. setOnClickListener must be called before
 * a videoType-1 item is clicked.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LivePlayAdapter extends EpoxyAdapter {

    /**
     * Holds the beans in the same order as models, because setData appends to both and clear
     * empties both.
     */
    public List<LivePageBean.LivePageItemBean.ListBean> list = new ArrayList<>();
    /**
     * Static, so the last setOnClickListener call on any adapter instance applies to the models of
     * every instance.
     */
    public static OnClickListenerItem onClickListener;




    /**
     * 刷新
     */
    public void setData(List<LivePageBean.LivePageItemBean.ListBean> list) {
        // Appends rather than replaces: two calls with 10 beans each leave 20 models unless clear
        // runs in between.
        for (int i = 0; i < list.size(); i++) {
            WaitLoadedModel item = new WaitLoadedModel(list.get(i));
            models.add(item);
        }
        this.list.addAll(list);
        // A full refresh, so every visible row rebinds, not only the new ones.
        notifyDataSetChanged();
    }

    public int getDataSize() {
        // Counts models, which equals list.size() as long as only setData and clear change them.
        return models.size();
    }

    public List<EpoxyModel<?>> getData() {
        return models;
    }

    public int getPosition(EpoxyModel list) {
        // Returns Epoxy's index of that model within models.
        return getModelPosition(list);
    }

    public void setOnClickListener(OnClickListenerItem listener) {
        onClickListener = listener;
    }

    public interface OnClickListenerItem {
        void setResult(EpoxyModel<?> list);
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
        // No notify call here, so the screen keeps showing the old rows until the next setData
        // refreshes.
        models.clear();
    }

    public static class WaitLoadedModel extends EpoxyModelWithHolder<WaitLoadedModel.WaitLoadedModelViewHolder> {
        public LivePageBean.LivePageItemBean.ListBean data;
        /**
         * Settable through the builder and cleared by reset; bind does not read it.
         */
        public int postion;

        public WaitLoadedModel(LivePageBean.LivePageItemBean.ListBean data) {
            this.data = data;
        }


        @Override
        public void bind(WaitLoadedModelViewHolder holder) {
            // data must be non-null by now, since every value shown is read from it.
            holder.tv_name.setText(data.getUserName());
            if (!TextUtils.isEmpty(data.getViewNum())) {
                // Only a non-empty count is written, padded with one space on each side, so "12"
                // becomes " 12 ".
                holder.tv_live_num.setText(" " + data.getViewNum() + " ");
            }
            // The avatar is hidden when its URL is null or empty; otherwise it is made visible
            // again, since a reused holder may have hidden it.
            if (data.getUserImg() == null || TextUtils.isEmpty(data.getUserImg())) {
                holder.im_header.setVisibility(View.GONE);
            } else {
                holder.im_header.setVisibility(View.VISIBLE);
                ImageUtil.setImageUrl(holder.im_header, data.getUserImg());
            }
            ImageUtil.setImageUrl(holder.im_live_bg, data.getPhoto());
            ImageUtil.setImageUrlNoCrop(holder.live_type, data.getStatus());

            // throttleFirst lets the first click through and drops clicks in the following second,
            // so a double tap starts one request.
            RxView.clicks(holder.lin_item).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                if (data.getVideoType() == 1) {
                    onClickListener.setResult(this);
                } else {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    // The room id is sent as a string inside a map that Util.encodeGson turns into
                    // JSON.
                    stringObjectMap.put("roomId", data.getRoomId() + "");
                    new Api().getInstanceGson()
                            .liveView(
                                    Util.encodeGson(stringObjectMap)
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // selfFlag 1 leads to a liveInfo request and a broadcast or
                                // announcement screen; any other value opens a viewer screen with
                                // the liveView result.
                                if (response.getResult().getSelfFlag() == 1) {
                                    //开始直播
                                    new Api().getInstanceGson().liveInfo()
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(response1 -> {
                                                // Only code 200 acts; other codes and request errors
                                                // leave the screen unchanged.
                                                if (response1.getCode() == 200) {
                                                    // Type 0 goes through openLive; any other type opens
                                                    // the announcement screen, whose cast needs the item
                                                    // view's context to be an Activity.
                                                    if (response1.getResult().getType() == 0) {
                                                        //视频直播
                                                        openLive(holder.itemView.getContext());
                                                    } else {
                                                        //轮播公告
                                                        LiveAnnouncementActivity.Companion.open((Activity) holder.itemView.getContext(), response1.getResult());

                                                    }
                                                }
                                            }, throwable -> {
                                            });
                                } else {
                                    // Comparing with the literal first also handles a null status,
                                    // which falls through to LivePlayActivity.
                                    if ("2".equals(response.getResult().getStatus())) {
                                        LiveAnnouncementPlayActivity.Companion.open((Activity) holder.lin_item.getContext(), response.getResult(), data.getRoomId());
                                    } else {
                                        LivePlayActivity.open(holder.lin_item.getContext(), response.getResult(), data.getRoomId());
                                    }
                                }
                            }, throwable -> {
                            });
                }
            }, throwable -> {

            });

            // videoType 1 shows the video bottom; other types restore the live sections, since the
            // holder may be reused.
            if (data.getVideoType() == 1) {
                holder.lin_item_view.setVisibility(View.GONE);
                holder.lin_bottom_tv.setVisibility(View.GONE);
                holder.lin_bottom_video.setVisibility(View.VISIBLE);
                // This branch needs getVideo() to be non-null.
                holder.tv_title.setText(data.getVideo().getName());
                // A view count that already contains "播放量" is replaced by "暂无"; otherwise the
                // suffix is added, so "35" becomes "35播放量".
                if (data.getVideo().getViewNum().contains("播放量")) {
                    holder.tv_play_count.setText("暂无");
                } else {
                    holder.tv_play_count.setText(data.getVideo().getViewNum() + "播放量");
                }
                // Likewise, a collect count already containing "赞" shows nothing, while "8"
                // becomes "8赞".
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
         * 创建直播
         */
        public void openLive(Context context) {
            // Requests a new broadcast and opens LiveActivity with the result only on code 200;
            // failures are ignored.
            new Api().getInstanceGson().liveOpen()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            LiveActivity.open(context, response.getResult());
                        }
                    }, t -> {
                    });
        }

        @Override
        protected WaitLoadedModelViewHolder createNewHolder() {
            return new WaitLoadedModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // The layout must contain every id bound in WaitLoadedModelViewHolder, or binding
            // fails when the holder is created.
            return R.layout.item_live_play;
        }


        /**
         * Its fields are filled by ButterKnife from this layout and used by bind; they stay null
         * until bindView runs.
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
             * Kept so the click handlers can get a Context to start activities from.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // Stored after binding; the other fields are already set at this point.
                this.itemView = itemView;
            }
        }
    }


}

/*
 * Shows a list of video rooms as Epoxy rows and reports taps on them. setData turns each bean into
 * a RoomsTitleModel and appends it to both the model list and the public bean list. Each model's
 * bind fills its row from its bean and routes delete, share and row taps to one static listener.
 * clear empties both lists together so their indexes stay aligned.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.shopData.bean.VideoMyListBean;

import java.util.ArrayList;
import java.util.List;

public class WorkVideoAdapter extends EpoxyAdapter {
    /**
     * Filled alongside models by setData and emptied with them by clear.
     */
    public List<VideoMyListBean.VideoPageBean.ListBean> list = new ArrayList<>();

    public void setData(List<VideoMyListBean.VideoPageBean.ListBean> listData) {
        // Appends rather than replaces: with 3 rows shown, passing 2 beans leaves 5 rows, and one
        // notifyDataSetChanged refreshes them all.
        for (int i = 0; i < listData.size(); i++) {
            RoomsTitleModel roomsTitleModel = new RoomsTitleModel(listData.get(i));
            models.add(roomsTitleModel);
        }
        list.addAll(listData);
        notifyDataSetChanged();
    }


    public void clear() {
        list.clear();
        models.clear();
    }

    public int getPosition(EpoxyModel model) {
        // The model's index in models matches its index in list, and callers can pass the model
        // they received from the click listener.
        return getModelPosition(model);
    }

    public static class RoomsTitleModel extends EpoxyModelWithHolder<RoomsTitleModel.ViewHolder> {

        public VideoMyListBean.VideoPageBean.ListBean data;

        public RoomsTitleModel(VideoMyListBean.VideoPageBean.ListBean data) {
            this.data = data;
        }


        @Override
        public void bind(ViewHolder holder) {
            ImageUtil.setImageUrl(holder.image, data.getPhoto() );
            holder.tv_live_time.setText(Util.timeY(data.getTime()));
            holder.tv_title.setText(data.getTitle());
            holder.tv_live_duration.setText(data.getVideoDuration());
            // Counts are joined to a fixed label, so a view count of 120 shows as 120 followed by
            // the label.
            holder.tv_view_num.setText(data.getViewNum() + "播放量");
            holder.tv_commentNum.setText(data.getCommentNum() + "评论");
            // Each tap passes the room id, an action of del, share or play, and this model; the
            // static listener must be set before any tap arrives.
            holder.image_del.setOnClickListener(view -> onClickListenerItem.onClickListener(data.getRoomId(), "del", this));
            holder.image_share.setOnClickListener(view -> onClickListenerItem.onClickListener(data.getRoomId(), "share", this));
            holder.itemView.setOnClickListener(view -> {
                onClickListenerItem.onClickListener(data.getRoomId(), "play", this);
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_work_video_list;
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(com.jyn.vcview.R.id.image)
            ImageView image;
            @BindView(R.id.tv_live_time)
            TextView tv_live_time;
            @BindView(com.tencent.liteav.demo.player.R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_live_duration)
            TextView tv_live_duration;
            @BindView(R.id.tv_view_num)
            TextView tv_view_num;
            @BindView(R.id.tv_commentNum)
            TextView tv_commentNum;
            @BindView(R.id.image_del)
            ImageView image_del;
            @BindView(R.id.image_share)
            ImageView image_share;

            /**
             * Kept so bind can attach the whole-row play tap.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills the annotated fields through the generated binding class, which throws if
                // a view is missing.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Static, so the listener set last on any adapter serves the rows of every adapter.
     */
    public static OnClickListenerItem onClickListenerItem;

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    public interface OnClickListenerItem {
        void onClickListener(String roomId, String type, EpoxyModel epoxyModel);
    }
}

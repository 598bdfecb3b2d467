/*
 * Builds the rows of a RecyclerView of live rooms: a header whose icon follows a status code, then
 * either a list of room rows or one latest-room row. Callers fill the list through one of the
 * setData overloads, and each overload appends to the existing rows. Calling clear first keeps
 * sections from stacking. Tapping a room row calls the server and, based on the room status and
 * the response, opens a playback, announcement or live screen. Tapping the delete icon passes the
 * room id to the shared click listener. The two room models bind the same fields but differ in
 * layout and in how the row click is attached.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.renlevel.huayuancrm.ui.shopData.bean.LiveMyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

public class LiveMyAdapter extends EpoxyAdapter {

    /**
     * Static, so every adapter instance and both static room models share it; the most recent
     * setOnClickListenerItem call wins.
     */
    public static OnClickListenerItem onClickListenerItem;

    public interface OnClickListenerItem {
        void onClickListener(String uid);
    }

    /**
     * Appends one header with status 2 plus one RoomsModel per bean, in list order, then refreshes
     * the whole list. An empty list still adds the header.
     */
    public void setData(List<LiveMyBean.RoomsBean.ListBean> data) {

            RoomsTitleModel title=new RoomsTitleModel(2);
            models.add(title);
            for (int i = 0; i <data.size() ; i++) {
                RoomsModel model=new RoomsModel(data.get(i));
                models.add(model);
            }
        notifyDataSetChanged();

    }
    /**
     * Appends a header carrying the bean's own status and a single RoomsLastModel. Calling it
     * twice without clear gives four rows.
     */
    public void setData(LiveMyBean.RoomLastBean data) {
        RoomsTitleModel title=new RoomsTitleModel(data.getStatus());
        RoomsLastModel model=new RoomsLastModel(data);
        models.add(title);
        models.add(model);
        notifyDataSetChanged();

    }
    /**
     * Does not notify the RecyclerView. The rows on screen change only at the next setData, whose
     * notifyDataSetChanged redraws everything.
     */
    public void clear(){
        models.clear();
    }
    /**
     * Returns the adapter's own model list rather than a copy, so edits through it change what the
     * adapter will show.
     */
    public List<EpoxyModel<?>> getList() {
       return models;
    }
    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }
    /**
     * Header row: data is a status code that only selects which icon the ImageView tvTitle shows.
     */
    public static class RoomsTitleModel extends EpoxyModelWithHolder<RoomsTitleModel.ViewHolder> {
        public int data;

        public RoomsTitleModel(int Data) {
            this.data = Data;
        }


        @Override
        public void bind(ViewHolder holder) {
            // Codes 0, 1 and 2 each set one icon. Any other code skips setImageResource, so a
            // recycled header keeps whatever image it showed before.
            if(data==0){
            holder.tvTitle.setImageResource(R.mipmap.icon_work_my_yugao);
            }else if(data==1){
                holder.tvTitle.setImageResource(R.mipmap.icon_work_my_live);
            }else if(data==2){
                holder.tvTitle.setImageResource(R.mipmap.icon_work_my_live_play);
            }
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
    }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_room_list_title;
        }

         class ViewHolder extends EpoxyHolder {
            @BindView(com.tencent.liteav.demo.player.R.id.tv_title)
            ImageView tvTitle;
            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }

    }
    /**
     * One row from the room list, holding a ListBean that supplies the photo, title, two times,
     * view count, status and room id.
     */
    public static class RoomsModel extends EpoxyModelWithHolder<RoomsModel.ViewHolder> {
        public LiveMyBean.RoomsBean.ListBean data;

        public RoomsModel(LiveMyBean.RoomsBean.ListBean Data) {
            this.data = Data;
        }

        @Override
        public void bind(ViewHolder holder) {
            // Both tvTime and tv_timer_live are formatted with Util.time2, one from getTime and
            // the other from getPreTime.
            ImageUtil.setImageUrlNoCrop(holder.imageBg, data.getPhoto());
            holder.tvTitle.setText(data.getTitle());
            holder.tvTime.setText(Util.time2(data.getTime()));
            holder.tv_timer_live.setText(Util.time2(data.getPreTime()));
            holder.tv_live_num.setText(data.getViewNum()+"人观看");

            // Reset to visible first because holders are reused; otherwise a row recycled from a
            // hidden state would stay hidden.
            holder.lin_live.setVisibility(View.VISIBLE);
            holder.tv_timer_live.setVisibility(View.VISIBLE);
            // Status 0 shows lin_live and hides the timer. Status 1 hides lin_live and replaces
            // the formatted preTime with "直播中". Any other status hides lin_live and keeps the
            // formatted preTime visible.
            if(data.getStatus()==0){
                holder.lin_live.setVisibility(View.VISIBLE);
                holder.tv_timer_live.setVisibility(View.GONE);
            }else if(data.getStatus()==1){
                holder.lin_live.setVisibility(View.GONE);
                holder.tv_timer_live.setText("直播中");
            }else{
                holder.lin_live.setVisibility(View.GONE);
            }
            // Sends the room id, turned into a String, to the static listener shared by all rows.
            holder.tvLiveDel.setOnClickListener(v->{
                onClickListenerItem.onClickListener(""+data.getRoomId());
            });
            // Row taps come through RxView.clicks. The empty error consumer keeps a stream error
            // from being rethrown as an unhandled error.
            RxView.clicks(holder.itemView).subscribe(o -> {
                // Status 2 rooms request liveView with a Gson-encoded map holding roomId. Every
                // other status calls liveInfo with no arguments.
                if(data.getStatus()==2){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("roomId", "" + data.getRoomId());
                    new Api().getInstanceGson().liveView(Util.encodeGson(map))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                 // The response status is compared as the string "2", which also
                                 // handles a null status without throwing. A match opens the
                                 // announcement playback screen; anything else opens the play
                                 // screen, both with the room id as text.
                                 if("2".equals(it.getResult().getStatus())){
                                     LiveAnnouncementPlayActivity.Companion.open(((Activity) holder.itemView.getContext()),it.getResult(), ""+data.getRoomId());
                                 }else{
                                     LivePlayActivity.open(holder.itemView.getContext(), it.getResult(),data.getRoomId()+"");
                                 }
                            }, throwable -> {
                            });


                }else{
                    // observeOn moves the result onto the main thread, which the activity launches
                    // below rely on. Errors are swallowed, so a failed request simply does
                    // nothing.
                    new Api().getInstanceGson().liveInfo()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                // Only code 200 is acted on. Type 0 goes on to a second request
                                // through openLive, and every other type opens the announcement
                                // screen with the result.
                                if(it.getCode() == 200){
                                    if(it.getResult().getType()==0){
                                     openLive(holder.itemView.getContext());
                                    }else{
                                        // The cast requires the row's context to be an Activity;
                                        // any other context throws ClassCastException at this
                                        // point.
                                        LiveAnnouncementActivity.Companion.open(((Activity)holder.itemView.getContext()), it.getResult());
                                    }
                                }
                            }, throwable -> {
                            });

                }


            }, throwable -> {
            });
        }
        /**
         * Requests liveOpen and starts the live screen only when the response code is 200. Other
         * codes and errors leave the user where they are.
         */
        public  void  openLive(Context context){
            new Api().getInstanceGson().liveOpen()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        if(it.getCode() == 200){
                            LiveActivity.open(context, it.getResult());
                        }
                    }, throwable -> {
                    });
        }
        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_room_list;
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.tv_live_num)
            TextView tv_live_num;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_live_del)
            ImageView tvLiveDel;
            @BindView(com.tencent.liteav.demo.player.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_timer_live)
            TextView tv_timer_live;
            @BindView(R.id.imageBg)
            ImageView imageBg;
            @BindView(R.id.lin_live)
            View lin_live;
            /**
             * Not bound by ButterKnife. bindView stores it so that bind can attach the row click
             * and reach the row's Context.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView=itemView;
            }

        }
    }    public static class RoomsLastModel extends EpoxyModelWithHolder<RoomsLastModel.ViewHolder> {
        /**
         * The latest room, shown under a header that carries its status. It binds the same fields
         * as RoomsModel, but from a RoomLastBean and into item_room_list2.
         */
        public LiveMyBean.RoomLastBean data;

        public RoomsLastModel(LiveMyBean.RoomLastBean Data) {
            this.data = Data;
        }

        @Override
        public void bind(ViewHolder holder) {
            ImageUtil.setImageUrlNoCrop(holder.imageBg, data.getPhoto());
            holder.tvTitle.setText(data.getTitle());
            holder.tvTime.setText(Util.time2(data.getTime()));
            holder.tv_timer_live.setText(Util.time2(data.getPreTime()));
            holder.tv_live_num.setText(data.getViewNum()+"人观看");

            // Same visibility reset and status rules as RoomsModel: for example, status 0 leaves
            // lin_live visible and hides tv_timer_live.
            holder.lin_live.setVisibility(View.VISIBLE);
            holder.tv_timer_live.setVisibility(View.VISIBLE);
            if(data.getStatus()==0){
                holder.lin_live.setVisibility(View.VISIBLE);
                holder.tv_timer_live.setVisibility(View.GONE);
            }else if(data.getStatus()==1){
                holder.lin_live.setVisibility(View.GONE);
                holder.tv_timer_live.setText("直播中");
            }else{
                holder.lin_live.setVisibility(View.GONE);
            }
            holder.tvLiveDel.setOnClickListener(v->{
                onClickListenerItem.onClickListener(""+data.getRoomId());
            });
            // A plain click listener, so each bind replaces the previous handler on this view
            // instead of adding another subscription.
            holder.itemView.setOnClickListener((v)->{
                if(data.getStatus()==2){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("roomId", "" + data.getRoomId());
                    new Api().getInstanceGson().liveView(Util.encodeGson(map))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                // The response status "2" opens the announcement playback screen;
                                // any other value opens the play screen.
                                if("2".equals(it.getResult().getStatus())){
                                    LiveAnnouncementPlayActivity.Companion.open(((Activity) holder.itemView.getContext()),it.getResult(), ""+data.getRoomId());
                                }else{
                                    LivePlayActivity.open(holder.itemView.getContext(), it.getResult(),data.getRoomId()+"");
                                }
                            }, throwable -> {
                            });


                }else{
                    new Api().getInstanceGson().liveInfo()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                // Acts only on code 200, branching on the result type exactly as
                                // RoomsModel does.
                                if(it.getCode() == 200){
                                    if(it.getResult().getType()==0){
                                        openLive(holder.itemView.getContext());
                                    }else{
                                        LiveAnnouncementActivity.Companion.open(((Activity)holder.itemView.getContext()), it.getResult());
                                    }
                                }
                            }, throwable -> {
                            });

                }
            });
        }
        /**
         * Same flow as RoomsModel.openLive: the live screen opens only on code 200, and errors are
         * dropped.
         */
        public  void  openLive(Context context){
            new Api().getInstanceGson().liveOpen()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        if(it.getCode() == 200){
                            LiveActivity.open(context, it.getResult());
                        }
                    }, throwable -> {
                    });
        }
        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // The ids bound in ViewHolder must all exist in this layout, or view binding throws
            // when the holder is created.
            return R.layout.item_room_list2;
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.tv_live_num)
            TextView tv_live_num;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_live_del)
            ImageView tvLiveDel;
            @BindView(com.tencent.liteav.demo.player.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_timer_live)
            TextView tv_timer_live;
            @BindView(R.id.imageBg)
            ImageView imageBg;
            @BindView(R.id.lin_live)
            View lin_live;
            /**
             * Filled by bindView, because the click handler and the Activity casts need the row's
             * root view.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView=itemView;
            }

        }
    }
}

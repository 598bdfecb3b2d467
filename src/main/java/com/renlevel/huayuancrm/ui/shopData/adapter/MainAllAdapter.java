/*
 * Builds a mixed feed for an Epoxy RecyclerView. setData turns each server entry into one of four
 * row models by its numeric type: 2 is a text dynamic, 1 a live room, 3 a video and 4 a goods
 * post. The nested static adapters draw the child lists inside a row: photo grids, comments, like
 * avatars and product tiles. Text rows post comments and toggle likes through the Api client, then
 * update the shared bean and their child adapters in place on the main thread. Row callbacks reach
 * the host through the two listener interfaces, and a type string passed into every model decides
 * how avatar taps and some controls behave.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.GetTimeUtile;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.views.DynamicInfoTextMsgDialog;
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;
import com.renlevel.huayuancrm.ui.live.LiveActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementActivity;
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementPlayActivity;
import com.renlevel.huayuancrm.ui.live.LivePlayActivity;
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;
import com.renlevel.huayuancrm.ui.shopData.MainDataActivity;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainAllAdapter extends EpoxyAdapter {
    /**
     * Holds the list from the most recent setData call. setData replaces this reference but
     * appends to models, so after two pages this holds only the second page while models holds
     * rows for both.
     */
    public List<PersonalListBean.ContentPageBean.ListBean> list = new ArrayList<>();

    /**
     * Empties both the raw list and the Epoxy models but does not notify the RecyclerView. The
     * next setData call, which notifies, is what redraws the list.
     */
    public void clear() {
        this.list.clear();
        this.models.clear();
    }

    /**
     * Appends one row model per entry whose type is 1 to 4. Entries with any other type get no
     * row, though they stay in list; for example, types [2, 5, 3] produce two models.
     */
    public void setData(List<PersonalListBean.ContentPageBean.ListBean> list, String type) {
        for (int i = 0; i < list.size(); i++) {
            // DynamicTextModel sees only the nested dynamic bean, so the author fields kept on the
            // outer entry are copied into that bean first, changing it in place. The numeric user
            // id is turned into a String with + "".
            if (list.get(i).getType() == 2) {
                list.get(i).getDynamic().setTime(list.get(i).getTime());
                list.get(i).getDynamic().setCompanyName(list.get(i).getCompanyName());
                list.get(i).getDynamic().setUserImg(list.get(i).getCompanyLogo());
                list.get(i).getDynamic().setUserName(list.get(i).getUserName());
                list.get(i).getDynamic().setUserImg(list.get(i).getUserImg());
                list.get(i).getDynamic().setUserId(list.get(i).getUserId() + "");
                list.get(i).getDynamic().setPosition(list.get(i).getPosition());
                list.get(i).getDynamic().setCompanyLevel(list.get(i).getCompanyLevel());
                // hasZkgx is stored as isZk, which DynamicTextModel.bind reads to choose the
                // header badge icon.
                list.get(i).getDynamic().setIsZk(list.get(i).getHasZkgx());
                DynamicTextModel model = new DynamicTextModel(list.get(i).getDynamic(), type);
                // The wrapper reads the adapter's onClickListenerItem field only when the delete
                // label is tapped, so a listener set after setData is still the one called.
                model.setOnClickListenerItem(new OnClickListenerItem() {
                    @Override
                    public void onClickListener(String bean, EpoxyModel model) {
                        onClickListenerItem.onClickListener(bean, model);
                    }
                });
                models.add(model);
            } else if (list.get(i).getType() == 1) {
                list.get(i).getLive().setTime(list.get(i).getTime());
                list.get(i).getLive().setCompanyName(list.get(i).getCompanyName());
                list.get(i).getLive().setUserImg(list.get(i).getCompanyLogo());
                list.get(i).getLive().setUserName(list.get(i).getUserName());
                list.get(i).getLive().setUserImg(list.get(i).getUserImg());
                list.get(i).getLive().setUserId(list.get(i).getUserId());
                list.get(i).getLive().setPosition(list.get(i).getPosition());
                list.get(i).getLive().setCompanyLevel(list.get(i).getCompanyLevel());
                PersonalListBean.ContentPageBean.ListBean.LiveBean liveBean = list.get(i).getLive();
                DynamicLiveModel model = new DynamicLiveModel(liveBean, type);
                models.add(model);
            } else if (list.get(i).getType() == 3) {
                DynamicVideoModel model = new DynamicVideoModel(list.get(i), type);
                // As with text rows, the adapter-level video listener is looked up at tap time,
                // not when the model is built.
                model.setOnClickListenerItem(new OnClickListenerVideoItem() {
                    @Override
                    public void onClickListener(VideoPlayBean bean, EpoxyModel model) {
                        onClickListenerVideoItem.onClickListener(bean, model);
                    }
                });
                models.add(model);
            }else if (list.get(i).getType() == 4) {
                DynamicGoodModel model = new DynamicGoodModel(list.get(i), type);
                models.add(model);
            }
        }
        this.list = list;
        // Redraws every row, including those added by earlier setData calls, since models is never
        // trimmed here.
        notifyDataSetChanged();
    }

    /**
     * Receives the video bean and the tapped model whenever a video row is tapped. Set it before
     * rows can be tapped.
     */
    public OnClickListenerVideoItem onClickListenerVideoItem;

    public void setOnClickListenerVideoItem(OnClickListenerVideoItem onClickListener) {
        this.onClickListenerVideoItem = onClickListener;
    }

    public interface OnClickListenerVideoItem {
        public void onClickListener(VideoPlayBean bean, EpoxyModel model);
    }

    /**
     * Receives the dynamic id and the model when a text row's delete label is tapped. getPosition
     * can turn that model into its row index.
     */
    public OnClickListenerItem onClickListenerItem;

    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        this.onClickListenerItem = onClickListener;
    }

    public interface OnClickListenerItem {
        public void onClickListener(String bean, EpoxyModel model);
    }

    /**
     * Returns the adapter's own models list rather than a copy, so any change the caller makes to
     * it changes the adapter's contents.
     */
    public List<EpoxyModel<?>> getData() {
        return models;
    }

    /**
     * Delegates to Epoxy's getModelPosition, for callers holding a model from one of the listener
     * callbacks.
     */
    public int getPosition(EpoxyModel model) {
        return getModelPosition(model);
    }

    /**
     * Renders one text dynamic, either an article with a header image or a post with a photo grid,
     * plus its likes and comments. The like and comment handlers change data in place, so the
     * counts and lists stay with the bean if the row is rebound.
     */
    public static class DynamicTextModel extends EpoxyModelWithHolder<DynamicTextModel.DynamicTextModelViewHolder> {
        public DynamicsMainBean data;
        public OnClickListenerItem onClickListenerItem;
        public int postion;
        /**
         * Empty or non-empty, this string decides whether the avatar opens the profile screen and
         * whether the delete and time row is hidden. It is also handed to the comment and
         * like-avatar child models.
         */
        public String types;

        public DynamicTextModel(DynamicsMainBean data, String type) {
            this.data = data;
            this.types = type;
        }

        public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
            this.onClickListenerItem = onClickListener;
        }

        /**
         * Binds every view from data on each call and creates new child adapters each time, so a
         * recycled holder shows nothing left over from its previous row. The click handlers set
         * here capture this bind's holder and adapters.
         */
        @Override
        public void bind(@NonNull DynamicTextModelViewHolder holder) {
            holder.companyName.setText(data.getCompanyName());
            holder.user_name.setText(data.getUserName());
            holder.user_position.setText(data.getPosition());

            // companyLevel is used directly as the RatingBar's star rating.
            holder.companyLevel.setRating(data.getCompanyLevel());
            ImageUtil.setImageUrlNoCrop(holder.companyLogo, data.getUserImg());
            // An isZk of 0 shows the "no" variant of the header badge; any other value shows the
            // filled badge.
            if (data.getIsZk() == 0) {
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2_no);
            } else
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2);

            // A userSelfFlag of 1 shows the delete label; every other value hides it.
            if (data.getUserSelfFlag() == 1) {
                holder.tv_del.setVisibility(View.VISIBLE);
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
            // A data type of 1 uses the article block, with a title and one header image taken
            // from photos. Every other type uses the dynamic block, with a title and a
            // three-column photo grid. The two blocks are shown and hidden as a pair, so only one
            // is visible.
            if (data.getType() == 1) {
                holder.tv_name_title.setText(data.getTitle());
                // This hides tv_name, not tv_name_title, when the title is empty; the dynamic
                // branch makes it visible again.
                if (TextUtils.isEmpty(data.getTitle()))
                    holder.tv_name.setVisibility(View.GONE);
                // The header image is hidden when photos is empty and shown again otherwise.
                if (TextUtils.isEmpty(data.getPhotos()))
                    holder.image_header.setVisibility(View.GONE);
                else {
                    // The header image is loaded uncropped from the photos string as given, with
                    // no splitting by comma.
                    holder.image_header.setVisibility(View.VISIBLE);
                    ImageUtil.setImageUrlNoCrop(holder.image_header, data.getPhotos());
                }
                holder.lin_type_dynamic.setVisibility(View.GONE);
                holder.lin_type_article.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setText(data.getTitle());
                if (TextUtils.isEmpty(data.getTitle()))
                    holder.tv_name.setVisibility(View.GONE);
                else
                    holder.tv_name.setVisibility(View.VISIBLE);
                // The span size lookup from the Epoxy adapter lets a single-photo model span all
                // three columns, while multi-photo tiles take one column each.
                DynamicTextItemAdapter adapter = new DynamicTextItemAdapter();
                GridLayoutManager manager = new GridLayoutManager(holder.itemView.getContext(), 3);
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
                // The manager and the adapter are both given a span count of 3, so the spans the
                // models return match the grid's width.
                manager.setSpanCount(3);
                adapter.setSpanCount(3);
                holder.recyclerview.setLayoutManager(manager);
                holder.recyclerview.setAdapter(adapter);
                // This check also guards against null, since DynamicTextItemAdapter.setData calls
                // split on the string. With no photos the grid stays empty.
                if (!TextUtils.isEmpty(data.getPhotos()))
                    adapter.setData(data.getPhotos());
                holder.lin_type_dynamic.setVisibility(View.VISIBLE);
                holder.lin_type_article.setVisibility(View.GONE);
            }
            // Zero likes shows an empty label rather than "0"; for example, 3 shows "3".
            if (data.getDoThumbsNum() > 0) {
                holder.tv_thumbs_up.setText(data.getDoThumbsNum() + "");
            } else {
                holder.tv_thumbs_up.setText("");
            }
            // Like likes, zero comments shows an empty label rather than "0".
            if (data.getCommentNum() > 0) {
                holder.tv_comment.setText(data.getCommentNum() + "");
            } else {
                holder.tv_comment.setText("");
            }
            // getTimeAgo turns the stored time into a relative label, and + "" makes the result a
            // String for setText.
            holder.tv_timer.setText(GetTimeUtile.getTimeAgo(data.getTime()) + "");
            // Comments are stacked vertically, while like avatars fill a nine-column grid.
            holder.recyclerview_comment.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            holder.recyclerview_thumbsImgList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 9));

            // Both adapters are captured by the comment and like handlers below, so a later send
            // or like refreshes the child lists this bind created.
            DynamicTextCommentAdapter adapter = new DynamicTextCommentAdapter();
            ThumbsCommentAdapter adapter1 = new ThumbsCommentAdapter();
            // The dynamic's owner flag, chat id and the row's type string go to every comment and
            // like-avatar model, where the type string decides what an avatar tap opens.
            adapter.setData(data.getCommentList(), data.getDynamicId(), data.getUserSelfFlag(), data.getUserChatId(), types);
            adapter1.setData(data.getThumbsImgList(), data.getUserSelfFlag(), data.getUserChatId(), types);
            holder.recyclerview_comment.setAdapter(adapter);
            holder.recyclerview_thumbsImgList.setAdapter(adapter1);
            // Only article rows (type 1) open the detail screen on a row tap; taps on other rows
            // do nothing here.
            holder.itemView.setOnClickListener(view -> {
                if (data.getType() == 1) {
                    DynamicInfoActivity.Companion.open(holder.itemView.getContext(), "" + data.getDynamicId());
                }
            });
            // Opens an input dialog with the hint "Enter comment...". Sending closes the dialog
            // and posts the text with this dynamic's id.
            holder.lin_comment.setOnClickListener(view -> {
                DynamicInfoTextMsgDialog dialog = new DynamicInfoTextMsgDialog(holder.itemView.getContext(), R.style.dialog11,
                        "输入评论...");
                dialog.setmOnTextSendListener((msg, tipBoolen) -> {
                    dialog.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", msg);
                    map.put("dynamicId", data.getDynamicId());

                    // observeOn moves the result to the main thread because the success handler
                    // touches views. A failed request leaves the bean and the views as they were.
                    new Api().getInstanceGson().dynamicCommentSave(Util.encodeGson(map))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(baseResponse -> {
                                // Only code 200 changes local state. The new comment is built from
                                // the sent text, the current time and the poster's name, chat id
                                // and avatar returned in the result, so it appears without
                                // reloading the feed.
                                if (baseResponse.getCode() == 200) {
                                    data.getCommentList().add(new DynamicsMainBean.CommentListBean("" + data.getCompanyId(),
                                            msg,
                                            "",
                                            baseResponse.getResult().getUserName(),
                                            baseResponse.getResult().getUserChatId(),
                                            baseResponse.getResult().getUserImg(),
                                            new Date().getTime(),
                                            data.getUserId()));
                                    // The comment adapter's setData appends, so it is cleared
                                    // first. For example, 2 old comments plus the new one give 3
                                    // rows, not 5.
                                    adapter.clear();
                                    adapter.setData(data.getCommentList(), data.getDynamicId(), data.getUserSelfFlag(), data.getUserChatId(), types);
                                    // The count is raised locally after the server confirms, so 4
                                    // comments becomes 5 and the label shows "5".
                                    data.setCommentNum(data.getCommentNum() + 1);

                                    if (data.getCommentNum() > 0)
                                        holder.tv_comment.setText(data.getCommentNum() + "");
                                    // The same visibility rules used at bind time are applied
                                    // again, so a first comment reveals the comment block and its
                                    // outer container.
                                    if (data.getThumbsImgList().size() > 0) {
                                        holder.thumbsImgList.setVisibility(View.VISIBLE);
                                    } else
                                        holder.thumbsImgList.setVisibility(View.GONE);
                                    if (data.getCommentList().size() > 0) {
                                        holder.commentList.setVisibility(View.VISIBLE);
                                        holder.v_no_comment.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.commentList.setVisibility(View.GONE);
                                        holder.v_no_comment.setVisibility(View.GONE);
                                    }
                                    if (data.getThumbsImgList().size() > 0 || data.getCommentList().size() > 0) {
                                        holder.lin_thumbs_comment.setVisibility(View.VISIBLE);

                                    } else {
                                        holder.lin_thumbs_comment.setVisibility(View.GONE);
                                    }
                                }
                            }, throwable -> {
                            });
                });
                dialog.show();
            });

            // The company logo opens the profile screen only when types is non-empty; with an
            // empty types a tap does nothing.
            holder.companyLogo.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(types)) {
                    MainDataActivity.Companion.open(holder.companyLogo.getContext(), data.getUserId(), 0);
                }
            });


            // The like-avatar row shows only when there are likes. The comment list and
            // v_no_comment are shown or hidden together, and the outer container shows if either
            // list has items. For example, 0 likes and 2 comments leave thumbsImgList hidden and
            // the container visible.
            if (data.getThumbsImgList().size() > 0) {
                holder.thumbsImgList.setVisibility(View.VISIBLE);
            } else
                holder.thumbsImgList.setVisibility(View.GONE);
            if (data.getCommentList().size() > 0) {
                holder.commentList.setVisibility(View.VISIBLE);
                holder.v_no_comment.setVisibility(View.VISIBLE);
            } else {
                holder.commentList.setVisibility(View.GONE);
                holder.v_no_comment.setVisibility(View.GONE);
            }
            if (data.getThumbsImgList().size() > 0 || data.getCommentList().size() > 0) {
                holder.lin_thumbs_comment.setVisibility(View.VISIBLE);

            } else {
                holder.lin_thumbs_comment.setVisibility(View.GONE);
            }

            // A thumbsFlag of 0 draws the plain like icon; any other value draws the red one.
            if (data.getThumbsFlag() == 0)
                holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
            else
                holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);

            // Hands the dynamic id and this model to the wrapper set in MainAllAdapter.setData,
            // which forwards them to the adapter's onClickListenerItem.
            holder.tv_del.setOnClickListener(view -> {
                onClickListenerItem.onClickListener(data.getDynamicId(), this);
            });
            // A non-empty types hides the row holding the delete label and the time; this bind
            // never sets it back to visible.
            if (!TextUtils.isEmpty(types)) {
                holder.lin_c_del_time.setVisibility(View.GONE);
            }
            // Sends the dynamic id to the like endpoint on each tap and changes local state only
            // after a 200 reply.
            holder.lin_thumbs_up.setOnClickListener(view -> {
                Map<String, Object> map = new HashMap<>();
                map.put("dynamicId", data.getDynamicId());

                new Api().getInstanceGson().dynamicThumbs(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseResponse -> {
                            if (baseResponse.getCode() == 200) {
                                // Flips the flag and moves the count with it: flag 0 and count 3
                                // become flag 1 and count 4, and a second successful tap returns
                                // them to flag 0 and count 3.
                                if (data.getThumbsFlag() == 0) {
                                    data.setThumbsFlag(1);
                                    data.setDoThumbsNum(data.getDoThumbsNum() + 1);
                                } else {
                                    data.setDoThumbsNum(data.getDoThumbsNum() - 1);
                                    data.setThumbsFlag(0);
                                }
                                // After an unlike, entries whose chat id matches the one in the
                                // reply are removed from the avatar list. After a like, a new
                                // avatar entry is built from the reply's user fields and added.
                                if (data.getThumbsFlag() == 0) {
                                    for (int i = 0; i < data.getThumbsImgList().size(); i++) {
                                        if (data.getThumbsImgList().get(i).getUserChatId().equals(baseResponse.getResult().getUserChatId())) {
                                            data.getThumbsImgList().remove(i);
                                        }
                                    }
                                    // ThumbsCommentAdapter.setData clears its models first, so
                                    // passing the same changed list again replaces the avatars
                                    // instead of adding to them.
                                    adapter1.setData(data.getThumbsImgList(), data.getUserSelfFlag(), data.getUserChatId(), types);
                                    adapter1.notifyDataSetChanged();
                                    holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
                                } else {
                                    data.getThumbsImgList().add(new DynamicsMainBean.ThumbsImgListBean(baseResponse.getResult().getUserImg(),
                                            baseResponse.getResult().getUserChatId(),
                                            baseResponse.getResult().getUserName(),
                                            baseResponse.getResult().getUserId()));
                                    adapter1.setData(data.getThumbsImgList(), data.getUserSelfFlag(), data.getUserChatId(), types);
                                    adapter1.notifyDataSetChanged();

                                    holder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
                                }
                                // The like-avatar and container visibility and the count label are
                                // refreshed with the same rules as at bind time.
                                if (data.getThumbsImgList().size() > 0) {
                                    holder.thumbsImgList.setVisibility(View.VISIBLE);
                                } else
                                    holder.thumbsImgList.setVisibility(View.GONE);
                                if (data.getThumbsImgList().size() > 0 || data.getCommentList().size() > 0) {
                                    holder.lin_thumbs_comment.setVisibility(View.VISIBLE);

                                } else {
                                    holder.lin_thumbs_comment.setVisibility(View.GONE);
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

        /**
         * ButterKnife fills the annotated fields from the inflated item_dynamic_text_main view.
         * itemView keeps that view for its Context and for the row tap listener.
         */
        class DynamicTextModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.recyclerview_comment)
            RecyclerView recyclerview_comment;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;
            @BindView(R.id.companyLogo)
            ImageView companyLogo;
            @BindView(R.id.companyName)
            TextView companyName;
            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.tv_timer)
            TextView tv_timer;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.user_position)
            TextView user_position;
            @BindView(R.id.hasZkgx)
            ImageView hasZkgx;
            @BindView(R.id.companyLevel)
            RatingBar companyLevel;
            @BindView(R.id.lin_thumbs_up)
            View lin_thumbs_up;
            @BindView(R.id.lin_comment)
            View lin_comment;
            @BindView(R.id.tv_thumbs_up)
            TextView tv_thumbs_up;
            @BindView(R.id.tv_comment)
            TextView tv_comment;
            @BindView(R.id.image_thumbs_up)
            ImageView image_thumbs_up;
            @BindView(R.id.lin_thumbs_comment)
            View lin_thumbs_comment;
            @BindView(R.id.commentList)
            View commentList;
            @BindView(R.id.recyclerview_thumbsImgList)
            RecyclerView recyclerview_thumbsImgList;
            @BindView(R.id.thumbsImgList)
            View thumbsImgList;
            @BindView(R.id.v_no_comment)
            View v_no_comment;
            @BindView(R.id.tv_del)
            TextView tv_del;
            @BindView(R.id.lin_c_del_time)
            View lin_c_del_time;
            @BindView(R.id.tv_name_title)
            TextView tv_name_title;
            @BindView(R.id.image_header)
            ImageView image_header;
            @BindView(R.id.lin_type_dynamic)
            View lin_type_dynamic;
            @BindView(R.id.lin_type_article)
            View lin_type_article;

            @Override
            protected void bindView(View view) {
                itemView = view;
                ButterKnife.bind(this, view);
            }
        }

        @Override
        protected DynamicTextModelViewHolder createNewHolder() {
            return new DynamicTextModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // This layout must contain every id bound in DynamicTextModelViewHolder, because
            // ButterKnife fails the bind when a required view is missing.
            return R.layout.item_dynamic_text_main;

        }

    }


    /**
     * Builds one row per comment beneath a text dynamic. setData appends to the existing models,
     * so callers that refresh the list call clear first, as the comment send handler does.
     */
    public static class DynamicTextCommentAdapter extends EpoxyAdapter {
        public void clear() {
            models.clear();
        }

        /**
         * The dynamic id, owner flag, chat id and type string are shared by every comment model
         * built in this call.
         */
        public void setData(List<DynamicsMainBean.CommentListBean> list, String dynamicId, int userSelfFlag, String userChatId, String type) {
            for (int i = 0; i < list.size(); i++) {
                DynamicTextCommentModel model = new DynamicTextCommentModel(list.get(i), dynamicId, userSelfFlag, userChatId, type);
                models.add(model);
            }
            this.notifyDataSetChanged();
        }

        public static class DynamicTextCommentModel extends EpoxyModelWithHolder<DynamicTextCommentModel.DynamicTextCommentModelViewHolder> {
            public DynamicsMainBean.CommentListBean data;
            public String dynamicId;
            public int userSelfFlag;
            String userChatId;
            String type;

            public DynamicTextCommentModel(DynamicsMainBean.CommentListBean data, String dynamicId, int userSelfFlag, String userChatId, String type) {
                this.data = data;
                this.dynamicId = dynamicId;
                this.userSelfFlag = userSelfFlag;
                this.userChatId = userChatId;
                this.type = type;
            }

            @Override
            public void bind(@NonNull DynamicTextCommentModelViewHolder holder) {
                holder.tv_value.setText(data.getContent());
                // Util.time2 formats the comment's stored time for the label.
                holder.tv_time.setText(Util.time2(data.getTime()));

                ImageUtil.setImageUrlNoCrop(holder.companyLogo, data.getUserLogo());
                // With no reply target the label is just the commenter's name. Otherwise it reads
                // name, then "回复:" (reply), then the reply target's name.
                if (TextUtils.isEmpty(data.getReplyUserName()))
                    holder.tv_name.setText(data.getUserName() + "");
                else
                    holder.tv_name.setText(data.getUserName() + "回复:" + data.getReplyUserName());


                // A non-empty type opens the commenter's profile by user id; an empty type opens a
                // chat with the commenter's chat id and name.
                holder.companyLogo.setOnClickListener(view -> {
                    if (!TextUtils.isEmpty(type)) {
                        MainDataActivity.Companion.open(holder.companyLogo.getContext(), data.getUserId(), 0);
                    } else {
                        ChatActivity.open(holder.companyLogo.getContext(), data.getUserChatId(), data.getUserName());
                    }
                });
            }

            public class DynamicTextCommentModelViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.tv_value)
                TextView tv_value;
                @BindView(R.id.companyLogo)
                ImageView companyLogo;
                @BindView(R.id.tv_name)
                TextView tv_name;
                @BindView(R.id.tv_time)
                TextView tv_time;

                @Override
                protected void bindView(View view) {
                    itemView = view;
                    ButterKnife.bind(this, view);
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

            /**
             * Posts a comment and shows the server's message as a toast whatever the reply code. A
             * failed request shows nothing.
             */
            public static void commentSave(Map<String, Object> map) {
                new Api().getInstanceGson().dynamicCommentSave(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseResponse -> {
                            ToastUtil.show(baseResponse.getMessage());
                        }, throwable -> {
                        });
            }

        }
    }


    /**
     * Turns a comma-separated string of photo URLs into grid models for the text dynamic's photo
     * grid.
     */
    public static class DynamicTextItemAdapter extends EpoxyAdapter {
        public void clear() {
            this.models.clear();
        }

        public void setData(String liststr) {
            // Java's split drops trailing empty parts, so "a.jpg," yields one element and takes
            // the single-photo path. "a.jpg,b.jpg" yields two tile models, each carrying the full
            // string for the photo viewer.
            String[] list = liststr.split(",");
            for (int i = 0; i < list.length; i++) {
                if (list.length == 1) {
                    DynamicTextItem2Model model = new DynamicTextItem2Model(list[i]);
                    models.add(model);
                } else {
                    DynamicTextItemModel model = new DynamicTextItemModel(list[i], liststr);
                    models.add(model);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Draws one square tile in a multi-photo grid. It keeps the whole comma string so a tap
         * can open the viewer on all photos.
         */
        public static class DynamicTextItemModel extends EpoxyModelWithHolder<DynamicTextItemModel.DynamicTextModelItemViewHolder> {
            public String data;
            public String split;
            /**
             * The measured tile width is cached here; 0 means it has not been measured yet.
             */
            public int width = 0;

            public DynamicTextItemModel(String data, String split) {
                this.data = data;
                this.split = split;
            }

            @Override
            public void bind(@NonNull DynamicTextModelItemViewHolder holder) {
                ViewGroup.LayoutParams pa = holder.image.getLayoutParams();
                // Once the width is known it is used for both sides, making the tile square before
                // the image loads. The query appended to the URL asks for a resized image 300
                // pixels wide.
                if (width != 0) {
                    pa.width = width;
                    pa.height = width;
                    holder.image.setLayoutParams(pa);
                    ImageUtil.setImageUrl(holder.image, data + "?x-oss-process=image/resize,w_300");
                } else {
                    // On the first bind the view has not been laid out, so the work is posted to
                    // run after layout, when getMeasuredWidth returns the real width.
                    holder.image.post(new Runnable() {
                        @Override
                        public void run() {
                            width = holder.image.getMeasuredWidth();
                            pa.width = width;
                            pa.height = width;
                            holder.image.setLayoutParams(pa);
                            ImageUtil.setImageUrl(holder.image, data + "?x-oss-process=image/resize,w_300");
                        }
                    });
                }
                // The full photo list is rebuilt from the comma string on each tap, and the viewer
                // opens at this tile's URL.
                holder.image.setOnClickListener(view -> {
                    String[] lst = split.split(",");
                    List<PhotoBean> list = new ArrayList<>();

                    for (int i = 0; i < lst.length; i++) {
                        list.add(new PhotoBean(lst[i], true));
                    }
                    PhotoViewActivity.Companion.open(holder.image.getContext(), list, data);
                });
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(View view) {
                    itemView = view;
                    ButterKnife.bind(this, view);
                }
            }

            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item;
            }

        }

        /**
         * Draws a lone photo uncropped, with no square sizing, and spans the full grid width
         * through getSpanSize.
         */
        public static class DynamicTextItem2Model extends EpoxyModelWithHolder<DynamicTextItem2Model.DynamicTextModelItemViewHolder> {
            public String data;

            public DynamicTextItem2Model(String data) {
                this.data = data;
            }

            /**
             * A tap opens the photo viewer with a one-item list holding this photo.
             */
            @Override
            public void bind(@NonNull DynamicTextModelItemViewHolder holder) {
                ImageUtil.setImageUrlNoCrop(holder.image, data + "?x-oss-process=image/resize,w_300");
                holder.image.setOnClickListener(view -> {
                    List<PhotoBean> list = new ArrayList<>();
                    list.add(new PhotoBean(data, true));
                    PhotoViewActivity.Companion.open(holder.image.getContext(), list, data);
                });
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(View view) {
                    itemView = view;
                    ButterKnife.bind(this, view);
                }
            }

            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_dynamic_text_item2;
            }

            @Override
            public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                return totalSpanCount;
            }

        }
    }

    /**
     * Builds the like-avatar grid. Unlike the other child adapters here, setData clears first, so
     * each call replaces the avatars.
     */
    public static class ThumbsCommentAdapter extends EpoxyAdapter {
        public void clear() {
            models.clear();
        }

        public void setData(List<DynamicsMainBean.ThumbsImgListBean> list, int userSelfFlag, String userChatId, String type) {
            clear();
            for (int i = 0; i < list.size(); i++) {
                ThumbsCommentModel model = new ThumbsCommentModel(list.get(i), userSelfFlag, userChatId, type);
                models.add(model);
            }
            this.notifyDataSetChanged();
        }

        /**
         * Draws one like avatar as a square tile, sized the same way as the photo tiles.
         */
        public static class ThumbsCommentModel extends EpoxyModelWithHolder<ThumbsCommentModel.DynamicTextCommentModelViewHolder> {
            public DynamicsMainBean.ThumbsImgListBean data;
            int userSelfFlag;
            String userChatId;
            public int width = 0;
            public int widthGoods = 0;
            /**
             * Caches the measured avatar width; 0 means it has not been measured yet.
             */
            public int widthThumbs = 0;
            String type;

            public ThumbsCommentModel(DynamicsMainBean.ThumbsImgListBean data, int userSelfFlag, String userChatId, String type) {
                this.data = data;
                this.userSelfFlag = userSelfFlag;
                this.userChatId = userChatId;
                this.type = type;
            }

            @Override
            public void bind(@NonNull DynamicTextCommentModelViewHolder holder) {
                ViewGroup.LayoutParams pa = holder.image.getLayoutParams();
                // If the width is known it is applied at once; otherwise it is measured after
                // layout, and width equals height gives a square avatar.
                if (widthThumbs != 0) {
                    pa.width = widthThumbs;
                    pa.height = widthThumbs;
                    holder.image.setLayoutParams(pa);
                    ImageUtil.setImageUrl(holder.image, data.getUserImg());
                } else {
                    holder.image.post(new Runnable() {
                        @Override
                        public void run() {
                            widthThumbs = holder.image.getMeasuredWidth();
                            pa.width = widthThumbs;
                            pa.height = widthThumbs;
                            holder.image.setLayoutParams(pa);
                            ImageUtil.setImageUrl(holder.image, data.getUserImg());
                        }
                    });
                }
                // A non-empty type opens the liker's profile by user id; an empty type opens a
                // chat with the liker.
                holder.image.setOnClickListener(view -> {
                    if (!TextUtils.isEmpty(type)) {
                        MainDataActivity.Companion.open(holder.image.getContext(), data.getUserId(), 0);
                    } else {
                        ChatActivity.open(holder.image.getContext(), data.getUserChatId(), data.getUserName());
                    }
                });
            }

            public class DynamicTextCommentModelViewHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(View view) {
                    itemView = view;
                    ButterKnife.bind(this, view);
                }
            }

            @Override
            protected DynamicTextCommentModelViewHolder createNewHolder() {
                return new DynamicTextCommentModelViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                // Shares the photo tile layout, which supplies the image id bound above.
                return R.layout.item_dynamic_text_item;
            }

        }
    }

    /**
     * Draws a live-room row, and a tap on the cover enters the room by one of four paths. It
     * always spans the full grid width.
     */
    public static class DynamicLiveModel extends EpoxyModelWithHolder<DynamicLiveModel.DynamicLiveModelViewHolder> {
        public PersonalListBean.ContentPageBean.ListBean.LiveBean data;
        public String types;

        public DynamicLiveModel(PersonalListBean.ContentPageBean.ListBean.LiveBean data, String types) {
            this.data = data;
            this.types = types;
        }

        @Override
        public void bind(@NonNull DynamicLiveModelViewHolder holder) {
            // The cover URL gets the same 300-pixel-wide resize query as the photo tiles.
            ImageUtil.setImageUrl(holder.image, data.getPhoto() + "?x-oss-process=image/resize,w_300");

            holder.companyName.setText(data.getCompanyName());
            holder.user_name.setText(data.getUserName());
            holder.user_position.setText(data.getPosition());

            holder.companyLevel.setRating(data.getCompanyLevel());
            ImageUtil.setImageUrlNoCrop(holder.companyLogo, data.getUserImg());
            if (data.getHasZkgx() == 0) {
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2_no);
            } else
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2);

            holder.tv_name.setText(data.getTitle());
            // The live bean's status value is loaded as the live_type badge image.
            ImageUtil.setImageUrlNoCrop(holder.live_type, data.getStatus());
            // throttleFirst keeps only the first tap in each one-second window, so a quick double
            // tap sends one request.
            RxView.clicks(holder.image).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                Map<String, Object> map = new HashMap<>();
                map.put("roomId", data.getRoomId() + "");
                // The view request carries the room id as a string. Its result decides whether the
                // viewer owns the room.
                new Api().getInstanceGson().liveView(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(body -> {
                            // For their own room, the viewer's live info decides the next screen:
                            // type 0 starts a broadcast through openLive, and any other type opens
                            // the announcement screen.
                            if (body.getResult().getSelfFlag() == 1) {// own room
                                new Api().getInstanceGson().liveInfo().observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(baseResponse -> {
                                            if (baseResponse.getCode() == 200) {
                                                if (baseResponse.getResult().getType() == 0) {
                                                    openLive(holder.itemView.getContext());
                                                } else {
                                                    // The casts to Activity here and below require the
                                                    // row's Context to be an Activity.
                                                    LiveAnnouncementActivity.Companion.open((Activity) holder.itemView.getContext(), baseResponse.getResult());
                                                }
                                            }
                                        }, ResponseThrowable -> {

                                        });
                            } else {
                                // For someone else's room, a status of "2" opens the announcement
                                // player; any other status opens the live player.
                                if ("2".equals(body.getResult().getStatus())) {
                                    LiveAnnouncementPlayActivity.Companion.open((Activity) holder.image.getContext(), body.getResult(), data.getRoomId());
                                } else {
                                    LivePlayActivity.open(holder.image.getContext(), body.getResult(), data.getRoomId());
                                }
                            }
                        }, ResponseThrowable -> {
                        });
            }, Throwable -> {
            });
        }

        /**
         * Requests a new broadcast and opens LiveActivity with the result only on code 200. A
         * failure does nothing.
         */
        public void openLive(Context context) {
            new Api().getInstanceGson().liveOpen()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        if (baseResponse.getCode() == 200) {
                            LiveActivity.open(context, baseResponse.getResult());
                        }
                    }, ResponseThrowable -> {

                    });
        }

        public class DynamicLiveModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.image)
            AppCompatImageView image;
            @BindView(R.id.companyLogo)
            ImageView companyLogo;
            @BindView(R.id.companyName)
            TextView companyName;
            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.user_position)
            TextView user_position;
            @BindView(R.id.hasZkgx)
            ImageView hasZkgx;
            @BindView(R.id.companyLevel)
            RatingBar companyLevel;
            @BindView(R.id.live_type)
            ImageView live_type;

            @Override
            protected void bindView(View view) {
                itemView = view;
                ButterKnife.bind(this, view);
            }
        }

        @Override
        protected DynamicLiveModelViewHolder createNewHolder() {
            return new DynamicLiveModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_live_main;

        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }

    }

    /**
     * Draws a video row from the whole feed entry. A tap goes to the adapter's video listener
     * through the wrapper set in setData.
     */
    public static class DynamicVideoModel extends EpoxyModelWithHolder<DynamicVideoModel.DynamicVideoModelViewHolder> {
        public PersonalListBean.ContentPageBean.ListBean data;
        public OnClickListenerVideoItem onClickListenerVideoItem;
        public String type;

        public DynamicVideoModel(PersonalListBean.ContentPageBean.ListBean data, String type) {
            this.data = data;
            this.type = type;
        }

        @Override
        public void bind(@NonNull DynamicVideoModelViewHolder holder) {
            // The cover comes from the nested video bean and gets the same 300-pixel resize query.
            ImageUtil.setImageUrl(holder.image, data.getVideo().getPhoto() + "?x-oss-process=image/resize,w_300");

            holder.companyName.setText(data.getCompanyName());
            holder.user_name.setText(data.getUserName());
            holder.user_position.setText(data.getPosition());

            holder.companyLevel.setRating(data.getCompanyLevel());
            ImageUtil.setImageUrlNoCrop(holder.companyLogo, data.getUserImg());
            if (data.getHasZkgx() == 0) {
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2_no);
            } else
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2);

            holder.tv_name.setText(data.getVideo().getName());
            holder.companyLogo.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(type)) {
                    MainDataActivity.Companion.open(holder.companyLogo.getContext(), "" + data.getUserId(), 0);
                }
            });
            holder.tv_title.setText(data.getVideo().getName());
            // If the view count text already contains "播放量" (plays), "暂无" (none yet) is shown
            // instead. Otherwise the suffix is added, so "120" shows "120播放量".
            if (data.getVideo().getViewNum().contains("播放量"))
                holder.tv_play_count.setText("暂无");
            else
                holder.tv_play_count.setText(data.getVideo().getViewNum() + "播放量");
            // If the collect count text already contains "赞" (likes), the label is left empty.
            // Otherwise "35" shows "35赞".
            if (data.getVideo().getCollectNum().contains("赞")) {
                holder.tv_z_count.setText("");
            } else {
                holder.tv_z_count.setText(data.getVideo().getCollectNum() + "赞");
            }
            // Passes the nested video bean, not the whole entry, and this model to the listener.
            holder.itemView.setOnClickListener(view -> {
                onClickListenerVideoItem.onClickListener(data.getVideo(), this);
            });
        }

        public class DynamicVideoModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.image)
            AppCompatImageView image;
            @BindView(R.id.companyLogo)
            ImageView companyLogo;
            @BindView(R.id.companyName)
            TextView companyName;
            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_play_count)
            TextView tv_play_count;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.user_position)
            TextView user_position;
            @BindView(R.id.hasZkgx)
            ImageView hasZkgx;
            @BindView(R.id.companyLevel)
            RatingBar companyLevel;
            @BindView(R.id.tv_z_count)
            TextView tv_z_count;

            @Override
            protected void bindView(View view) {
                itemView = view;
                ButterKnife.bind(this, view);
            }
        }

        @Override
        protected DynamicVideoModelViewHolder createNewHolder() {
            return new DynamicVideoModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_video_main;

        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }

        /**
         * Called from MainAllAdapter.setData with a wrapper around the adapter's video listener.
         */
        public void setOnClickListenerItem(OnClickListenerVideoItem onClickListener) {
            this.onClickListenerVideoItem = onClickListener;
        }
    }

    /**
     * Draws a goods post: the author header, a fixed caption and a three-column grid of product
     * tiles. It always spans the full width.
     */
    public static class DynamicGoodModel extends EpoxyModelWithHolder<DynamicGoodModel.DynamicGoodModelViewHolder> {
        public PersonalListBean.ContentPageBean.ListBean data;
        public String type;
        public DynamicGoodModel(PersonalListBean.ContentPageBean.ListBean data, String type) {
            this.data = data;
            this.type=type;
        }

        @Override
        public void bind(@NonNull DynamicGoodModelViewHolder holder) {

            holder.companyName.setText(data.getCompanyName());
            holder.user_name.setText(data.getUserName());
            holder.user_position.setText(data.getPosition());

            holder.companyLevel.setRating(data.getCompanyLevel());
            ImageUtil.setImageUrlNoCrop(holder.companyLogo, data.getUserImg());
            if (data.getHasZkgx() == 0) {
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2_no);
            } else
                holder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2);

            // The caption is fixed text rather than a field of data.
            holder.tv_name.setText( "亲，这是我家的新产品，欢迎选购，么么哒！");

            // A new grid and adapter are built on each bind, so a recycled holder never keeps
            // another row's products.
            holder.recyclerview.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
            GoodsItemAdapter adapter_img = new GoodsItemAdapter();
            adapter_img.setData(data.getGoods());
            holder.recyclerview.setAdapter(adapter_img);
            // The type icon is always the shop icon for these rows.
            holder.image_type.setImageResource(R.mipmap.icon_follow_data_shop);
            holder.companyLogo.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(type)) {
                    MainDataActivity.Companion.open(holder.companyLogo.getContext(),  ""+data.getUserId(), 0);
                }
            });
        }

        public class DynamicGoodModelViewHolder extends EpoxyHolder {
            View itemView;

            @BindView(R.id.image_type)
            ImageView image_type;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;
            @BindView(R.id.companyLogo)
            ImageView companyLogo;
            @BindView(R.id.companyName)
            TextView companyName;
            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.user_position)
            TextView user_position;
            @BindView(R.id.hasZkgx)
            ImageView hasZkgx;
            @BindView(R.id.companyLevel)
            RatingBar companyLevel;

            @Override
            protected void bindView(View view) {
                itemView = view;
                ButterKnife.bind(this, view);
            }
        }

        @Override
        protected DynamicGoodModelViewHolder createNewHolder() {
            return new DynamicGoodModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_dynamic_goods_main;

        }
        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }
    }

    /**
     * Builds the product tiles for a goods post. setData appends, so it expects a fresh adapter,
     * as DynamicGoodModel.bind creates on every bind.
     */
    public static class GoodsItemAdapter extends EpoxyAdapter {
        public void clear() {
            models.clear();
        }

        public void setData(List<PersonalListBean.ContentPageBean.ListBean.GoodsBean> list) {
            for (int i = 0; i < list.size(); i++) {
                GoodsItemModel model = new GoodsItemModel(list.get(i));
                models.add(model);
            }
            notifyDataSetChanged();
        }

        /**
         * Draws one square product tile. A tap opens the product's detail screen.
         */
        public static class GoodsItemModel extends EpoxyModelWithHolder<GoodsItemModel.GoodsItemModelHolder> {
            public PersonalListBean.ContentPageBean.ListBean.GoodsBean data;
            public int width = 0;
            public int widthGoods = 0;
            public int widthThumbs = 0;

            public GoodsItemModel(PersonalListBean.ContentPageBean.ListBean.GoodsBean data) {
                this.data = data;
            }

            @Override
            public void bind(@NonNull GoodsItemModelHolder holder) {
                ViewGroup.LayoutParams pa = holder.image.getLayoutParams();
                // Same square sizing as the other tiles: widthGoods caches the measured width, and
                // until it is known the sizing waits for layout.
                if (widthGoods != 0) {
                    pa.width = widthGoods;
                    pa.height = widthGoods;
                    holder.image.setLayoutParams(pa);
                    ImageUtil.setImageUrl(holder.image, data.getPhoto());
                } else {
                    holder.image.post(new Runnable() {
                        @Override
                        public void run() {
                            widthGoods = holder.image.getMeasuredWidth();
                            pa.width = widthGoods;
                            pa.height = widthGoods;
                            holder.image.setLayoutParams(pa);
                            ImageUtil.setImageUrl(holder.image, data.getPhoto());
                        }
                    });
                }
                // The numeric goods id is passed as a String by appending "".
                holder.image.setOnClickListener(view -> {
                    ProductDetailsActivity.Companion.open(holder.image.getContext(), data.getGoodsId() + "");
                });
            }

            public class GoodsItemModelHolder extends EpoxyHolder {
                View itemView;
                @BindView(R.id.image)
                AppCompatImageView image;

                @Override
                protected void bindView(View view) {
                    itemView = view;
                    ButterKnife.bind(this, view);
                }
            }

            @Override
            protected GoodsItemModelHolder createNewHolder() {
                return new GoodsItemModelHolder();
            }

            @Override
            protected int getDefaultLayout() {
                // Shares the photo tile layout, whose image id is the only view bound.
                return R.layout.item_dynamic_text_item;
            }

        }
    }


}

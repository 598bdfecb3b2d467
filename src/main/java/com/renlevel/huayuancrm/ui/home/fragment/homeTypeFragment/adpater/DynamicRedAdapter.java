/*
 * Builds a feed of posts with Epoxy. The outer adapter turns each DynamicsMainBean into a
 * DynamicTextModel, whose bind fills a card and wires its actions. Three nested adapters render
 * the post's comments, its liker avatars and its photo grid inside that card. The outer model
 * creates those nested adapters in bind, and its like, comment and follow handlers post through
 * Api, then on the main thread change the same bean in place and refresh the card's views
 * directly. Two static widths are shared by every photo and avatar model: the first model laid out
 * measures its view, and later binds reuse that size. Deletion goes through the static
 * OnClickListenerItem, which must be set before a delete view is tapped.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.GetTimeUtile;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.views.DynamicInfoTextMsgDialog;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;
import com.renlevel.huayuancrm.ui.shopData.MainDataActivity;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRedAdapter extends EpoxyAdapter {
    /**
     * Square side in pixels for multi-photo grid cells, shared by every DynamicTextItemModel in
     * every adapter. Zero means not yet measured, so the next bind measures its view after layout
     * and stores the result here.
     */
    public static int width = 0;
    /**
     * Same idea as width but for liker avatars in ThumbsCommentModel. It is filled by the first
     * avatar that gets laid out and reused by every later bind.
     */
    public static int widthThumbs = 0;

    public DynamicRedAdapter() {

    }

    /**
     * Only empties the model list and sends no notification, so a caller must follow with setData
     * or a notify call before the list redraws.
     */
    public void clear() {
        models.clear();
    }

    /**
     * Static, so one listener is shared by all instances. DynamicTextModel is a static nested
     * class and reads it here when its delete view is tapped. It stays null until
     * setOnClickListenerItem runs.
     */
    public static OnClickListenerItem onClickListenerItem;


    /**
     * Appends one model per bean after the existing models, so calling it for each page extends
     * the feed; call clear first to replace the feed instead. The whole list is redrawn even when
     * the given list is empty.
     */
    public void setData(List<DynamicsMainBean> list) {
        for (int i = 0; i < list.size(); i++) {
            DynamicTextModel model = new DynamicTextModel(list.get(i));
            models.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the static field through this, so the most recent call wins for every instance of the
     * adapter.
     */
    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    /**
     * Returns the adapter's live model list, not a copy, so changes made through it change what
     * the adapter shows.
     */
    public List<EpoxyModel<?>> getData() {
        return models;
    }


    /**
     * Lets a caller map a model, such as the one handed to OnClickListenerItem, back to its
     * current adapter position.
     */
    public int getPosition(EpoxyModel model) {
        return getModelPosition(model);
    }

    /**
     * One post card. The bean is held by reference, so the like, comment and follow handlers
     * change it in place and a later rebind shows the updated counts and flags.
     */
    public static class DynamicTextModel extends EpoxyModelWithHolder<DynamicTextModel.DynamicTextModelViewHolder> {
        public DynamicsMainBean data;
        public int postion;

        public DynamicTextModel(DynamicsMainBean data) {
            this.data = data;
        }

        /**
         * Every view is set on each bind, usually for both outcomes of a condition, because
         * holders are recycled and would otherwise keep another post's state.
         */
        @Override
        public void bind(DynamicTextModelViewHolder viewHolder) {
            viewHolder.companyName.setText(data.getCompanyName());
            viewHolder.user_name.setText(data.getUserName());
            viewHolder.user_position.setText(data.getPosition());
            viewHolder.companyLevel.setRating(data.getCompanyLevel());


            // The logo is loaded only when an image URL is present; with an empty URL the view
            // keeps whatever it showed before.
            if (!TextUtils.isEmpty(data.getUserImg())) {
                ImageUtil.setImageUrlNoCrop(viewHolder.companyLogo, data.getUserImg());
            }

            // A value of 0 picks the "_no" badge; any other value picks the plain badge.
            if (data.getIsZk() == 0) {
                viewHolder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2_no);
            } else {
                viewHolder.hasZkgx.setImageResource(R.mipmap.icon_live_type_header2);
            }
            // Only a flag of exactly 1 shows the delete view; any other value hides it.
            if (data.getUserSelfFlag() == 1) {
                viewHolder.tv_del.setVisibility(View.VISIBLE);// 是否显示删除
            } else {
                viewHolder.tv_del.setVisibility(View.GONE);// 是否显示删除
            }

            // Type 1 is shown as an article, with a title and one cover image in the article
            // layout. Any other type is shown as a dynamic, with its text and a photo grid in the
            // dynamic layout.
            if (data.getType() == 1) { // 文章
                viewHolder.tv_name_title.setText(data.getTitle()); // 标题
                if (TextUtils.isEmpty(data.getTitle())) {
                    viewHolder.tv_name.setVisibility(View.GONE);
                }
                // The cover is hidden when there is no photo URL and shown again otherwise, so a
                // recycled card gets the right state.
                if (TextUtils.isEmpty(data.getPhotos())) {
                    viewHolder.image_header.setVisibility(View.GONE);
                } else {
                    viewHolder.image_header.setVisibility(View.VISIBLE);
                }
                ImageUtil.setImageUrlNoCrop(viewHolder.image_header, data.getPhotos()); // 封面
                viewHolder.lin_type_dynamic.setVisibility(View.GONE);
                viewHolder.lin_type_article.setVisibility(View.VISIBLE);
            } else { // 动态
                viewHolder.tv_name.setText(data.getTitle());  // 内容
                if (TextUtils.isEmpty(data.getTitle())) {
                    viewHolder.tv_name.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_name.setVisibility(View.VISIBLE);
                }
                // A new nested adapter and a 3-column grid are built on every bind. The span
                // lookup lets a lone photo (DynamicTextItem2Model) take all three columns, while
                // each photo in a larger set takes one column.
                DynamicTextItemAdapter adapter = new DynamicTextItemAdapter();
                GridLayoutManager manager = new GridLayoutManager(viewHolder.itemView.getContext(), 3);
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
                manager.setSpanCount(3);
                adapter.setSpanCount(3);
                viewHolder.recyclerview.setLayoutManager(manager);
                viewHolder.recyclerview.setAdapter(adapter);
                // The nested setData splits this string on commas, so it is called only when
                // photos exist; without photos the grid stays empty.
                if (!TextUtils.isEmpty(data.getPhotos()))
                    adapter.setData(data.getPhotos());

                viewHolder.lin_type_dynamic.setVisibility(View.VISIBLE);
                viewHolder.lin_type_article.setVisibility(View.GONE);
            }

            // A count of zero or less shows blank text rather than "0"; for example, 3 shows "3".
            if (data.getDoThumbsNum() > 0) {
                viewHolder.tv_thumbs_up.setText("" + data.getDoThumbsNum());
            } else {
                viewHolder.tv_thumbs_up.setText("");
            }
            if (data.getCommentNum() > 0) {
                viewHolder.tv_comment.setText("" + data.getCommentNum());
            } else {
                viewHolder.tv_comment.setText("");
            }

            // The post time is shown as text from GetTimeUtile.getTimeAgo.
            viewHolder.tv_timer.setText("" + GetTimeUtile.getTimeAgo(data.getTime()));
            viewHolder.recyclerview_comment.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext()));
            // The avatar row uses 9 columns, so up to nine likers fit on one line before it wraps.
            viewHolder.recyclerview_thumbsImgList.setLayoutManager(new GridLayoutManager(viewHolder.itemView.getContext(), 9));

            // Both nested adapters are captured by the click lambdas below, so later handlers
            // update the lists created by this bind.
            DynamicTextCommentAdapter adapter = new DynamicTextCommentAdapter();
            ThumbsCommentAdapter adapter1 = new ThumbsCommentAdapter();
            adapter.setData(data.getCommentList(), data.getDynamicId(), data.getUserSelfFlag(), data.getUserChatId());
            adapter1.setData(data.getThumbsImgList(), data.getUserSelfFlag(), data.getUserChatId());
            viewHolder.recyclerview_comment.setAdapter(adapter);
            viewHolder.recyclerview_thumbsImgList.setAdapter(adapter1);

            // Only article cards open DynamicInfoActivity, with the id as a string; a tap on a
            // dynamic card's body does nothing.
            viewHolder.itemView.setOnClickListener(v -> {
                if (data.getType() == 1) {////跳转
                    DynamicInfoActivity.Companion.open(viewHolder.itemView.getContext(), "" + data.getDynamicId());
                }
            });

            // Opens a text dialog. Its send callback closes the dialog and posts the text with the
            // post id. On a 200 response the comment is appended locally, so the feed is not
            // reloaded.
            viewHolder.lin_comment.setOnClickListener(view -> {
                DynamicInfoTextMsgDialog msgDialog2 = new DynamicInfoTextMsgDialog(viewHolder.itemView.getContext(), R.style.dialog, "输入评论...");
                msgDialog2.setmOnTextSendListener((msg, tag) -> {
                            msgDialog2.dismiss();
                            Map<String, Object> map = new HashMap<>();
                            map.put("content", msg);
                            map.put("dynamicId", data.getDynamicId());
                            //// 评论
                            Api api = new Api();
                            api.getInstanceGson().dynamicCommentSave(Util.encodeGson(map))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(res -> {
                                            // Only code 200 changes the card. Other codes and
                                            // errors leave it as it was and show no message.
                                            if(res.getCode() == 200){
                                                // The new comment takes its author name, chat id and
                                                // image from the response result and the current
                                                // time in milliseconds, and is added to the bean's
                                                // own list, which the card shares.
                                                data.getCommentList().add(new DynamicsMainBean.CommentListBean("" + data.getCompanyId(), msg, "", res.getResult().getUserName(), res.getResult().getUserChatId(), res.getResult().getUserImg(), new Date().getTime(), data.getUserId()));
                                                // DynamicTextCommentAdapter.setData appends without
                                                // clearing, so the clear is needed. Without it, 2
                                                // existing comments plus the new one would give 5
                                                // rows instead of 3.
                                                adapter.clear();
                                                adapter.setData(data.getCommentList(), data.getDynamicId(), data.getUserSelfFlag(), data.getUserChatId());
                                                // The count is raised only after the server accepts
                                                // the comment; for example, 4 becomes 5 and is shown
                                                // at once.
                                                data.setCommentNum(data.getCommentNum() + 1);
                                                if (data.getCommentNum() > 0) {
                                                    viewHolder.tv_comment.setText("" + data.getCommentNum());
                                                }
                                                // This repeats the section visibility rules from the
                                                // end of bind, because the card is not rebound after
                                                // a new comment.
                                                if (data.getThumbsImgList().size() > 0) {
                                                    viewHolder.thumbsImgList.setVisibility(View.VISIBLE);
                                                } else {
                                                    viewHolder.thumbsImgList.setVisibility(View.GONE);
                                                }
                                                if (data.getCommentList().size() > 0) {
                                                    viewHolder.commentList.setVisibility(View.VISIBLE);
                                                    viewHolder.v_no_comment.setVisibility(View.VISIBLE);
                                                } else {
                                                    viewHolder.commentList.setVisibility(View.GONE);
                                                    viewHolder.v_no_comment.setVisibility(View.GONE);
                                                }

                                                if (data.getThumbsImgList().size() > 0 || data.getCommentList().size() > 0) {
                                                    viewHolder.lin_thumbs_comment.setVisibility(View.VISIBLE);
                                                } else {
                                                    viewHolder.lin_thumbs_comment.setVisibility(View.GONE);
                                                }
                                        }
                                    }, error -> {
                                    });
                        }
                );
                msgDialog2.show();
            });

            // A flag of 0 means not followed and shows the red follow icon; any other value shows
            // the "_n" icon.
            if (data.getFollowFlag() == 0) { // 是否关注 0: 未关注    1：已关注
                viewHolder.lin_item_classify.setImageResource(R.mipmap.icon_guan_red_classify);
            } else {
                viewHolder.lin_item_classify.setImageResource(R.mipmap.icon_guan_red_classify_n);
            }

            // The same request is sent whether the author is followed or not. On 200 the local
            // flag flips and the icon follows it; otherwise the server's message is shown as a
            // toast.
            viewHolder.lin_item_classify.setOnClickListener(view -> {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", data.getUserId());
                Api api = new Api();
                api.getInstanceGson().personalCollect(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 200) {
                                // The flag flips between 0 and 1; for example, 0 becomes 1, and
                                // any non-zero value becomes 0.
                                data.setFollowFlag(data.getFollowFlag() == 0 ? 1 : 0);
                                if (data.getFollowFlag() == 0) {
                                    viewHolder.lin_item_classify.setImageResource(R.mipmap.icon_guan_red_classify);
                                } else {
                                    viewHolder.lin_item_classify.setImageResource(R.mipmap.icon_guan_red_classify_n);
                                }
                            } else {
                                ToastUtil.show(response.getMessage());
                            }
                        }, error -> {
                        });
            });

            // Tapping the author's image opens MainDataActivity for the author's user id, with a 0
            // argument.
            viewHolder.companyLogo.setOnClickListener(v -> {
                MainDataActivity.Companion.open(viewHolder.lin_item_classify.getContext(), data.getUserId(), 0);
            });


            // The liker row shows only when someone has liked the post, and the comment list and
            // v_no_comment show or hide together. The whole block is hidden when both lists are
            // empty.
            if (data.getThumbsImgList().size() > 0) {
                viewHolder.thumbsImgList.setVisibility(View.VISIBLE);
            } else {
                viewHolder.thumbsImgList.setVisibility(View.GONE);
            }
            if (data.getCommentList().size() > 0) {
                viewHolder.commentList.setVisibility(View.VISIBLE);
                viewHolder.v_no_comment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentList.setVisibility(View.GONE);
                viewHolder.v_no_comment.setVisibility(View.GONE);
            }
            if (data.getThumbsImgList().size() > 0 || data.getCommentList().size() > 0) {
                viewHolder.lin_thumbs_comment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lin_thumbs_comment.setVisibility(View.GONE);
            }
            // A flag of 0 shows the plain thumbs icon; any other value shows the red one.
            if (data.getThumbsFlag() == 0) {// 是否已点赞。 1：已点赞  0：未点赞
                viewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
            } else {
                viewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
            }
            // Passes the post id and this model to the static listener, which decides how to
            // remove the card. The listener must have been set, because it is called without a
            // null check.
            viewHolder.tv_del.setOnClickListener(view -> {
                onClickListenerItem.onClickListener(data.getDynamicId(), this);
            });
            // Sends one request for both like and unlike. On 200 the local flag decides the
            // direction. Going from unliked to liked adds one to the count and appends an avatar
            // built from the response. Going from liked to unliked subtracts one and removes
            // entries that match the response.
            viewHolder.lin_thumbs_up.setOnClickListener(view -> {
                Map<String, Object> map = new HashMap<>();
                map.put("dynamicId", data.getDynamicId());
                Api api = new Api();
                api.getInstanceGson().dynamicThumbs(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 200) {
                                if (data.getThumbsFlag() == 0) // 是否已点赞。 1：已点赞  0：未点赞
                                {
                                    data.setThumbsFlag(1);
                                    // For example, 3 likes become 4 and the flag becomes 1.
                                    data.setDoThumbsNum(data.getDoThumbsNum() + 1);//点赞数
                                }else {
                                    data.setDoThumbsNum(data.getDoThumbsNum() - 1);//点赞数
                                    data.setThumbsFlag(0);
                                }
                                if (data.getThumbsFlag() == 0) {
                                    // 移除当前用户的点赞头像
                                    for (int i = 0; i < data.getThumbsImgList().size(); i++) {
                                        // An entry is matched by comparing its userChatId with the
                                        // chat id returned in the response result.
                                        if(data.getThumbsImgList().get(i).getUserChatId().equals(response.getResult().getUserChatId())){
                                            data.getThumbsImgList().remove(i);
                                        }
                                    }
                                    // ThumbsCommentAdapter.setData clears its models first, so
                                    // rebuilding it from the full updated list replaces the rows.
                                    adapter1.setData(data.getThumbsImgList(), data.getUserSelfFlag(), data.getUserChatId());
                                    adapter1.notifyDataSetChanged();
                                    viewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up);
                                } else {
                                    // The avatar entry is built from the response's image, chat
                                    // id, name and user id, so the row updates without reloading
                                    // the post.
                                    data.getThumbsImgList().add(new DynamicsMainBean.ThumbsImgListBean(
                                            response.getResult().getUserImg(),
                                            response.getResult().getUserChatId(),
                                            response.getResult().getUserName(),
                                            response.getResult().getUserId()));
                                    adapter1.setData(data.getThumbsImgList(), data.getUserSelfFlag(), data.getUserChatId());
                                    adapter1.notifyDataSetChanged();
                                    viewHolder.image_thumbs_up.setImageResource(R.mipmap.icon_thumbs_up_red);
                                }
                                // The section visibility and the count text are recomputed here
                                // because the card is not rebound after a like or unlike.
                                if (data.getThumbsImgList().size() > 0) {
                                    viewHolder.thumbsImgList.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.thumbsImgList.setVisibility(View.GONE);
                                }
                                if (data.getThumbsImgList().size() > 0 || data.getCommentList().size() > 0) {
                                    viewHolder.lin_thumbs_comment.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.lin_thumbs_comment.setVisibility(View.GONE);
                                }
                                if (data.getDoThumbsNum() > 0) {
                                    viewHolder.tv_thumbs_up.setText("" + data.getDoThumbsNum());
                                } else {
                                    viewHolder.tv_thumbs_up.setText("");
                                }
                            }
                        }, error -> {
                        });
            });

        }

        /**
         * Epoxy calls this to create a holder, then calls its bindView once with the inflated
         * view.
         */
        @Override
        protected DynamicTextModelViewHolder createNewHolder() {
            return new DynamicTextModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // The layout inflated for every post card; the holder binds its view ids.
            return R.layout.item_dynamic_text_red;
        }

        class DynamicTextModelViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;
            @BindView(R.id.company_logo)
            ImageView companyLogo;
            @BindView(R.id.company_name)
            TextView companyName;
            @BindView(R.id.user_name)
            TextView user_name;
            @BindView(R.id.user_position)
            TextView user_position;
            @BindView(R.id.company_level)
            RatingBar companyLevel;
            @BindView(R.id.lin_comment)
            View lin_comment;
            @BindView(R.id.recyclerview_comment)
            RecyclerView recyclerview_comment;
            @BindView(R.id.tv_comment)
            TextView tv_comment;
            @BindView(R.id.tv_thumbs_up)
            TextView tv_thumbs_up;
            @BindView(R.id.lin_thumbs_up)
            View lin_thumbs_up;
            @BindView(R.id.image_thumbs_up)
            ImageView image_thumbs_up;
            @BindView(R.id.commentList)
            View commentList;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_name_title)
            TextView tv_name_title;  // 标题
            @BindView(R.id.tv_timer)
            TextView tv_timer;
            ////发布人标签
            @BindView(R.id.has_zkgx)
            ImageView hasZkgx;

            @BindView(R.id.image_header)
            ImageView image_header;
            @BindView(R.id.lin_item_classify)
            ImageView lin_item_classify;
            @BindView(R.id.recyclerview_thumbsImgList)
            RecyclerView recyclerview_thumbsImgList; ///点赞子子标签
            @BindView(R.id.thumbsImgList)
            View thumbsImgList;
            @BindView(R.id.lin_thumbs_comment)
            View lin_thumbs_comment;
            @BindView(R.id.tv_del)
            TextView tv_del;
            @BindView(R.id.v_no_comment)
            View v_no_comment;
            @BindView(R.id.lin_type_dynamic)
            View lin_type_dynamic;
            @BindView(R.id.lin_type_article)
            View lin_type_article;


            @Override
            protected void bindView(View itemView) {
                // Binding comes before anything reads the fields, since the annotated views stay
                // null until ButterKnife.bind runs.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * Receives the post id and the card's model when the delete view is tapped; removing the card
     * is up to the implementer.
     */
    public interface OnClickListenerItem {
        void onClickListener(String dynamicId, EpoxyModel model);
    }


    /**
     * 动态评论
     */
    public static class DynamicTextCommentAdapter extends EpoxyAdapter {
        public DynamicTextCommentAdapter() {
        }

        /**
         * Clears without notifying. The outer comment handler calls setData right after, which
         * sends the notification.
         */
        public void clear() {
            models.clear();
        }

        /**
         * Appends models without clearing first. The post id, self flag and chat id are copied
         * into each model, and an empty list adds nothing but still notifies.
         */
        public void setData(List<DynamicsMainBean.CommentListBean> list, String id, int userSelfFlag, String userChatId) {
            for (int i = 0; i < list.size(); i++) {
                DynamicTextCommentModel model = new DynamicTextCommentModel(list.get(i), id, userSelfFlag, userChatId);
                models.add(model);
            }
            notifyDataSetChanged();
        }

        /**
         * One comment row. It keeps the post id, self flag and chat id given by setData; bind
         * below reads only the comment bean.
         */
        public static class DynamicTextCommentModel extends EpoxyModelWithHolder<DynamicTextCommentModel.DynamicTextCommentModelViewHolder> {
            public DynamicsMainBean.CommentListBean data;
            public String dynamicId;
            public int userSelfFlag;
            String userChatId;

            public DynamicTextCommentModel(DynamicsMainBean.CommentListBean data, String id, int userSelfFlag, String userChatId) {
                this.data = data;
                this.dynamicId = id;
                this.userSelfFlag = userSelfFlag;
                this.userChatId = userChatId;
            }

            @Override
            public void bind(DynamicTextCommentModelViewHolder viewHolder) {
                viewHolder.tv_value.setText(data.getContent());
                // The comment time is formatted by Util.time2.
                viewHolder.tv_time.setText(Util.time2(data.getTime()));
                ImageUtil.setImageUrlNoCrop(viewHolder.companyLogo, data.getUserLogo());
                // With no reply target the row shows only the author name. Otherwise it shows the
                // author, then "回复:", then the reply target, for example "A回复:B".
                if (TextUtils.isEmpty(data.getReplyUserName())) {
                    viewHolder.tv_name.setText("" + data.getUserName());
                } else {
                    viewHolder.tv_name.setText(data.getUserName() + "回复:" + data.getReplyUserName());
                }
                // Tapping the commenter's image opens MainDataActivity for that commenter's user
                // id.
                viewHolder.companyLogo.setOnClickListener(v -> {
                    MainDataActivity.Companion.open(viewHolder.companyLogo.getContext(), data.getUserId(), 0);
                });
            }

            @Override
            protected DynamicTextCommentModelViewHolder createNewHolder() {
                return new DynamicTextCommentModelViewHolder();
            }

            /**
             * Posts the given map as a comment and toasts whatever message the server returns,
             * whatever the code. Errors are dropped without feedback.
             */
            public static void commentSave(Map<String, Object> map) {
                Api api = new Api();
                api.getInstanceGson().dynamicCommentSave(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            ToastUtil.show(response.getMessage());
                        }, error -> {
                        });
            }

            @Override
            protected int getDefaultLayout() {
                // The layout inflated for each comment row.
                return R.layout.item_dynamic_text_item_comment;
            }

            /**
             * Holds the comment row's views, filled by ButterKnife in bindView.
             */
            public class DynamicTextCommentModelViewHolder extends EpoxyHolder {
                View itemView;

                @BindView(R.id.tv_value)
                TextView tv_value;
                @BindView(R.id.tv_time)
                TextView tv_time;
                @BindView(R.id.tv_name)
                TextView tv_name;
                @BindView(R.id.company_logo)
                ImageView companyLogo;

                @Override
                protected void bindView(View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;
                }
            }
        }

    }


    /**
     * 点赞子标签
     */
    public static class ThumbsCommentAdapter extends EpoxyAdapter {
        public ThumbsCommentAdapter() {
        }

        public void clear() {
            models.clear();
        }

        /**
         * Unlike the comment adapter, this clears first. Calling it again with the updated list
         * replaces the rows, and an empty list leaves no rows.
         */
        public void setData(List<DynamicsMainBean.ThumbsImgListBean> list, int userSelfFlag, String userChatId) {
            clear();
            for (int i = 0; i < list.size(); i++) {
                ThumbsCommentModel model = new ThumbsCommentModel(list.get(i), userSelfFlag, userChatId);
                models.add(model);
            }
            notifyDataSetChanged();
        }

        /**
         * One liker avatar. It keeps the self flag and chat id given by setData; bind below reads
         * only the liker bean.
         */
        public static class ThumbsCommentModel extends EpoxyModelWithHolder<ThumbsCommentModel.DynamicTextCommentModelViewHolder> {
            public DynamicsMainBean.ThumbsImgListBean data;
            int userSelfFlag;
            String userChatId;

            public ThumbsCommentModel(DynamicsMainBean.ThumbsImgListBean data, int userSelfFlag, String userChatId) {
                this.data = data;
                this.userSelfFlag = userSelfFlag;
                this.userChatId = userChatId;
            }

            @Override
            public void bind(DynamicTextCommentModelViewHolder viewHolder) {
                // Each avatar is made square using the shared widthThumbs, so all avatars in the
                // 9-column row match.
                ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
                if (widthThumbs != 0) {
                    layoutParams.width = widthThumbs;
                    layoutParams.height = widthThumbs;
                    viewHolder.image.setLayoutParams(layoutParams);
                    ImageUtil.setImageUrl(viewHolder.image, data.getUserImg());
                } else {
                    // Before the first measurement the view has no width yet. Posting runs after
                    // layout, when getMeasuredWidth returns the cell width. The result is stored
                    // in the static field, so later avatars size themselves at once. Loading the
                    // image inside the runnable makes it wait for the size.
                    viewHolder.image.post(new Runnable() {
                        @Override
                        public void run() {
                            widthThumbs = viewHolder.image.getMeasuredWidth(); //获取控件宽度
                            layoutParams.width = widthThumbs;
                            layoutParams.height = widthThumbs;
                            viewHolder.image.setLayoutParams(layoutParams);
                            ImageUtil.setImageUrl(viewHolder.image, data.getUserImg());
                        }
                    });
                }


                // Tapping an avatar opens MainDataActivity for that liker's user id.
                viewHolder.image.setOnClickListener(v -> {
                        MainDataActivity.Companion.open(viewHolder.image.getContext(), data.getUserId(), 0);
                });
            }

            @Override
            protected DynamicTextCommentModelViewHolder createNewHolder() {
                return new DynamicTextCommentModelViewHolder();
            }


            @Override
            protected int getDefaultLayout() {
                // Uses the same item layout as a cell in the multi-photo grid.
                return R.layout.item_dynamic_text_item;
            }

            public class DynamicTextCommentModelViewHolder extends EpoxyHolder {
                View itemView;
                /**
                 * Filled by ButterKnife in bindView.
                 */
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
     * 单个子 image
     */
    public static class DynamicTextItemAdapter extends EpoxyAdapter {
        public DynamicTextItemAdapter() {
        }

        public void clear() {
            models.clear();
        }

        /**
         * The comma-separated photo string decides the model type. For example, "a.jpg" gives one
         * full-width DynamicTextItem2Model. "a.jpg,b.jpg,c.jpg" gives three DynamicTextItemModel
         * cells, and each holds the full string, so a tap on any of them opens the viewer with all
         * three photos.
         */
        public void setData(String list) {
            String[] splitStr = list.split(",");
            for (int i = 0; i < splitStr.length; i++) {
                // The check uses the total count, not the index, so every element of a list takes
                // the same branch.
                if (splitStr.length == 1) {
                    DynamicTextItem2Model model = new DynamicTextItem2Model(splitStr[i]);
                    models.add(model);
                } else {
                    DynamicTextItemModel model = new DynamicTextItemModel(splitStr[i], list);
                    models.add(model);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * One cell of the multi-photo grid. data is this cell's URL, and split is the whole
         * comma-separated string, used to build the viewer's photo list.
         */
        public static class DynamicTextItemModel extends EpoxyModelWithHolder<DynamicTextItemModel.DynamicTextModelItemViewHolder> {
            public String data;
            public String split;

            public DynamicTextItemModel(String data, String split) {
                this.data = data;
                this.split = split;
            }

            @Override
            public void bind(DynamicTextModelItemViewHolder viewHolder) {
                // Square sizing works as for avatars, but uses the shared width field, which is
                // measured by the first grid cell laid out.
                ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
                if (width != 0) {
                    layoutParams.width = width;
                    layoutParams.height = width;
                    viewHolder.image.setLayoutParams(layoutParams);
                    // The appended query asks the image server for a copy resized to 300 pixels
                    // wide, which keeps thumbnails small.
                    ImageUtil.setImageUrl(viewHolder.image, data + "?x-oss-process=image/resize,w_300");
                } else {
                    viewHolder.image.post(new Runnable() {
                        @Override
                        public void run() {
                            width = viewHolder.image.getMeasuredWidth(); //获取控件宽度
                            layoutParams.width = width;
                            layoutParams.height = width;
                            viewHolder.image.setLayoutParams(layoutParams);
                            ImageUtil.setImageUrl(viewHolder.image, data + "?x-oss-process=image/resize,w_300");
                        }
                    });
                }


                // The full photo list is rebuilt from the stored string on each tap, and the
                // viewer opens on this cell's URL.
                viewHolder.image.setOnClickListener(v -> {
                    String[] splitStr = split.split(",");
                    List<PhotoBean> mlocalData = new ArrayList<>();
                    for (int i = 0; i < splitStr.length; i++) {
                        mlocalData.add(new PhotoBean(splitStr[i], true));
                    }
                    PhotoViewActivity.Companion.open(viewHolder.image.getContext(), mlocalData, data);
                });
            }

            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                // Uses the same item layout as the liker avatars.
                return R.layout.item_dynamic_text_item;
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;
                /**
                 * Filled by ButterKnife in bindView.
                 */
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
         * 1个子 image
         */
        public static class DynamicTextItem2Model extends EpoxyModelWithHolder<DynamicTextItem2Model.DynamicTextModelItemViewHolder> {
            /**
             * Used when a post has exactly one photo. It is loaded without the square sizing used
             * in the grid.
             */
            public String data;

            public DynamicTextItem2Model(String data) {
                this.data = data;
            }

            @Override
            public void bind(DynamicTextModelItemViewHolder viewHolder) {
                // The same 300-pixel-wide resize query is appended as for grid cells.
                ImageUtil.setImageUrlNoCrop(viewHolder.image, data + "?x-oss-process=image/resize,w_300");
                viewHolder.image.setOnClickListener(v -> {
                    List<PhotoBean> mlocalData = new ArrayList<>();
                    // The viewer gets a list with only this photo and opens on it.
                    mlocalData.add(new PhotoBean(data, true));
                    PhotoViewActivity.Companion.open(viewHolder.image.getContext(), mlocalData, data);
                });
            }

            @Override
            protected DynamicTextModelItemViewHolder createNewHolder() {
                return new DynamicTextModelItemViewHolder();
            }

            @Override
            protected int getDefaultLayout() {
                // A different layout from the grid cells, used only for a single photo.
                return R.layout.item_dynamic_text_item2;
            }

            /**
             * Returning totalSpanCount makes the lone photo fill the row; with 3 columns it spans
             * all 3. This works only because the outer bind installs this adapter's span lookup on
             * the grid manager.
             */
            @Override
            public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                return totalSpanCount;
            }

            public class DynamicTextModelItemViewHolder extends EpoxyHolder {
                View itemView;
                /**
                 * Filled by ButterKnife in bindView.
                 */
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
}

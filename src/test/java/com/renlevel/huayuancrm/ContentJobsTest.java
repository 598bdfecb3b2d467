/*
 * Runs the app's content screens under Robolectric against an in-process ReplacementServer. Each
 * test seeds accounts, posts, videos, articles or templates on the server, then signs in an
 * account through AppHost and drives real activities and fragments by clicking their views.
 * Finally it checks both what the screen shows and what the server recorded. setUp takes the
 * server from AppHost.server(), adds an author account holding one video and grants the media
 * permissions, and settle lets each test's pending requests end before the next test. find, row
 * and sendComment walk view trees to reach list rows and the comment bar, and AppHost.waitFor
 * polls a condition while answers arrive on other threads.
 */
package com.renlevel.huayuancrm;

import static com.renlevel.huayuancrm.AppHost.installWechat;
import static com.renlevel.huayuancrm.AppHost.toWechat;
import static com.renlevel.huayuancrm.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.renlevel.huayuancrm.AppHost.fragment;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView;
import com.renlevel.huayuancrm.common.utiles.dialog.DynamicDetailFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.LiveVideoCommentDialogFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogHeadLinesFragment;
import com.renlevel.huayuancrm.ui.home.RecommendHomeLiveFragment;
import com.renlevel.huayuancrm.ui.home.HomeTopLineFragment;
import com.renlevel.huayuancrm.ui.home.PostLineImgBigActivity;
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomePosterLineAdapter;
import com.renlevel.huayuancrm.ui.shopData.WorkVideoActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;
import com.tencent.liteav.demo.videouploader.videopublish.PlayPushVideoActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.FollowFragment;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.HomeFollowFragment;
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.DynamicRedFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.ShareHeadLinesImageDialogFragment;
import com.renlevel.huayuancrm.ui.home.headlines.HeadLinesImageActivity;
import com.renlevel.huayuancrm.ui.home.headlines.HeadlinesActivity;
import com.renlevel.huayuancrm.ui.my.DynamicCreateActivity;
import com.renlevel.huayuancrm.ui.my.DynamicReleaseActivity;
import com.renlevel.huayuancrm.ui.data.PrevImgBean;
import com.renlevel.huayuancrm.ui.my.ScanVideoActivity;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoActivity;
import com.renlevel.huayuancrm.ui.shopDetails.DynamicInfoTextActivity;
import com.yxd.imagepickers.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The content jobs: dynamics, videos, headlines, posters and sharing, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContentJobsTest.PngBitmap.class)
public class ContentJobsTest {

    /**
     * Robolectric's bitmap writes a PNG stored (quality 100 taken as "no compression"); Android
     * ignores the quality of a PNG. Without this, a 150x150 share thumbnail is over WeChat's 64 KB.
     */
    @Implements(value = Bitmap.class, shadowPicker = PngBitmap.Picker.class)
    public static class PngBitmap extends ShadowLegacyBitmap {
        /**
         * Tells Robolectric to use PngBitmap for every Bitmap in this class in place of the
         * default shadow it would pick.
         */
        public static class Picker implements ShadowPicker<ShadowBitmap> {
            @Override
            public Class<? extends ShadowBitmap> pickShadowClass() {
                return PngBitmap.class;
            }
        }

        @Implementation
        @Override
        protected boolean compress(Bitmap.CompressFormat format, int quality, java.io.OutputStream stream) {
            // Only PNG output is changed: every PNG is written at quality 0 so the shadow
            // compresses it, while JPEG and WEBP keep the caller's quality.
            return super.compress(format, format == Bitmap.CompressFormat.PNG ? 0 : quality, stream);
        }
    }

    private ReplacementServer server;
    private ReplacementServer.Account author;

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        // Runs after every test, whether it passed or failed.
        AppHost.quiet();
    }

    @Before
    public void setUp() throws Exception {
        // The tests seed this server before opening any screen, because the screens fetch their
        // data as soon as they start.
        server = AppHost.server();
        // Granted up front, so the album, camera and storage flows below find the permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The author is created but never signed in. Each test signs in its own account, so the
        // author's content shows as someone else's.
        author = server.addAccount("13800000021", "secret");
        // Saved for every test, so video counts start at one: a newly published video lands at
        // index 1, and deleting the user's own video leaves one.
        server.content.saveVideo(author, data("replayUrl", "http://127.0.0.1:8089/files/a.mp4", "name", "作者的视频"));
    }

    private static Map<String, String> data(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key and value, so data("a", "1", "b", "2") gives {a=1, b=2}. An odd
        // number of arguments ends in ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Depth-first, root before children and children in index order, so the first match in tree
     * order is returned; null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at a position of the first RecyclerView under root, laid out. */
    private static View row(View root, int position) {
        // Throws NullPointerException when root holds no RecyclerView or when no holder exists for
        // the position.
        RecyclerView list = find(root, RecyclerView.class);
        // An exact 1080x20000 layout keeps every row of these short lists bound. A screen-sized
        // height could leave later rows without a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Lets the main looper run work posted by the layout before the holder is read.
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the comment bar that opened last and sends it. */
    private static void sendComment(String text) {
        // The latest dialog is taken to be the comment bar, so the caller must have opened the bar
        // just before calling this.
        Dialog bar = ShadowDialog.getLatestDialog();
        EditText input = find(bar.getWindow().getDecorView(), EditText.class);
        // After the text is set, the view placed right after the input in the same parent is
        // clicked as the send control.
        input.setText(text);
        ((ViewGroup) input.getParent()).getChildAt(((ViewGroup) input.getParent()).indexOfChild(input) + 1).performClick();
    }

    private Activity dynamicsTab() throws Exception {
        // Starts a new HomeActivity through AppHost, then switches it to the dynamics tab.
        return dynamicsTab(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
    }

    private Activity dynamicsTab(Activity home) throws Exception {
        home.findViewById(R.id.tab_dynamic).performClick();
        // The tab's pages need not exist right after the click, so this waits until a
        // DynamicRedFragment can be found in home.
        AppHost.waitFor("the dynamics pager", () -> fragment((FragmentActivity) home, DynamicRedFragment.class) != null);
        return home;
    }

    /** The 发现 feed of the dynamics tab, once it lists that many posts. */
    private static DynamicRedFragment feed(Activity home, int posts) throws Exception {
        // Selects the feed before it is watched. The wait needs both an adapter and exactly posts
        // items, so a feed listing any other count never satisfies it.
        home.findViewById(R.id.tv_text).performClick();
        DynamicRedFragment feed = fragment((FragmentActivity) home, DynamicRedFragment.class);
        AppHost.waitFor(posts + " posts", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == posts);
        return feed;
    }

    @Test
    public void dynamicsFeedListsPostsAndLikesCommentsAndDeletesOwn() throws Exception {
        // Saved in the order first, second, mine. The feed is expected newest first, so mine is
        // row 0 and the second post row 1.
        server.content.saveDynamic(author, data("title", "第一条", "type", "2"));
        Map<String, Object> second = server.content.saveDynamic(author, data("title", "第二条", "type", "2"));
        // Signing in a second account makes 'me' a different user from the author; only my own
        // post shows a delete control.
        ReplacementServer.Account me = AppHost.signIn(server, "13800000022");
        server.content.saveDynamic(me, data("title", "我的动态", "type", "2"));
        Activity home = dynamicsTab();
        DynamicRedFragment feed = feed(home, 3);

        View mine = row(feed.requireView(), 0);
        assertEquals("我的动态", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_del).getVisibility());
        View other = row(feed.requireView(), 1);
        assertEquals("第二条", text(other, R.id.tv_name));
        assertEquals(View.GONE, other.findViewById(R.id.tv_del).getVisibility());

        other.findViewById(R.id.lin_thumbs_up).performClick();
        AppHost.waitFor("the like", () -> "1".equals(text(other, R.id.tv_thumbs_up)));
        // Like marks are kept as kind:target:user strings, so the server side of the like is
        // checked by that exact key.
        assertTrue(server.content.marks.contains("dynamic:" + second.get("dynamicId") + ":" + me.userId));

        other.findViewById(R.id.lin_comment).performClick();
        // A comment of only spaces is refused with a toast before anything reaches the server.
        sendComment("  ");
        assertEquals("请输入文字", AppHost.lastToast());
        sendComment("写得好");
        AppHost.waitFor("the comment", () -> "1".equals(text(other, R.id.tv_comment)));
        // comments.get(0) is the first stored comment; no comments exist before this one, since
        // the blank attempt stored nothing.
        assertEquals("写得好", server.content.comments.get(0).get("content"));

        mine.findViewById(R.id.tv_del).performClick();
        // Confirms the delete dialog that tv_del opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The list and the server must both drop to two, leaving the author's two posts.
        AppHost.waitFor("the removal", () -> feed.getAdapter().getItemCount() == 2);
        assertEquals(2, server.content.dynamics.size());
    }

    @Test
    public void aShopMembersPostShowsTheShopTheirPositionAndTheShopsGrade() throws Exception {
        // Registering the author's company, reviewing it, adding a staff card and grading it gives
        // the author's posts a company header. The review and grade arguments are taken as given;
        // only grade 4 is checked, as the rating.
        String companyId = server.merchant.register(author, data("companyName", "花园家具", "companyLogo", "logo.png",
                "licensePhotos", "licence.png", "logo", "head.png", "name", "王店长", "phone", author.phone)).companyId;
        server.merchant.review(companyId, true, 1, 0);
        server.merchant.saveCard(author, data("name", "王店长", "phone", author.phone, "position", "经理"));
        server.merchant.grade(companyId, 4, true);
        server.content.saveDynamic(author, data("title", "新品到店", "type", "2"));
        AppHost.signIn(server, "13800000025");
        Activity home = dynamicsTab();
        DynamicRedFragment feed = feed(home, 1);
        View post = row(feed.requireView(), 0);
        assertEquals("花园家具", text(post, R.id.company_name));
        assertEquals("经理", text(post, R.id.user_position));
        assertEquals(4f, ((android.widget.RatingBar) post.findViewById(R.id.company_level)).getRating(), 0f);
        // getCreatedFromResId tells which drawable resource the badge was loaded from.
        assertEquals(R.mipmap.icon_live_type_header2, shadowOf(((android.widget.ImageView) post.findViewById(R.id.has_zkgx)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoFeedPlaysLikesForwardsCommentsAndDeletesOwnVideo() throws Exception {
        server.content.saveVideo(author, data("replayUrl", "http://127.0.0.1:8089/files/b.mp4", "name", "第二个"));
        ReplacementServer.Account me = AppHost.signIn(server, "13800000023");
        // Built with an ActivityController rather than AppHost.start, so the test can later drive
        // the screen through pause, stop, restart and resume.
        org.robolectric.android.controller.ActivityController<HomeActivity> screen =
                org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().visible();
        Activity home = dynamicsTab(screen.get());
        // Index 1 is this test's video, saved after setUp's author video.
        Map<String, Object> video = server.content.videos.get(1);
        RecommendHomeLiveFragment feed = fragment((FragmentActivity) home, RecommendHomeLiveFragment.class);
        // The wait ends once a row is bound and the server's viewNum for this video reads 1.
        AppHost.waitFor("the video to play", () -> row(feed.requireView(), 0) != null && "1".equals(String.valueOf(video.get("viewNum"))));
        View item = row(feed.requireView(), 0);
        assertEquals("第二个", text(item, R.id.tv_name));
        assertEquals(View.GONE, item.findViewById(R.id.iv_delete).getVisibility());

        // another screen on top and back: the video plays on, so a tap pauses it
        screen.pause().stop().restart().resume();
        AppHost.idle();
        item.performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.image_video).getVisibility());
        // The first tap showed image_video and this second tap hides it again.
        item.performClick();
        assertEquals(View.GONE, item.findViewById(R.id.image_video).getVisibility());

        item.findViewById(R.id.image_icon_live_red_like).performClick();
        // The like count is read from tv_commentcount.
        AppHost.waitFor("the like", () -> "1".equals(text(item, R.id.tv_commentcount)));
        // Video likes are marked under the video's roomId, not a dynamic id.
        assertTrue(server.content.marks.contains("video:" + video.get("roomId") + ":" + me.userId));
        item.findViewById(R.id.layout_share).performClick();
        // The share tap counts a forward on the server; no share sheet is checked here.
        AppHost.waitFor("the forward", () -> "1".equals(String.valueOf(video.get("forwardNum"))));
        item.findViewById(R.id.image_collect).performClick();
        // The follow control hides once following succeeds, and the server's follow set for me
        // must then hold the author.
        AppHost.waitFor("the follow", () -> item.findViewById(R.id.image_collect).getVisibility() == View.GONE);
        assertTrue(server.mine.follows.get(me.userId).contains(author.userId));

        item.findViewById(R.id.lin_item_com).performClick();
        // the sheet asks for its comments on opening; an answer landing after the comment's own reload shows 0 again
        AppHost.waitFor("the comments", () -> fragment((FragmentActivity) home, LiveVideoCommentDialogFragment.class) != null
                && fragment((FragmentActivity) home, LiveVideoCommentDialogFragment.class).getView() != null
                && "评论 0".equals(text(fragment((FragmentActivity) home, LiveVideoCommentDialogFragment.class).requireView(), R.id.tv_comment)));
        // Kept as one view reference, because the sheet stays open while both comments below are
        // sent.
        View comments = fragment((FragmentActivity) home, LiveVideoCommentDialogFragment.class).requireView();
        comments.findViewById(R.id.lin_comment).performClick();
        // An empty comment is refused with the same toast as a blank one.
        sendComment("");
        assertEquals("请输入文字", AppHost.lastToast());
        sendComment("好看");
        AppHost.waitFor("the comment count", () -> "评论 1".equals(text(comments, R.id.tv_comment)));
        assertEquals("好看", server.content.comments.get(0).get("content"));
    }

    @Test
    public void ownVideoIsDeletedFromTheFeed() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13800000024");
        // Saved after setUp's video, so it is expected at row 0, the row whose delete control the
        // wait looks for.
        server.content.saveVideo(me, data("replayUrl", "http://127.0.0.1:8089/files/c.mp4", "name", "我的视频"));
        Activity home = dynamicsTab();
        RecommendHomeLiveFragment feed = fragment((FragmentActivity) home, RecommendHomeLiveFragment.class);
        AppHost.waitFor("the own video", () -> row(feed.requireView(), 0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        row(feed.requireView(), 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // The server must go back to one video, and that video must be the author's.
        AppHost.waitFor("the removal", () -> server.content.videos.size() == 1);
        assertEquals(author.userId, server.content.videos.get(0).get("userId"));
    }

    @Test
    public void publishingAPostWithAPictureShowsItInMyPosts() throws Exception {
        ReplacementServer.Account me = AppHost.signIn(server, "13800000025");
        Activity home = dynamicsTab();
        // iv_add opens a popup menu, and layout_2 is the entry that leads to
        // DynamicCreateActivity, as the next assertion checks.
        home.findViewById(R.id.iv_add).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.layout_2).performClick();
        Activity create = AppHost.next(home);
        assertEquals(DynamicCreateActivity.class, create.getClass());

        // Publishing with no text and no picture is refused before any picture is chosen.
        create.findViewById(R.id.top_right_text).performClick();
        assertEquals("请填写发布的内容", AppHost.lastToast());

        // imageAdd in the first picture slot asks for confirmation, then shows
        // ImageIconDialogFragment, whose album entry starts an activity for a result.
        row(create.findViewById(R.id.recyclerview_shop_image), 0).findViewById(R.id.imageAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        AppHost.idle();
        fragment((FragmentActivity) create, ImageIconDialogFragment.class).requireView().findViewById(R.id.album).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        ImageItem picked = new ImageItem();
        // picture() writes a real PNG file, so the upload has bytes to send.
        picked.path = picture("post.png");
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // Handed back under request code 1004, with the chosen items under extra_result_items.
        shadowOf(create).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        AppHost.idle();
        ((TextView) create.findViewById(R.id.ed_content)).setText("新品上市");
        create.findViewById(R.id.top_right_text).performClick();
        // The wait ends when the create screen finishes after publishing.
        AppHost.waitFor("the post", create::isFinishing);
        Map<String, Object> post = server.content.dynamics.get(0);
        assertEquals("新品上市", post.get("title"));
        // The server must be able to return the file named by photos; the message shows that value
        // if it cannot.
        assertTrue(String.valueOf(post.get("photos")), server.file((String) post.get("photos")) != null);

        // A comment is put straight into the server's store, with its time added by hand, so the
        // user's post list has a comment to show under the post.
        Map<String, Object> comment = new HashMap<>(data("kind", "dynamic", "target", (String) post.get("dynamicId"),
                "userId", me.userId, "content", "什么价"));
        comment.put("time", System.currentTimeMillis());
        server.content.comments.add(comment);
        Activity mine = AppHost.start(new Intent(home, DynamicReleaseActivity.class));
        PullRefreshView list = mine.findViewById(R.id.pull_refresh_view);
        // Only the user's own post is listed, showing that comment in tv_value.
        AppHost.waitFor("my post", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("新品上市", text(row, R.id.tv_name));
        assertEquals("什么价", text(row, R.id.tv_value));
        row.findViewById(R.id.tv_del).performClick();
        // Deleting from this list must empty the server's dynamics.
        AppHost.waitFor("the removal", () -> server.content.dynamics.isEmpty());
    }

    /** A small PNG in the app's cache, as a picked photo. */
    private static String picture(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40x30 ARGB bitmap filled red. Written as PNG with the PngBitmap shadow, the file comes
        // out compressed.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void readingAPostShowsItAndLikesAndCommentsPaged() throws Exception {
        Map<String, Object> post = server.content.saveDynamic(author, data("title", "店里上新", "type", "2"));
        ReplacementServer.Account me = AppHost.signIn(server, "13800000026");
        Activity info = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DynamicInfoTextActivity.class)
                .putExtra("dynamicId", (String) post.get("dynamicId")));
        // the comments are asked for beside the post; an answer landing after a comment's own reload shows 0 again
        AppHost.waitFor("the post and its comments", () -> "店里上新".equals(text(info, R.id.tv_name)) && "评论 0".equals(text(info, R.id.tv_comment)));
        // A new post starts with no likes.
        assertEquals("赞 0", text(info, R.id.tv_thumbs_up));

        info.findViewById(R.id.lin_thumbs_up).performClick();
        AppHost.waitFor("the like", () -> "赞 1".equals(text(info, R.id.tv_thumbs_up)));
        // Same kind:target:user key as a like given from the feed.
        assertTrue(server.content.marks.contains("dynamic:" + post.get("dynamicId") + ":" + me.userId));

        info.findViewById(R.id.lin_comment).performClick();
        sendComment("第一条评论");
        // Each comment raises the count by one. After the second, both rows are listed in the
        // paged comment list.
        AppHost.waitFor("one comment", () -> "评论 1".equals(text(info, R.id.tv_comment)));
        info.findViewById(R.id.lin_comment).performClick();
        sendComment("第二条评论");
        AppHost.waitFor("two comments", () -> "评论 2".equals(text(info, R.id.tv_comment)));
        assertEquals(2, ((PullRefreshView) info.findViewById(R.id.recyclerview_comment)).getAdapter().getItemCount());
    }

    @Test
    public void readingAnArticleLikesCommentsAndCopiesItsLink() throws Exception {
        int type = server.content.addArticleType("行业");
        // A second article of the same type is added; only the first one is opened.
        Map<String, Object> article = server.content.addArticle(type, "红木市场回暖", "光传头条", "<p>正文</p>", false, 1);
        server.content.addArticle(type, "另一篇", "光传头条", "<p>另</p>", false, 1);
        ReplacementServer.Account me = AppHost.signIn(server, "13800000027");
        Activity read = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HeadlinesActivity.class)
                .putExtra("articleId", (String) article.get("id")));
        AppHost.waitFor("the article", () -> "红木市场回暖".equals(text(read, R.id.tv_head_title)));
        assertEquals("光传头条", text(read, R.id.tv_origin));

        read.findViewById(R.id.iv_zan).performClick();
        // tv_desc joins views, forwards and likes with bars. Opening the article counted one view,
        // and the like adds one.
        AppHost.waitFor("the like", () -> "1浏览|0转发|1点赞".equals(text(read, R.id.tv_desc)));
        assertTrue(server.content.marks.contains("article:" + article.get("id") + ":" + me.userId));
        // A second tap on the same icon takes the like back, and the server then keeps no article
        // mark at all.
        read.findViewById(R.id.iv_zan).performClick();
        AppHost.waitFor("the unlike", () -> "1浏览|0转发|0点赞".equals(text(read, R.id.tv_desc)));
        assertTrue(server.content.marks.stream().noneMatch(m -> m.startsWith("article:")));

        // A comment task worth 5 points, added before the sheet opens.
        server.mine.addTask("评论文章", "TASK_COMMENT_ARTICLE", 5, true);
        View sheet = commentSheet(read);
        // quiet lets every request started by opening the sheet finish, so any points it earned
        // would be counted before the check.
        AppHost.quiet();
        assertEquals("opening the comments earns nothing", 0, server.mine.totalPoints(me.userId));
        commentOn(sheet, "说得对");
        // Only the comment earns the task's 5 points.
        AppHost.waitFor("the comment's points", () -> server.mine.totalPoints(me.userId) == 5);

        read.findViewById(R.id.iv_share_copy).performClick();
        AppHost.idle();
        View share = fragment((FragmentActivity) read, ShareDialogHeadLinesFragment.class).requireView();
        // tv_phone is tapped before copy_link; the copied link must then carry hasTel=0 and
        // hasName=1.
        share.findViewById(R.id.tv_phone).performClick();
        share.findViewById(R.id.copy_link).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard may be filled only after a request answers, so the test waits for it.
        AppHost.waitFor("the copied link", () -> clipboard.hasPrimaryClip());
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The message shows the whole link when any part is missing.
        assertTrue(link, link.contains("/lead/" + article.get("id")) && link.contains("hasTel=0") && link.contains("hasName=1"));
    }

    /** Comments on the article read through its comment sheet; answers the sheet once it shows the comment. */
    private static View commentOn(Activity read, String comment) throws Exception {
        // Opens the sheet first, then comments through the overload that takes the sheet's view.
        return commentOn(commentSheet(read), comment);
    }

    /** Opens the article's comment sheet and answers it once its (empty) list has loaded. */
    private static View commentSheet(Activity read) throws Exception {
        read.findViewById(R.id.layout_commet).performClick();
        AppHost.idle();
        View sheet = fragment((FragmentActivity) read, DynamicDetailFragment.class).requireView();
        // Waiting for the empty count makes sure the sheet's own first load has landed, so it
        // cannot overwrite the count a new comment brings.
        AppHost.waitFor("the sheet's comments", () -> "评论 0".equals(text(sheet, R.id.tv_comment)));
        return sheet;
    }

    private static View commentOn(View sheet, String comment) throws Exception {
        sheet.findViewById(R.id.lin_comment).performClick();
        sendComment(comment);
        // Assumes the article had no comments, so the count moves from 0 to 1.
        AppHost.waitFor("the comment", () -> "评论 1".equals(text(sheet, R.id.tv_comment)));
        return sheet;
    }

    @Test
    public void anArticlesCommentShowsTheTimeItWasWritten() throws Exception {
        Map<String, Object> article = server.content.addArticle(server.content.addArticleType("行业"), "展会开幕", "光传头条", "<p>正文</p>", false, 1);
        AppHost.signIn(server, "13800000030");
        Activity read = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HeadlinesActivity.class)
                .putExtra("articleId", (String) article.get("id")));
        AppHost.waitFor("the article", () -> "展会开幕".equals(text(read, R.id.tv_head_title)));
        // commentOn returns the sheet, whose comment list shows the new comment at row 0.
        View row = row(commentOn(read, "说得对").findViewById(R.id.recyclerview_comment), 0);
        long time = (Long) server.content.comments.get(0).get("time");
        // The server's stored time in milliseconds is formatted here in the test's default time
        // zone and must match the row's text to the minute.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(time)), text(row, R.id.createTime));
    }

    @Test
    public void sharingAnArticleToWechatSendsItsPageAndCountsTheForward() throws Exception {
        // installWechat comes first, so the app finds WeChat and sends its request; toWechat later
        // returns the intent it sent.
        installWechat();
        AppHost.signIn(server, "13800000028");
        // Uploaded through the app's own request, so the cover URL is one the server serves.
        String cover = upload("cover.png");
        int type = server.content.addArticleType("行业");
        Map<String, Object> article = server.content.addArticle(type, "展会开幕", "光传头条", "<p>正文</p>", false, 1, cover);
        server.content.addArticle(type, "另一篇", "光传头条", "<p>另</p>", false, 1, cover);
        Activity read = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HeadlinesActivity.class)
                .putExtra("articleId", (String) article.get("id")));
        AppHost.waitFor("the article", () -> "展会开幕".equals(text(read, R.id.tv_head_title)));
        read.findViewById(R.id.iv_share_copy).performClick();
        AppHost.idle();
        View sheet = fragment((FragmentActivity) read, ShareDialogHeadLinesFragment.class).requireView();
        sheet.findViewById(R.id.tv_phone).performClick();
        sheet.findViewById(R.id.lin_wx_share).performClick();

        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        // fromBundle rebuilds the SDK request from the intent's extras, giving the title and page
        // URL the app put in.
        sent.fromBundle(toWechat().getExtras());
        assertEquals("展会开幕", sent.message.title);
        String url = ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) sent.message.mediaObject).webpageUrl;
        assertTrue(url, url.contains("/lead/" + article.get("id")) && url.contains("hasTel=0") && url.contains("hasName=1"));

        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = 0;
        // An answer with errCode 0 is delivered to the app's WXEntryActivity, as after a
        // successful share.
        AppHost.wechatAnswers(read, "WXEntryActivity", resp);
        // the score tasks reported on opening and sharing answer with toasts of their own, at any moment
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("分享成功"));
        // Polls the map addArticle returned until its forwardCount reads 1.
        AppHost.waitFor("the forward count", () -> Integer.valueOf(1).equals(article.get("forwardCount")));
    }

    /** Uploads a picture through the app's own upload request and answers its URL. */
    private static String upload(String name) throws Exception {
        return AppHost.upload(name, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(picture(name))));
    }

    @Test
    public void posterBackgroundIsReplacedByACroppedPhotoAndSharedToWechat() throws Exception {
        installWechat();
        ReplacementServer.Account me = AppHost.signIn(server, "13800000029");
        String image = upload("template.png");
        // Two templates from the same image. The first template's id is the key the new background
        // is stored under.
        Map<String, Object> first = server.content.addTemplate(image, 600, 900, 300, 200);
        server.content.addTemplate(image, 600, 900, 300, 200);
        HeadLinesImageActivity poster = (HeadLinesImageActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), HeadLinesImageActivity.class));
        // getList stays null until the templates have loaded.
        AppHost.waitFor("the templates", () -> poster.getList() != null);
        assertEquals(2, poster.getList().size());

        poster.findViewById(R.id.down_image_headlines_add).performClick();
        AppHost.idle();
        fragment(poster, ImageIconDialogFragment.class).requireView().findViewById(R.id.album).performClick();
        Intent picker = shadowOf(poster).getNextStartedActivityForResult().intent;
        ImageItem picked = new ImageItem();
        picked.path = picture("background.png");
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // The picked photo is handed back under request code 1004, as in the post test.
        shadowOf(poster).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        AppHost.idle();
        // The poster screen then asks for a crop. The crop screen is started from that intent, and
        // its result is later handed back to the poster screen.
        Intent cropping = shadowOf(poster).getNextStartedActivityForResult().intent;
        Activity crop = AppHost.start(cropping);
        // Reaches into the crop screen's layout by position: the second child of the root's second
        // child is the one clicked.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        bar.getChildAt(1).performClick();
        shadowOf(poster).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.idle();
        // diyTemplates maps user id to template id to the new background's file, which must hold
        // bytes.
        AppHost.waitFor("the new background", () -> server.content.diyTemplates.containsKey(me.userId));
        String background = server.content.diyTemplates.get(me.userId).get((String) first.get("id"));
        assertTrue(server.file(background).length > 0);
        // The reloaded list must show the new background on the first template.
        AppHost.waitFor("the reloaded templates", () -> background.equals(poster.getList().get(0).getImgUrl()));

        poster.findViewById(R.id.share_image_headlines).performClick();
        AppHost.idle();
        fragment(poster, ShareHeadLinesImageDialogFragment.class).requireView().findViewById(R.id.lin_wx_share).performClick();
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        sent.fromBundle(toWechat().getExtras());
        assertTrue(sent.message.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXImageObject);
        // The poster goes out as image data to the session scene.
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession, sent.scene);
    }

    @Test
    public void publishingAVideoPutsItInTheVideoFeed() throws Exception {
        AppHost.signIn(server, "13800000030");
        Activity home = dynamicsTab();
        home.findViewById(R.id.iv_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_1).performClick();
        Activity create = AppHost.next(home);
        // layout_1 leads to the video publish screen, checked by its title.
        assertEquals("发布视频", text(create, R.id.top_title));
        AppHost.quiet(); // the feed's own answers toast too
        ((TextView) create.findViewById(R.id.ed_content)).setText("工厂实拍");
        create.findViewById(R.id.top_right_text).performClick();
        AppHost.quiet();
        // Text alone is refused: the screen stays open, no dialog shows and the server still holds
        // only setUp's video.
        assertEquals("请填写发布的内容", AppHost.lastToast());
        assertTrue(!create.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.content.videos.size());
        row(create.findViewById(R.id.recyclerview_shop_image), 0).findViewById(R.id.imageAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Intent scan = shadowOf(create).getNextStartedActivityForResult().intent;
        // Confirming the add dialog starts ScanVideoActivity for a result.
        assertEquals(ScanVideoActivity.class.getName(), scan.getComponent().getClassName());
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // An eight-byte file; the final assertion expects the upload to be exactly this size.
        java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ImageItem clip = new ImageItem();
        clip.path = file.getPath();
        // The clip's width and height travel with it in a PrevImgBean under "bean", and width 720
        // must reach the server.
        clip.width = 720;
        clip.height = 1280;
        PrevImgBean chosen = new PrevImgBean();
        chosen.mList.add(clip);
        shadowOf(create).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("bean", chosen));
        AppHost.idle();
        ((TextView) create.findViewById(R.id.ed_content)).setText("工厂实拍");
        create.findViewById(R.id.top_right_text).performClick();
        AppHost.waitFor("the video", create::isFinishing);
        // Index 1 again, after setUp's author video.
        Map<String, Object> video = server.content.videos.get(1);
        assertEquals("工厂实拍", video.get("name"));
        assertEquals(720, video.get("width"));
        assertEquals(8, server.file((String) video.get("videoUrl")).length);
    }

    @Test
    public void aRichPostOpensFromTheFeedWithItsPage() throws Exception {
        // Saved first, so the rich post is the older one and is expected at row 1.
        server.content.saveDynamic(author, data("title", "新厂开业", "details", "<p>欢迎参观</p>", "type", "1"));
        server.content.saveDynamic(author, data("title", "另一条", "type", "2"));
        AppHost.signIn(server, "13800000031");
        Activity home = dynamicsTab();
        DynamicRedFragment feed = feed(home, 2);
        View rich = row(feed.requireView(), 1);
        assertEquals("新厂开业", text(rich, R.id.tv_name_title));
        // A tap on the rich row opens DynamicInfoActivity, which loads the post's page by its
        // title.
        rich.performClick();
        Activity page = AppHost.next(home);
        assertEquals(DynamicInfoActivity.class, page.getClass());
        AppHost.waitFor("the page", () -> "新厂开业".equals(text(page, R.id.tv_head_title)));
    }

    @Test
    public void theReplacementRefusesOthersDeletesAndEmptyPostsAndPagesAsAsked() throws Exception {
        AppHost.signIn(server, "13800000032");
        // Calls the API directly, with no screen, to check the server's own rules under the
        // signed-in account.
        com.android.screen.ApiService api = new com.android.screen.common.http.Api().getInstanceGson();
        Map<String, Object> others = server.content.saveDynamic(author, data("title", "作者的", "type", "2"));
        HashMap<String, Object> remove = new HashMap<>();
        remove.put("dynamicId", others.get("dynamicId"));
        // The signed-in user may not remove the author's post, so the server answers 403.
        assertEquals(403, api.dynamicRemove(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(remove)).blockingFirst().getCode());
        HashMap<String, Object> empty = new HashMap<>();
        empty.put("title", " ");
        empty.put("photos", "");
        // A blank title with no photos is rejected with 400 and nothing is stored, so the author's
        // post stays the only one.
        assertEquals(400, api.dynamicSave(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(empty)).blockingFirst().getCode());
        assertEquals(1, server.content.dynamics.size());

        // Five posts at two per page make 3 pages. Newest first, page 3 holds only the first post
        // saved, the author's.
        for (int i = 0; i < 4; i++) {
            server.content.saveDynamic(author, data("title", "第" + i + "条", "type", "2"));
        }
        HashMap<String, Object> page = new HashMap<>();
        page.put("pageSize", 2);
        page.put("pageNum", 3);
        com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierDynamicBean.DynamicsBean last =
                api.dynamicList(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(page)).blockingFirst().getResult().getDynamics();
        assertEquals(3, last.getPages());
        assertEquals("作者的", last.getList().get(0).getTitle());
    }

    /**
     * Nothing in the tree hosts the lead page or the followed feed, so a test hosts each in HomeActivity's
     * content frame; one type's headline list is hosted there too (the home tab pages one per type).
     */
    private static <T extends Fragment> T hosted(T fragment) throws Exception {
        FragmentActivity home = (FragmentActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // commitNow attaches the fragment at once, so its view exists when the caller looks for
        // it.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_home_content, fragment, "hosted").commitNow();
        return fragment;
    }

    @Test
    public void headlineListShowsPinnedRowsThenTheTypesArticles() throws Exception {
        int type = server.content.addArticleType("行业");
        int other = server.content.addArticleType("政策");
        // Four articles: one pinned, one with two pictures, one added with 3 as its last number,
        // and one of another type that must not appear.
        server.content.addArticle(type, "置顶要闻", "光传头条", "<p>1</p>", true, 1, "http://127.0.0.1:8089/files/p1.png");
        server.content.addArticle(type, "两图新闻", "光传头条", "<p>2</p>", false, 1,
                "http://127.0.0.1:8089/files/p1.png", "http://127.0.0.1:8089/files/p2.png");
        server.content.addArticle(type, "视频新闻", "光传头条", "<p>3</p>", false, 3, "http://127.0.0.1:8089/files/p1.png");
        server.content.addArticle(other, "别的类型", "光传头条", "<p>4</p>", false, 1, "http://127.0.0.1:8089/files/p1.png");
        HomeTopLineFragment headlines = new HomeTopLineFragment();
        headlines.setTypeid(String.valueOf(type));
        hosted(headlines);
        // Only the three articles of this type are listed.
        AppHost.waitFor("three rows", () -> headlines.getMAdapter().getData().size() == 3);
        assertEquals("置顶要闻", text(row(headlines.requireView(), 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(headlines.requireView(), 0).findViewById(R.id.tv_top).getVisibility());
        // Row 1 is the article added with 3, item type 4, and row 2 the two-picture article, item
        // type 2; the pinned row comes first.
        assertEquals(4, headlines.getMAdapter().getData().get(1).getItemType());
        assertEquals("视频新闻", ((com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineBean) headlines.getMAdapter().getData().get(1).data).title);
        assertEquals(2, headlines.getMAdapter().getData().get(2).getItemType());
    }

    @Test
    public void leadPageShowsPinnedBannersCardsAndTheList() throws Exception {
        int type = server.content.addArticleType("行业");
        server.content.addArticle(type, "置顶要闻", "光传头条", "<p>1</p>", true, 1);
        server.content.addArticle(type, "一条", "光传头条", "<p>2</p>", false, 1, "http://127.0.0.1:8089/files/p1.png");
        server.content.addArticle(type, "二条", "光传头条", "<p>3</p>", false, 1, "http://127.0.0.1:8089/files/p2.png");
        server.content.addTemplate("http://127.0.0.1:8089/files/t.png", 750, 1334, 600, 300);
        FollowFragment lead = hosted(new FollowFragment());
        RecyclerView rv = find(lead.requireView(), RecyclerView.class);
        // one pinned row, one banner, one card strip, then the two listed articles
        AppHost.waitFor("the lead page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        assertEquals("置顶要闻", text(row(lead.requireView(), 0), R.id.title_banner));
        // Listed articles come newest first, so 二条 is row 3 and 一条 row 4.
        assertEquals("二条", text(row(lead.requireView(), 3), R.id.title_banner));
        assertEquals("一条", text(row(lead.requireView(), 4), R.id.title_banner));
    }

    @Test
    public void followedAccountsContentListsTheirPostsAndVideosAndOpensTheVerticalPlayer() throws Exception {
        server.content.saveDynamic(author, data("title", "关注的动态", "type", "2"));
        ReplacementServer.Account stranger = server.addAccount("13800000031", "secret");
        server.content.saveDynamic(stranger, data("title", "陌生人的动态", "type", "2"));
        ReplacementServer.Account me = AppHost.signIn(server, "13800000030");
        // what personalCollect stores when the user follows the author
        server.mine.follows.computeIfAbsent(me.userId, id -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()))
                .add(author.userId);
        HomeFollowFragment follow = hosted(new HomeFollowFragment());
        // setRefresh starts the load. The list should then hold the author's post and video, but
        // nothing from the stranger.
        follow.setRefresh();
        AppHost.waitFor("the followed content", () -> follow.getAdapter().list.size() == 2);
        // The order of post and video is not fixed, so the video's row is found by its type 3.
        int video = follow.getAdapter().list.get(0).getType() == 3 ? 0 : 1;
        View videoRow = row(follow.requireView(), video);
        assertEquals("作者的视频", text(videoRow, R.id.tv_title));

        videoRow.performClick();
        Activity player = AppHost.next(follow.requireActivity());
        assertEquals(RecommendLiveActivity.class, player.getClass());
        // The type extra tells the player it was opened from the followed feed.
        assertEquals("liveFollow", player.getIntent().getStringExtra("type"));
        AppHost.waitFor("the playing video", () -> row(player.getWindow().getDecorView(), 0) != null);
        assertEquals("作者的视频", text(row(player.getWindow().getDecorView(), 0), R.id.tv_name));
    }

    @Test
    public void sharingAnArticleAsABillImageSendsThePictureAndCountsItHot() throws Exception {
        installWechat();
        AppHost.signIn(server, "13800000032");
        int type = server.content.addArticleType("行业");
        Map<String, Object> article = server.content.addArticle(type, "新品发布", "光传头条", "<p>正文</p>", false, 1);
        server.content.addArticle(type, "另一篇", "光传头条", "<p>另</p>", false, 1);
        Activity read = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HeadlinesActivity.class)
                .putExtra("articleId", (String) article.get("id")));
        AppHost.waitFor("the article", () -> "新品发布".equals(text(read, R.id.tv_head_title)));
        read.findViewById(R.id.iv_share_copy).performClick();
        AppHost.idle();
        // down_image sends the article as a picture rather than as a link.
        fragment((FragmentActivity) read, ShareDialogHeadLinesFragment.class).requireView().findViewById(R.id.down_image).performClick();

        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        sent.fromBundle(toWechat().getExtras());
        // Scene 0 is WXSceneSession, as in the poster test.
        assertEquals(0, sent.scene);
        assertTrue(((com.tencent.mm.opensdk.modelmsg.WXImageObject) sent.message.mediaObject).imageData.length > 0);

        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = 0;
        AppHost.wechatAnswers(read, "WXEntryActivity", resp);
        // Both hot and forwardCount must reach 1 after the successful answer.
        AppHost.waitFor("the hot and forward counts", () -> Integer.valueOf(1).equals(article.get("hot")) && Integer.valueOf(1).equals(article.get("forwardCount")));
    }

    @Test
    public void postersOpenFullSizeAtTheTappedOneAndAreSaved() throws Exception {
        AppHost.signIn(server, "13800000033");
        // Listed newest first: 新品海报 is row 0, 开业海报 row 1 and 空白海报 row 2. So row 1 opens at 2/3,
        // and page 3/3 is the poster with an empty address.
        server.content.addPoster("空白海报", "");
        server.content.addPoster("开业海报", upload("poster1.png"));
        server.content.addPoster("新品海报", upload("poster2.png"));
        // Nothing in the tree calls imgList or builds HomePosterLineAdapter, the only opener of the
        // viewer: the test fills the adapter from imgList and taps a row's image as a user would.
        HashMap<String, Object> page = new HashMap<>();
        // A single page of ten holds all three posters.
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        java.util.List<com.renlevel.huayuancrm.ui.live.bean.LivePageBean> posters = new com.android.screen.common.http.Api()
                .getInstanceGson().imgList(com.renlevel.huayuancrm.common.utiles.Util.encodeGson(page)).blockingFirst().getResult();
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomePosterLineAdapter adapter = new HomePosterLineAdapter(home);
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(home));
        list.setAdapter(adapter);
        adapter.setNewData(posters);
        row(list, 1).findViewById(R.id.img).performClick();

        Activity big = AppHost.next(home);
        assertEquals(PostLineImgBigActivity.class, big.getClass());
        assertEquals("2/3", text(big, R.id.top_title));
        AppHost.waitFor("the poster page", () -> AppHost.withText(big.getWindow().getDecorView(), "开业海报") != null);
        big.findViewById(R.id.top_right_text).performClick();
        // Saving a poster that has an address shows a success toast.
        AppHost.waitFor("the saved poster", () -> org.robolectric.shadows.ShadowToast.showedToast("图片保存成功"));
        ((androidx.viewpager.widget.ViewPager) big.findViewById(R.id.view_pager_poster)).setCurrentItem(2);
        assertEquals("3/3", text(big, R.id.top_title));
        big.findViewById(R.id.top_right_text).performClick();
        // The poster with an empty address is refused with a toast instead of being saved.
        assertEquals("图片地址为空", AppHost.lastToast());
    }

    @Test
    public void recordingTwoClipsJoinsThemAndPublishesOneVideo() throws Exception {
        // Recording needs the microphone too, beyond setUp's permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AppHost.signIn(server, "13800000034");
        Activity videos = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WorkVideoActivity.class));
        videos.findViewById(R.id.btn_live).performClick();
        Activity recorder = AppHost.next(videos);
        assertEquals(TCVideoRecordActivity.class, recorder.getClass());
        View screen = recorder.findViewById(android.R.id.content);
        AppHost.withText(screen, "录制").performClick();
        // Idles the main looper for 3 s of recording, so the first clip is 3 s long.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        AppHost.withText(screen, "暂停").performClick();
        AppHost.withText(screen, "完成").performClick();
        // 3 s is under the 5-second minimum, so finishing is refused.
        assertEquals("至少要录够5秒", AppHost.lastToast());

        AppHost.withText(screen, "录制").performClick();
        // 4 more seconds make 7 s in all, above the minimum.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        find(screen, EditText.class).setText("车间一角");
        AppHost.withText(screen, "完成").performClick();
        Activity played = AppHost.next(recorder);
        assertEquals(PlayPushVideoActivity.class, played.getClass());
        Map<String, Object> video = server.content.videos.get(1);
        assertEquals("车间一角", video.get("name"));
        // The played screen is handed the same video URL the server stored.
        assertEquals(played.getIntent().getStringExtra("video"), video.get("videoUrl"));
        // Width and height are stored as 1080 and 1920.
        assertEquals(Arrays.asList(1080, 1920), Arrays.asList(video.get("width"), video.get("height")));
        // one header (8 + 4 bytes) and 7 s of frames (30 a second, 8 bytes each): both clips joined
        assertEquals(12 + 7 * 30 * 8, server.file((String) video.get("videoUrl")).length);
    }
}

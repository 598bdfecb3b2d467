package com.renlevel.huayuancrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.DynamicRedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The content jobs: dynamics, videos, headlines, posters and sharing, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    private ReplacementServer server;
    private ReplacementServer.Account author;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        author = server.addAccount("13800000021", "secret");
    }

    private static Map<String, String> data(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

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
        RecyclerView list = find(root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the comment bar that opened last and sends it. */
    private static void sendComment(String text) {
        Dialog bar = ShadowDialog.getLatestDialog();
        EditText input = find(bar.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        ((ViewGroup) input.getParent()).getChildAt(((ViewGroup) input.getParent()).indexOfChild(input) + 1).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : each.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return (T) child;
                }
            }
            if (type.isInstance(each)) {
                return (T) each;
            }
        }
        return null;
    }

    private Activity dynamicsTab() throws Exception {
        server.content.saveVideo(author, data("replayUrl", "http://127.0.0.1:8089/files/a.mp4", "name", "作者的视频"));
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.tab_dynamic).performClick();
        AppHost.waitFor("the dynamics pager", () -> fragment((FragmentActivity) home, DynamicRedFragment.class) != null);
        return home;
    }

    @Test
    public void dynamicsFeedListsPostsAndLikesCommentsAndDeletesOwn() throws Exception {
        server.content.saveDynamic(author, data("title", "第一条", "type", "2"));
        server.content.saveDynamic(author, data("title", "第二条", "type", "2"));
        ReplacementServer.Account me = AppHost.signIn(server, "13800000022");
        server.content.saveDynamic(me, data("title", "我的动态", "type", "2"));
        Activity home = dynamicsTab();
        home.findViewById(R.id.tv_text).performClick();
        DynamicRedFragment feed = fragment((FragmentActivity) home, DynamicRedFragment.class);
        AppHost.waitFor("three posts", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3);

        View mine = row(feed.requireView(), 0);
        assertEquals("我的动态", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_del).getVisibility());
        View other = row(feed.requireView(), 1);
        assertEquals("第二条", text(other, R.id.tv_name));
        assertEquals(View.GONE, other.findViewById(R.id.tv_del).getVisibility());

        other.findViewById(R.id.lin_thumbs_up).performClick();
        AppHost.waitFor("the like", () -> "1".equals(text(other, R.id.tv_thumbs_up)));
        assertTrue(server.content.marks.contains("dynamic:2:" + me.userId));

        other.findViewById(R.id.lin_comment).performClick();
        sendComment("  ");
        assertEquals("请输入文字", AppHost.lastToast());
        sendComment("写得好");
        AppHost.waitFor("the comment", () -> "1".equals(text(other, R.id.tv_comment)));
        assertEquals("写得好", server.content.comments.get(0).get("content"));

        mine.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        AppHost.waitFor("the removal", () -> feed.getAdapter().getItemCount() == 2);
        assertEquals(2, server.content.dynamics.size());
    }
}

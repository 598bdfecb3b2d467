package com.renlevel.huayuancrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import com.renlevel.huayuancrm.server.HomeEndpoints;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab, browsing lists, search and the start-up dialogs, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private ReplacementServer server;
    private ReplacementServer.Account seller;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        seller = server.addAccount("13900000009", "secret");
    }

    /** A goods the seller publishes as goodsSave stores it; answers its goodsId. */
    private String goods(String name, String price, String platformType) throws Exception {
        Map<String, String> request = new HashMap<>();
        request.put("goodsName", name);
        request.put("retailPrice", price);
        request.put("goodsPhotos", "http://127.0.0.1:8089/files/" + name + ".png,");
        request.put("platformtypeid", platformType == null ? "" : platformType);
        return server.goods.save(seller, request).get("goodsId");
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Lays a view tree out on a phone-sized screen so lists make their rows. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        AppHost.idle();
    }

    /** Every text shown under a view, in reading order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> shown(Activity activity) {
        layout(activity.getWindow().getDecorView());
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void homePageShowsTheSectionsAndTheGoodsSellersPublished() throws Exception {
        String chair = goods("红木圈椅", "1200", null);
        goods("花梨茶台", "800", null);
        server.home.addBanner(HomeEndpoints.HOME, "http://127.0.0.1:8089/files/b1.png", 2, "https://page.example/1", "");
        server.home.addBanner(HomeEndpoints.HOME, "http://127.0.0.1:8089/files/b2.png", 1, chair, "");
        server.home.addBanner(HomeEndpoints.CARD, "http://127.0.0.1:8089/files/c1.png", 4, "7", "");
        server.home.addVerticalScreen(chair);

        Activity home = AppHost.start(intent(HomeActivity.class));
        AppHost.waitFor("the goods grid", () -> shown(home).contains("花梨茶台"));
        List<String> texts = shown(home);
        assertTrue(texts.toString(), texts.contains("1200"));
        assertTrue(texts.toString(), texts.contains("800"));
    }

    /** Taps page index of a banner carousel. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tapPage(Banner banner, int index) {
        BannerAdapter adapter = banner.getAdapter();
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(pager, adapter.getItemViewType(index + 1));
        adapter.onBindViewHolder(holder, index + 1);
        holder.itemView.findViewById(R.id.image_banner).performClick();
        AppHost.idle();
    }

    /** The screen the activity started last, with the extra that names its target. */
    private static String opened(Activity from, String extra) throws Exception {
        final Intent[] next = new Intent[1];
        AppHost.waitFor("a screen to open", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Object value = next[0].getExtras() == null ? null : next[0].getExtras().get(extra);
        return next[0].getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + value;
    }

    @Test
    public void consentDialogLinksOpenThePagesRefusingLeavesAndAgreeingIsKept() throws Exception {
        Activity home = AppHost.start(intent(HomeActivity.class));
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.dialog_right).performClick();
        assertEquals("WebViewActivity:https://card.company.example/common1.html", opened(home, "loadUrl"));
        consent.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(home.isFinishing());
        assertEquals("", FastData.getPrivacyPolicy());

        Activity again = AppHost.start(intent(HomeActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals("同意", FastData.getPrivacyPolicy());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void homeAdvertPopupRoutesEachBannerEventToItsScreen() throws Exception {
        AppHost.signIn(server, "13800000001");
        String chair = goods("红木圈椅", "1200", null);
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a1.png", 1, chair, "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a2.png", 2, "https://page.example/ad", "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a3.png", 3, "21", "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a4.png", 4, "31", "");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a5.png", 5, "41", "新品专题");
        server.home.addBanner(HomeEndpoints.AD, "http://127.0.0.1:8089/files/a6.png", 6, "", "");

        Activity home = AppHost.start(intent(HomeActivity.class));
        AppHost.waitFor("the advert popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.banner) != null);
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        Banner banner = ad.findViewById(R.id.banner);
        assertEquals(6, banner.getRealCount());
        String[] expected = {"ProductDetailsActivity", "WebViewActivity:https://page.example/ad", "ShopDetailsActivity",
                "SearchClassifyActivity:31", "SubjectListActivity", "LotteriesExchangeActivity"};
        for (int i = 0; i < 6; i++) {
            tapPage(banner, i);
            String screen = opened(home, i == 1 ? "loadUrl" : i == 3 ? "bannerId" : "-");
            assertTrue(screen, screen.startsWith(expected[i]));
        }
        assertFalse(ad.isShowing());
    }
}

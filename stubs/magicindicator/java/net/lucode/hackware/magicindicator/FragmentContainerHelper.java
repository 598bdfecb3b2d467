// Stand-in for MagicIndicator's FragmentContainerHelper: drives attached indicators when the app
// switches pages itself (no ViewPager), selecting the page and moving the indicator line to it.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int selectedIndex = -1;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
        if (selectedIndex >= 0) select(magicIndicator, selectedIndex);
    }

    public void handlePageSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The library's helper animates the indicator between pages by default; this stub jumps
        // straight to the page.
        for (MagicIndicator indicator : indicators) select(indicator, selectedIndex);
    }

    private static void select(MagicIndicator indicator, int index) {
        indicator.onPageSelected(index);
        indicator.onPageScrolled(index, 0f, 0);
        indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
    }
}

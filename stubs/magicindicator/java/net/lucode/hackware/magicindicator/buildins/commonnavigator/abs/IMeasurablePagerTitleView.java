// Stand-in for MagicIndicator's IMeasurablePagerTitleView: a title that reports its text bounds
// (relative to itself) so an indicator can wrap the text rather than the whole tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

/*
 * Lets a chart read and replace its bubble chart data through a getter and setter.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.provider;

import com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.model.BubbleChartData;

public interface BubbleChartDataProvider {
    BubbleChartData getBubbleChartData();
    void setBubbleChartData(BubbleChartData bubbleChartData);
}

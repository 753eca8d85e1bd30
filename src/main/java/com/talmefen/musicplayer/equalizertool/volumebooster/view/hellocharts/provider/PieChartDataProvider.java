/*
 * Lets a chart read and replace its pie chart data through a getter and setter.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.provider;

import com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.model.PieChartData;

public interface PieChartDataProvider {

    PieChartData getPieChartData();

    void setPieChartData(PieChartData data);
}

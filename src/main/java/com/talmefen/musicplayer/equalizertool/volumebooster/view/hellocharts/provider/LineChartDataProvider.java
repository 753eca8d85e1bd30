/*
 * Lets a chart read and replace the line chart data it draws through a getter and setter.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.provider;

import com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.model.LineChartData;

public interface LineChartDataProvider {
    public LineChartData getLineChartData();
    
    public void setLineChartData(LineChartData data);
}

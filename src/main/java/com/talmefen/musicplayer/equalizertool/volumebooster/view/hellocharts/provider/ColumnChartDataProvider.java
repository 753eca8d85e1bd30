/*
 * Lets a chart read and replace the column chart data it draws through a getter and setter.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.provider;

import com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.model.ColumnChartData;

public interface ColumnChartDataProvider {

    public ColumnChartData getColumnChartData();
    
    public void setColumnChartData(ColumnChartData data);
}

/*
 * Lets a chart read and replace combined line and column chart data through one getter and setter.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.provider;

import com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.model.ComboLineColumnChartData;

public interface ComboLineColumnChartDataProvider {

    public ComboLineColumnChartData getComboLineColumnChartData();

    public void setComboLineColumnChartData(ComboLineColumnChartData data);
}

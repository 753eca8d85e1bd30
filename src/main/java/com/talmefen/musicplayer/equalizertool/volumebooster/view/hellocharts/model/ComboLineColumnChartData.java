package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.model;

/**
 * The data model that the chart providers pass in and out; nothing in the app draws a chart.
 */
public class ComboLineColumnChartData {
}

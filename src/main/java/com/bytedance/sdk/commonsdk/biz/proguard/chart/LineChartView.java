/*
 * Wraps a line chart built from the chart library's dataset and renderer types; the view itself
 * draws nothing and only hands out the chart. getChart builds the dataset and renderer on its
 * first call, passes them to ExchangeCallbacks.createChartView and caches the result. updateSeries
 * later refills the single time series in place and invalidates that cached chart, so getChart
 * must have run before updateSeries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.charting.ChartView;
import com.bytedance.sdk.commonsdk.biz.proguard.charting.ExchangeCallbacks;

import java.util.Date;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChartView extends View {
    public XYMultipleSeriesRenderer renderer;
    public XYMultipleSeriesDataset dataset;
    public TimeSeries series;
    public ChartView chartView;
    public Context context;
    /**
     * Number of zero-valued placeholder points the initial series gets.
     */
    public int pointCount = 100;


    public LineChartView(Context context) {
        super(context);
        this.context = context;
    }

    public ChartView getChart(){
        if (chartView == null){
            // Both builders also assign the renderer, dataset and series fields, which
            // updateSeries relies on.
            chartView = ExchangeCallbacks.createChartView(context, buildDataset(), buildRenderer(), "");
        }
        return chartView;
    }

    public XYMultipleSeriesRenderer buildRenderer() {
        renderer = new XYMultipleSeriesRenderer();
        renderer.setYTitle("");
        renderer.setChartTitleTextSize(20);
        renderer.setAxisTitleTextSize(16);
        renderer.setAxesColor(Color.BLACK);

        renderer.setLabelsTextSize(15);

        renderer.setLabelsColor(Color.BLACK);
        renderer.setLegendTextSize(15);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setShowLegend(false);
        renderer.setMargins(new int[]{20, 30, 10, 20});

        XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
        xyRenderer.setColor(Color.RED);
        xyRenderer.setChartValuesTextSize(15);
        xyRenderer.setChartValuesSpacing(3f);
        xyRenderer.setPointStyle(PointStyle.POINT);
        xyRenderer.setFillBelowLine(true);
        xyRenderer.setFillBelowLineColor(Color.WHITE);
        xyRenderer.setFillPoints(true);
        renderer.addSeriesRenderer(xyRenderer);

        renderer.setMarginsColor(Color.WHITE);
        renderer.setPanEnabled(false, false);

        renderer.setShowGrid(true);
        // Panning is off on both axes and zero X labels are requested, so the chart shows only the
        // Y scale from 0 to 90 over a grid.
        renderer.setXLabels(0);
        renderer.setYAxisMax(90);
        renderer.setYAxisMin(0);
        renderer.setInScroll(true);

        return renderer;
    }

    public XYMultipleSeriesDataset buildDataset(){
        dataset = new XYMultipleSeriesDataset();
        series = new TimeSeries("");
        for (int i = 0 ;i< pointCount;i++){
            // Every placeholder point gets the current time and value 0.0, so the first chart is a
            // flat line at the bottom of the 0 to 90 range.
            series.add(new Date(), 0.0);
        }
        dataset.addSeries(series);

        return dataset;
    }

    public void updateSeries(double[] values){
        // The series is taken out of the dataset while it is cleared and refilled, then added
        // back; its length now follows values.length rather than pointCount, and an empty array
        // leaves it with no points.
        dataset.removeSeries(series);
        series.clear();
        for (int i = 0;i< values.length;i++){
            series.add(new Date(),values[i]);
        }
        dataset.addSeries(series);
        // Only the cached chart view is redrawn, since this view has nothing of its own to draw.
        chartView.invalidate();
    }

}

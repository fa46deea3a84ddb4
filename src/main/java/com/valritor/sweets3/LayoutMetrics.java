/*
 * Screen margins loaded lazily from MetricsSource: metrics[0] is the top margin and metrics[1] the
 * bottom, and the content height is the screen height minus both.
 */
package com.valritor.sweets3;

abstract class LayoutMetrics
{
    static int[] widths;
    static float[] metrics;
    static int[] paddings;
    static int[] colSizes;
    static int[] offsets;
    static int[] heights;
    static int[] rowSizes;

    public static float getBottomMargin()
    {
        // Loads only on first use, while no metrics are held.
        if (Helpers.length(metrics) == 0)
        {
            loadMetrics();
        }
        return metrics[1];
    }


    public static float getContentHeight()
    {
        return Platform.getHeight() - getTopMargin() - getBottomMargin();
    }


    public static float getTopMargin()
    {
        if (Helpers.length(metrics) == 0)
        {
            loadMetrics();
        }
        return metrics[0];
    }


    public static void loadMetrics()
    {
        metrics = MetricsSource.load();
    }


}

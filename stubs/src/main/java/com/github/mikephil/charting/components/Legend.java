// Stands in for MPAndroidChart's Legend (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.components;

/**
 * A row under the chart with a colour square and the label of each data set.
 */
public class Legend extends ComponentBase {
}

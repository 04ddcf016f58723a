// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the smart-bed-belt pages call. The chart's description text (the pages only switch it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

package coop.nisc.android.core.event.graph;

/**
 * Event for a single tap on the chart. It carries nothing: a single tap means the same wherever it
 * lands.
 */
public class OldChartSingleTappedEvent {
}

package coop.nisc.android.core.graph.view;

/**
 * The span a usage chart shows. The database stores these as Day 1, Week 2, Month 3 and Year 4.
 */
public enum ViewType {
    Day,
    Week,
    Month,
    Year
}

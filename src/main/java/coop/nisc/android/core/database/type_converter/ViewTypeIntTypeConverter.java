package coop.nisc.android.core.database.type_converter;

import androidx.room.TypeConverter;

import coop.nisc.android.core.graph.view.ViewType;

/**
 * Stores view types as Day 1, Week 2, Month 3 and Year 4; the interval reading queries compare
 * view_type with '4' for Year. A null view type is stored as 0, and any other number gives null.
 */
public class ViewTypeIntTypeConverter {

    @TypeConverter
    public int fromViewType(ViewType viewType) {
        if (viewType == null) {
            return 0;
        }
        switch (viewType) {
            case Day: return 1;
            case Week: return 2;
            case Month: return 3;
            default: return 4;
        }
    }

    @TypeConverter
    public ViewType toViewType(int viewType) {
        switch (viewType) {
            case 1: return ViewType.Day;
            case 2: return ViewType.Week;
            case 3: return ViewType.Month;
            case 4: return ViewType.Year;
            default: return null;
        }
    }
}

package coop.nisc.android.core.ui.adapter

import coop.nisc.android.core.pojo.meter.Meter

/**
 * Holds the types of the meter selection list.
 */
class MultiMeterSelectAdapter {

    /**
     * A meter number of an account and its stored meter, null when none is stored.
     */
    class MeterAndCheckedStatus(val meter: Meter?, val meterNumber: String)
}

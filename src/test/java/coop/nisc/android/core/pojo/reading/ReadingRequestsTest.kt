/*
 * Checks that the old interval and time-of-use reading requests survive a Parcel round trip and
 * compare equal to the copy. It also checks that a time-of-use request finds a billing period
 * containing its start date, and how an interval request is built from a time-of-use one.
 */
package coop.nisc.android.core.pojo.reading

import android.os.Parcel
import android.os.Parcelable
import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.MeterId
import coop.nisc.android.core.pojo.usage.RevenueMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingRequestsTest {

    private val meterId = MeterId("M1", null, 1, UnitsOfMeasure.KW, Industry.ELECTRIC, "base-1", null)

    /**
     * Writes with writeToParcel, rewinds to position 0 before reading, and recycles the parcel
     * once the creator has built the copy.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun intervalRequestSurvivesParcelAndEqualsItsCopy() {
        val request = OldIntervalReadingRequest("A1", "SL1", meterId, 10, 20, ViewType.Month, UnitsOfMeasure.KW)
        val copy = roundTrip(request, OldIntervalReadingRequest)
        assertEquals(request, copy)
        // Units of measure take part in equality, so leaving them out gives a different request.
        assertNotEquals(request, OldIntervalReadingRequest("A1", "SL1", meterId, 10, 20, ViewType.Month))
    }

    @Test
    fun touRequestSurvivesParcelWithItsBillingPeriods() {
        val periods = arrayListOf(
            Read(Interval(50, 99), ReadingMetrics(total = 3.0, codeCounts = mapOf(DataQualityCode.DERIVED to 2L)), RevenueMonth(2024, 0)),
            Read(Interval(100, 150)),
        )
        val request = OldTouReadingRequest("A1", "SL1", meterId, 60, 120, ViewType.Year, periods)
        val copy = roundTrip(request, OldTouReadingRequest)
        assertEquals(request, copy)
        assertEquals(periods, copy.billingPeriods)
        // Start 60 lies in the first period, 50 to 99; start 40 lies before every period, and a
        // request without periods has none to match.
        assertTrue(copy.hasBillingPeriodForStartDate())
        assertFalse(OldTouReadingRequest(startDate = 40, billingPeriods = periods).hasBillingPeriodForStartDate())
        assertFalse(OldTouReadingRequest(startDate = 60).hasBillingPeriodForStartDate())

        // An interval request made from it takes the meter's units, or KWH without a meter.
        val intervalRequest = OldIntervalReadingRequest(copy)
        assertEquals(UnitsOfMeasure.KW, intervalRequest.unitsOfMeasure)
        assertNotEquals(request as OldUsageRequest, intervalRequest)
        assertEquals(UnitsOfMeasure.KWH, OldIntervalReadingRequest(OldTouReadingRequest()).unitsOfMeasure)
    }
}

/*
 * A single day's cell on a usage dashboard. The constructor normalizes startTime and endTime to
 * that day in the server time zone, shows the date, and paints weekends gray. The caller binds the
 * meter and service location, then initialize or load shows a spinner, and then setAmount,
 * setNoData or setError shows the outcome and marks the cell loaded. Only setAmount with a reading
 * makes the cell clickable; a click posts an event on the bus carrying the day, location and
 * meter. SavedState carries this state across view recreation.
 */
package coop.nisc.android.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import coop.nisc.android.core.R;
import coop.nisc.android.core.event.graph.UsageDashboardWidgetClickedEvent;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.meter.MeterId;
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest;
import coop.nisc.android.core.pojo.reading.Read;
import coop.nisc.android.core.receiver.DetachableResultReceiver;
import coop.nisc.android.core.util.OldUtilIntervalReading;
import coop.nisc.android.core.util.UtilDate;
import coop.nisc.android.core.util.UtilPrimaryColors;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OldUsageDashboardWidget extends RelativeLayout {

  /**
   * One formatter shared by every instance; setDate sets its time zone before each use.
   */
  private static final DateFormat GREATER_THAN_WEEK_FORMAT = new SimpleDateFormat("EE, MMM d", Locale.getDefault());
  // Shared variables
  protected long startTime;
  final Bus bus;
  protected long endTime;
  protected boolean loaded;
  //bindRequestInfo() sets these values. These are used to initialize onClick() method which posts an event
  protected long serviceLocationNumber;
  protected MeterId meterId;
  private TextView dateView;
  private TextView unitOfEnergy;
  private TextView amountView;
  private ProgressBar spinner;
  private LinearLayout background;
  private LinearLayout dateViewContainer;
  //Saved bundled and related instance data
  protected double amount;
  protected boolean noData;
  protected boolean error;
  protected boolean requested;
  public OldUsageDashboardWidget(Context context, long startTime, Bus bus) {
    super(context);
    this.startTime = startTime;
    init();
    setDate(this.startTime);
    // Assigned last; init and setDate do not use the bus.
    this.bus = bus;
  }
  private void init() {
    // The cell stays unclickable until setAmount calls initClickability.
    setClickable(false);
    setFocusable(true);
    setFocusableInTouchMode(false);

    LayoutInflater.from(getContext()).inflate(R.layout.usage_dashboard_widget, this);
    // isWeekend reads startTime, so the constructor must assign it before calling init.
    setBackgroundColor(isWeekend() ? Color.LTGRAY : Color.WHITE);
    dateView = (TextView) findViewById(R.id.day_view_date);
    unitOfEnergy = (TextView) findViewById(R.id.unit_of_energy);
    amountView = (TextView) findViewById(R.id.day_view_amount);
    spinner = (ProgressBar) findViewById(R.id.day_view_prog_bar);
    background = (LinearLayout) findViewById(R.id.usage_dashboard_widget_background);
    dateViewContainer = (LinearLayout)findViewById(R.id.day_view_date_container);

    // Color.parseColor throws IllegalArgumentException if the primary color string cannot be
    // parsed.
    background.setBackgroundColor(Color.parseColor(UtilPrimaryColors.Companion.getPrimaryColor()));
    dateViewContainer.setBackgroundColor(Color.parseColor(UtilPrimaryColors.Companion.getPrimaryColor()));

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detaches the drawables' callbacks so they hold no reference to this view after it leaves the
    // window.
    if (getBackground() != null) {
      getBackground().setCallback(null);
    }
    if (dateView.getBackground() != null) {
      dateView.getBackground().setCallback(null);
    }
  }

  /**
   * determine if the date is Saturday or Sunday
   *
   * @return whether the date is a weekend
   */
  private boolean isWeekend() {
    // Uses the server calendar, so the weekend is judged in the server time zone.
    int day = UtilDate.getServerCalendarInstance(startTime).get(Calendar.DAY_OF_WEEK);
    return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
  }
  /**
   * Show details about the reading for this date
   */
  private void initClickability() {
    setClickable(true);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Day view type, day start, service location and meter, as set by setDate and
        // bindRequestInfo.
        Bundle extras = new Bundle();
        extras.putString("coop.nisc.android.core.ViewType", ViewType.Day.name());
        extras.putLong("coop.nisc.android.core.Date", startTime);
        extras.putLong("coop.nisc.android.core.ServiceLocation", serviceLocationNumber);
        extras.putParcelable("coop.nisc.android.core.MeterId", meterId);

        bus.post(new UsageDashboardWidgetClickedEvent(extras));
      }
    });
  }
  private void setDate(long time) {
    DateFormat format = GREATER_THAN_WEEK_FORMAT;
    format.setTimeZone(UtilDate.getServerTimeZone());

    Calendar calendar = UtilDate.getServerCalendarInstance(time);
    UtilDate.setCalendarToStartOfDay(calendar);
    // A time at 3 pm becomes midnight of that day for startTime and the end of that day for
    // endTime, with endTime capped at the current time for today.
    startTime = calendar.getTimeInMillis();
    UtilDate.setCalendarToEndOfDay(calendar);
    endTime = calendar.getTimeInMillis();
    long now = UtilDate.getServerTimeInMillis();
    if (endTime > now) {
      endTime = now;
    }

    dateView.setText(format.format(startTime));
  }
  public void setAmount(Read summary, int colorRate) {
    amountView.setVisibility(VISIBLE);
    unitOfEnergy.setVisibility(VISIBLE);
    spinner.setVisibility(INVISIBLE);

    // A null reading shows the no-data text and leaves the cell unclickable.
    if (summary == null) {
      setNoData();
      return;
    }

    amount = summary.getMetrics().getTotal();
    amountView.setText(OldUtilIntervalReading.formatReading(amount, null));
    amountView.setTextColor(colorRate);
    // meterId is dereferenced here, so bindRequestInfo must be called before setAmount.
    unitOfEnergy.setText(meterId.getUnitsOfMeasure().getShortLabel());

    setLoaded();
    initClickability();
  }

  /**
   * These ids are used by the onClick() method above this to post an event
   */
  public void bindRequestInfo(long serviceLocationNumber, MeterId meterId) {
    this.serviceLocationNumber = serviceLocationNumber;
    this.meterId = meterId;
  }

  public void setNoData() {
    noData = true;
    amountView.setText(getContext().getString(R.string.usage_text_no_data));
    spinner.setVisibility(INVISIBLE);
    amountView.setVisibility(VISIBLE);
    unitOfEnergy.setVisibility(VISIBLE);
    setLoaded();
  }

  public void setError() {
    error = true;
    amountView.setVisibility(VISIBLE);
    // The unit label keeps whatever visibility it had before.
    amountView.setText("error");
    spinner.setVisibility(INVISIBLE);
    setLoaded();
  }

  public long getStartTime() {
    return startTime;
  }

  public double getAmount() {
    return amount;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public int getDay() {
    Calendar c = UtilDate.getServerCalendarInstance(startTime);
    // MONTH is zero-based, so the 15th day of the third month ends in 0215; the result sorts in
    // day order and is unique per day.
    return (c.get(Calendar.YEAR) * 10000) + (c.get(Calendar.MONTH) * 100) + c.get(Calendar.DAY_OF_MONTH);
  }

  private void setLoaded() {
    // Only clears the animation; each caller sets the spinner's visibility itself.
    spinner.setAnimation(null);
    loaded = true;
  }

  public void load() {
    amountView.setVisibility(INVISIBLE);
    unitOfEnergy.setVisibility(INVISIBLE);
    spinner.setVisibility(VISIBLE);
    loaded = false;
    // Marks a request in flight so initialize will not start another.
    requested = true;
  }

  public void initialize() {
    // Starts loading only for a cell that is neither loaded nor already requested.
    if (!loaded && !requested) {
      load();
    }
  }
  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.startTime = this.startTime;
    ss.endTime = this.endTime;
    ss.loaded = this.loaded;
    ss.amount = this.amount;
    ss.noData = this.noData;
    ss.error = this.error;
    ss.requested = this.requested;
    ss.meterId = this.meterId;
    ss.serviceLocationNumber = this.serviceLocationNumber;
    return ss;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // After the fields are restored, setDate normalizes startTime again, recomputes endTime
    // against the current time and redraws the date text; the amount views are not redrawn here.
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    this.startTime = ss.startTime;
    this.endTime = ss.endTime;
    this.loaded = ss.loaded;
    this.amount = ss.amount;
    this.noData = ss.noData;
    this.error = ss.error;
    this.requested = ss.requested;
    setDate(this.startTime);
    this.serviceLocationNumber = ss.serviceLocationNumber;
    this.meterId = ss.meterId;
  }

  @Override
  public boolean isSaveEnabled() {
    return true;
  }

  /**
   * The read order in the Parcel constructor must match writeToParcel field for field, or every
   * later value is read wrongly.
   */
  static class SavedState extends BaseSavedState {

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
    long startTime;
    long endTime;
    boolean loaded;
    double amount;
    boolean noData;
    boolean error;
    OldIntervalReadingRequest request;
    boolean requested;
    int dayOfMonth;
    DetachableResultReceiver receiver;
    long serviceLocationNumber;
    MeterId meterId;

    SavedState(Parcelable superState) {
      super(superState);
    }

    SavedState(Parcel in) {
      super(in);
      this.startTime = in.readLong();
      this.endTime = in.readLong();
      // Booleans are written as boxed values through writeValue and cast back here.
      this.loaded = (Boolean) in.readValue(null);
      this.amount = in.readDouble();
      this.noData = (Boolean) in.readValue(null);
      this.error = (Boolean) in.readValue(null);
      this.request = in.readParcelable(OldIntervalReadingRequest.class.getClassLoader());
      this.requested = (Boolean) in.readValue(null);
      this.dayOfMonth = in.readInt();
      this.receiver = in.readParcelable(null);
      this.serviceLocationNumber = in.readLong();
      this.meterId = in.readParcelable(MeterId.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeLong(this.startTime);
      out.writeLong(this.endTime);
      out.writeValue(this.loaded);
      out.writeDouble(this.amount);
      out.writeValue(this.noData);
      out.writeValue(this.error);
      out.writeParcelable(this.request, flags);
      out.writeValue(this.requested);
      out.writeInt(this.dayOfMonth);
      out.writeParcelable(this.receiver, 0);
      out.writeLong(this.serviceLocationNumber);
      out.writeParcelable(this.meterId, 0);
    }
  }
}

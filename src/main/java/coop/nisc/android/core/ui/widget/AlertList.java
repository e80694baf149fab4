/*
 * Shows a list of alerts ranked by priority and renders each alert's HTML detail with its links
 * filtered and its inline images fetched over the network. setAlerts replaces the adapter's
 * contents, sorts them with the comparator and tells the listener and the list. When a row is
 * built, the image getter returns a cached bitmap, a red-tinted error icon, or a sync placeholder
 * while a background task downloads, scales and caches the image. When that task ends, the alert
 * is re-inserted so its row is rebuilt from the cache. The cache and error bitmap are static, so
 * every instance shares them.
 */
package coop.nisc.android.core.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.LruCache;

import coop.nisc.android.core.R;
import coop.nisc.android.core.log.impl.Logger;
import coop.nisc.android.core.notification.NiscAlert;
import coop.nisc.android.core.util.UtilString;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Class that generates the view for Priority Sorted Alerts **/
public class AlertList extends LinearLayout {
  /**
   * Shared ordering used by setAlerts; see compare for the rank of each type.
   */
  public static AlertComparator ALERT_COMPARATOR = new AlertComparator();
  /**
   * Keyed by the URL returned from UtilString.fixUrl and sized in kilobytes. A failed or oversized
   * download stores the error bitmap under its URL, so that URL is not fetched again while the
   * entry stays cached.
   */
  static LruCache<String, Bitmap> memoryCache;
  static Bitmap defaultErrorBitmap;
  ListView listView;
  private AlertListener listener;

  public AlertList(Context context) {
    super(context);
    init();
  }

  public AlertList(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AlertList(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    initLayout();

    // Static, so only the first instance built in the process loads it.
    if (defaultErrorBitmap == null) {
      defaultErrorBitmap =
              ((BitmapDrawable) getResources().getDrawable(android.R.drawable.ic_dialog_alert)).getBitmap();
    }

    if (memoryCache == null) {
      // maxMemory is in bytes, so this is the heap limit in kilobytes; a 256 MB heap gives 262144,
      // and the cache gets 32768 KB.
      final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
      // Use one eighth of the available memory for the cache.
      int cacheSize = memClass / 8;
      memoryCache = new LruCache<String, Bitmap>(cacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
          // The cache size will be measured in kilobytes rather than
          // number of items.
          return value.getRowBytes() * value.getHeight() / 1024;
        }
      };
    }
  }

  private void initLayout() {
    setBackgroundColor(Color.WHITE);

    LayoutInflater.from(getContext())
            .inflate(R.layout.alert_list, this);
    listView = ((ListView) findViewById(R.id.alert_list));
    // The list swaps to this view whenever the adapter holds no alerts.
    listView.setEmptyView(findViewById(android.R.id.empty));
    listView.setAdapter(new AlertAdapter(getContext()));
  }

  public void setAlertListener(AlertListener listener) {
    this.listener = listener;
  }

  /**
   * The listener is told before the adapter refreshes its rows.
   */
  private void dataChanged() {
    if (listener != null) {
      listener.dataChanged();
    }

    ((AlertAdapter) listView.getAdapter()).notifyDataSetChanged();
  }

  /**
   * Drops all earlier alerts. ArrayAdapter.sort uses Collections.sort, which is stable, so alerts
   * of the same priority keep the order they were passed in.
   */
  public void setAlerts(List<NiscAlert> alerts) {
    AlertAdapter adapter = (AlertAdapter) listView.getAdapter();
    adapter.clear();
    adapter.addAll(alerts);
    adapter.sort(ALERT_COMPARATOR);
    dataChanged();
  }

  public ArrayAdapter<NiscAlert> getAlertAdapter() {
    return (AlertAdapter) listView.getAdapter();
  }

  /**
   * Steps once per adapter item, so the result equals the adapter's count.
   */
  public int getAlertCount() {
    int count = 0;
    for (int i = 0; i < listView.getAdapter()
            .getCount(); i++) {
      count++;
    }
    return count;
  }

  /**
   * Only rows inflated by the adapter carry a ViewHolder tag, which tells alert rows apart from
   * other views.
   */
  public static boolean isAlert(View view) {
    return view.getTag() instanceof AlertAdapter.ViewHolder;
  }

  public interface AlertListener {
    void dataChanged();
  }

  private static class AlertComparator implements Comparator<NiscAlert> {
    AlertComparator() {}

    /**
     * Ranks CRITICAL, HIGH, NORMAL and LOW, ignoring case, with any other type last; a null type
     * is treated as empty. For left "low" and right "Critical", the LOW branch returns 1, so the
     * critical alert sorts first. Two unknown types such as "info" and "misc" compare equal.
     */
    @Override
    public int compare(NiscAlert lhs, NiscAlert rhs) {
      String left = lhs.getType() == null ? "" : lhs.getType();
      String right = rhs.getType() == null ? "" : rhs.getType();
      // Returning early on equal types lets each later branch assume left and right differ.
      if (left.equalsIgnoreCase(right)) {
        return 0;
      } else if ("CRITICAL".equalsIgnoreCase(left)) {
        return -1;
      } else if ("HIGH".equalsIgnoreCase(left)) {
        return ("CRITICAL".equalsIgnoreCase(right)) ? 1 : -1;
      } else if ("NORMAL".equalsIgnoreCase(left)) {
        if ("CRITICAL".equalsIgnoreCase(right) || "HIGH".equalsIgnoreCase(right)) {
          return 1;
        } else {
          return -1;
        }
      } else if ("LOW".equalsIgnoreCase(left)) {
        if ("CRITICAL".equalsIgnoreCase(right) || "HIGH".equalsIgnoreCase(right) || "NORMAL".equalsIgnoreCase(right)) {
          return 1;
        } else {
          return -1;
        }
      } else if ("CRITICAL".equalsIgnoreCase(right) || "HIGH".equalsIgnoreCase(right) ||
              "NORMAL".equalsIgnoreCase(right) || "LOW".equalsIgnoreCase(right)) {
        return 1;
      } else {
        // Two other types share the last group.
        return 0;
      }
    }
  }

  /**
   * Backs the list with its own ArrayList. The observer invalidates the visible rows on every
   * change notification, so rows redraw with the current data.
   */
  private final class AlertAdapter extends ArrayAdapter<NiscAlert> {
    private final Context context;
    private final DataSetObserver observer;

    private AlertAdapter(Context context) {
      super(context, R.layout.nisc_alert, new ArrayList<NiscAlert>());
      this.context = context;
      observer = new DataSetObserver() {
        @Override
        public void onChanged() {
          super.onChanged();
          listView.invalidateViews();
        }
      };
      this.registerDataSetObserver(observer);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
      final ViewHolder holder;
      if (view == null) {
        view = LayoutInflater.from(getContext())
                .inflate(R.layout.nisc_alert, parent, false);
        holder = new ViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.nisc_notification_icon);
        holder.title = (TextView) view.findViewById(R.id.nisc_notification_title);
        holder.detail = (TextView) view.findViewById(R.id.nisc_notification_detail);
        view.setTag(holder);
      }
      else {
        holder = (ViewHolder) view.getTag();
      }
      final NiscAlert alert = getItem(position);
      // A null or empty title falls back to a string resource.
      holder.title.setText(UtilString.isNullOrEmpty(alert.getTitle()) ?
              getResources().getString(R.string.home_text_notification_drawer_empty) : alert.getTitle());

      // The getter keeps the row, alert and position so a later download can find and refresh this
      // row.
      Html.ImageGetter imageGetter = new AlertImageGetter(holder, alert, position);
      // Html.fromHtml calls the getter once for each image tag while parsing, so each image is
      // resolved during getView.
      Spanned htmlSpan = Html.fromHtml(alert.getDetail(), imageGetter, null);
      Object[] spans = htmlSpan.getSpans(0, htmlSpan.length(), Object.class);
      // The text is rebuilt from plain characters and the spans are copied over one by one, so
      // each link can be replaced or left out.
      SpannableStringBuilder spannableString = new SpannableStringBuilder(htmlSpan.toString());
      for (Object span : spans) {
        int start = htmlSpan.getSpanStart(span);
        int end = htmlSpan.getSpanEnd(span);
        int flags = htmlSpan.getSpanFlags(span);

        if (span instanceof URLSpan) {
          URLSpan urlSpan = (URLSpan) span;
          String urlString = urlSpan.getURL();

          // Only network links are kept
          if (URLUtil.isNetworkUrl(urlString)) {
            // A non-network link gets no span and stays plain text; a network link gets a new span
            // built from the fixUrl result.
            String fixedUrl = UtilString.fixUrl(urlString);
            URLSpan safeSpan = new URLSpan(fixedUrl);
            spannableString.setSpan(safeSpan, start, end, flags);
          }
        } else {
          // Styling and image spans keep their original range and flags.
          spannableString.setSpan(span, start, end, flags);
        }
      }

      // Needed so a tap on a URL span opens it.
      holder.detail.setMovementMethod(LinkMovementMethod.getInstance());
      holder.detail.setText(spannableString);
      return view;
    }

    class ViewHolder {
      ImageView icon;
      TextView title;
      TextView detail;
    }

    private class AlertImageGetter implements Html.ImageGetter {
      final ViewHolder holder;
      final NiscAlert alert;
      final int position;

      AlertImageGetter(ViewHolder holder, NiscAlert alert, int position) {
        this.holder = holder;
        this.alert = alert;
        this.position = position;
      }

      @Override
      public Drawable getDrawable(final String source) {
        // When fixUrl yields null, the error bitmap is used directly and no download starts.
        String url = UtilString.fixUrl(source);
        final Bitmap cachedBitmap;
        if (url != null) {
          cachedBitmap = memoryCache.get(url);
        }
        else {
          cachedBitmap = defaultErrorBitmap;
        }
        Drawable drawable;
        if (cachedBitmap != null) {
          drawable = new BitmapDrawable(getResources(), cachedBitmap);
          drawable.setBounds(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
          // Reference identity marks the shared error bitmap, which is tinted red with MULTIPLY.
          if (cachedBitmap == defaultErrorBitmap) {
            drawable.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY));
          }
        }
        else {
          // The download waits for layout because scaling needs the detail view's width. The
          // listener removes itself, so each row layout starts one download.
          holder.detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              holder.detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              new AsyncTask<Integer, Void, Void>() {
                @Override
                protected Void doInBackground(Integer... params) {
                  // Expects the view width, left padding and right padding, in that order from
                  // execute.
                  if (params.length < 3) {
                    return null;
                  }
                  int parentWidth = params[0];
                  int parentsPads = params[1] + params[2];
                  // A width of 1080 with 16 + 16 padding gives a desired width of 1048.
                  int desiredWidth = parentWidth - parentsPads;
                  try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    InputStream stream = connection.getInputStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap b = BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                    connection.disconnect();

                    // Wider images are scaled to the desired width with the same aspect ratio:
                    // 2000x1000 with 1048 gives ratio 2.0, diff 952, nw 1048 and nh 524.
                    if (b.getWidth() > desiredWidth) {
                      float ratio = 1.0f * b.getWidth() / b.getHeight();
                      int diff = b.getWidth() - desiredWidth;
                      int nw = b.getWidth() - diff;
                      int nh = (int) (nw / ratio);
                      b = Bitmap.createScaledBitmap(b, nw, nh, true);
                    }
                    int imageSize = b.getRowBytes() * b.getHeight() / 1024;
                    // An image larger than the whole cache could never be kept, so the error
                    // bitmap is stored in its place.
                    if (imageSize > memoryCache.maxSize()) {
                      memoryCache.put(url, defaultErrorBitmap);
                      Logger.e(AlertList.class, "Image downloaded from" + url + "too big for cache.");
                    }
                    else {
                      memoryCache.put(url, b);
                    }
                  }
                  catch (IOException | NullPointerException e) {
                    memoryCache.put(url, defaultErrorBitmap);
                    Logger.e(AlertList.class, e.getMessage(), e);
                  }
                  return null;
                }

                @Override
                protected void onPostExecute(final Void result) {
                  super.onPostExecute(result);
                  // Re-insert the alert so its row is rebuilt with the cached image, only while
                  // it still stands at its position; setAlerts may have replaced the list since.
                  if (position < getAlertAdapter().getCount() && getAlertAdapter().getItem(position) == alert) {
                    getAlertAdapter().remove(alert);
                    getAlertAdapter().insert(alert, position);
                  }

                  // Runs even when the alert has moved, so the visible rows still rebuild and call
                  // the getter again, which now finds the cached entry.
                  AlertAdapter.this.notifyDataSetChanged();
                }
              }.execute(holder.detail.getWidth(), AlertList.this.getPaddingLeft(), AlertList.this.getPaddingRight());
            }
          });
          // A sync icon at its intrinsic size stands in until the download finishes.
          drawable = getResources().getDrawable(android.R.drawable.ic_popup_sync);
          if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
          }
        }

        return drawable;
      }
    }
  }
}

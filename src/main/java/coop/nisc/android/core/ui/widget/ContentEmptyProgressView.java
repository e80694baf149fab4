/*
 * A FrameLayout with no behaviour of its own. It declares only the constructor that layout
 * inflation calls.
 */
package coop.nisc.android.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Loading indicator of base_navigation_drawer_layout. **/
public class ContentEmptyProgressView extends FrameLayout {

  public ContentEmptyProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

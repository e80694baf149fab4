/*
 * A LinearLayout with no added behaviour. It declares only the constructor that layout inflation
 * calls.
 */
package coop.nisc.android.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Panel of tags in miscellaneous_receivables_invoice_item. **/
public class TagPanel extends LinearLayout {

  public TagPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

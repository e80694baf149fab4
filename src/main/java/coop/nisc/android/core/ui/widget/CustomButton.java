/*
 * An AppCompatButton with no added behaviour. It declares only the constructor that layout
 * inflation calls.
 */
package coop.nisc.android.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Button of fragment_payment_confirmation. **/
public class CustomButton extends AppCompatButton {

  public CustomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

/*
 * Checkable row layout. It keeps its own checked flag and mirrors it onto the effect_checkbox
 * CheckedTextView child once inflation finishes.
 */
package com.zenlanor.cma.clauncher.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.zenlanor.cma.clauncher.R;

public class EffectItemView extends LinearLayout
  implements Checkable
{
  private CheckedTextView checkedView;
  /**
   * Held here so a state set before inflation is not lost; onFinishInflate copies it to the child.
   */
  private boolean checked = false;

  public EffectItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean isChecked()
  {
    return this.checked;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.checkedView = ((CheckedTextView)findViewById(R.id.effect_checkbox));
    this.checkedView.setChecked(this.checked);
  }

  public void setChecked(boolean checked)
  {
    this.checked = checked;
    // checkedView stays null until onFinishInflate, so earlier calls only record the flag.
    if (this.checkedView != null)
      this.checkedView.setChecked(checked);
  }

  public void toggle()
  {
  }
}

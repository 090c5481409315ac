/*
 * Caches a row's TextView so TextListAdapter.getView finds it without searching again.
 */
package avalon.picker;

import android.widget.TextView;

class TextHolder
{
  TextView text;

  TextHolder(TextListAdapter adapter)
  {
  }
}

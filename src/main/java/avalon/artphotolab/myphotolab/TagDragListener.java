/*
 * Drags a tag vertically inside its RelativeLayout by changing its top margin on each move event
 * and pinning the left margin to 0; any touch also shows the delete button.
 */
package avalon.artphotolab.myphotolab;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class TagDragListener implements View.OnTouchListener {

	final MPL_MainActivityOther activity;
	
	TagDragListener(MPL_MainActivityOther activity){
		this.activity = activity;
	}
	
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Shows the activity's tagDeleteButton, which belongs to the newest tag, whichever tag is
		// touched.
		activity.tagDeleteButton.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		switch (event.getAction()) {

		case MotionEvent.ACTION_MOVE:
			// getY is relative to the view, so with the finger 15 px below the view's top, each
			// move event shifts the view down 15 px.
			params.topMargin += (int)event.getY();
			params.leftMargin = 0; 
			view.setLayoutParams(params);
			break;

		default:
			break;
		}
		// Returning true consumes every event, including the down event, so move events keep
		// arriving.
		return true;
	}
	
}

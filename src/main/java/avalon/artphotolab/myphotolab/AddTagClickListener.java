package avalon.artphotolab.myphotolab;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Turns the text in textEditor into a draggable tag on stickerLayer, then closes the text editor.
 */
class AddTagClickListener implements View.OnClickListener {

	final MPL_MainActivityOther activity;
	private final LayoutInflater inflater;
	
	AddTagClickListener(MPL_MainActivityOther acti, LayoutInflater inf){
		activity = acti;
		inflater = inf;
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onClick(View v) {
		String tmptxt = activity.textEditor.getText().toString();
		ArrayList<View> viewList = new ArrayList<View>();
		ArrayList<View> deleteViewList = new ArrayList<View>();
		// Empty text adds no tag, but the editor is still closed below.
		if (!tmptxt.equals("")) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			activity.emptyView = inflater.inflate(R.layout.mplstarcalliadd_tag_text, null);
			TextView textTag = (TextView) activity.emptyView.findViewById(R.id.add_text);
			// emptyView and toolbarButton are overwritten on every add, so they always refer to
			// the newest tag.
			activity.toolbarButton = (ImageButton) activity.emptyView.findViewById(R.id.btn_del);
			textTag.setText(tmptxt);
			// The text and its delete button carry the current mode as their tag. mode then goes
			// up, so each tag gets its own number.
			textTag.setTag(activity.mode);
			activity.toolbarButton.setTag(activity.mode);
			
			activity.emptyView.setOnTouchListener(new TagDragListener(activity));
			activity.toolbarButton.setOnClickListener(new DeleteTagClickListener(activity));
			viewList.add(activity.emptyView);
			deleteViewList.add(activity.toolbarButton);
			activity.stickerLayer.addView(activity.emptyView, param);
			MPL_MainActivityOther.tagAdded = true;
			activity.mode++;
		} 
		// Runs whether or not a tag was added.
		activity.textEditor.clearFocus();
		activity.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		activity.inputMethodManager.hideSoftInputFromWindow(activity.textEditor.getWindowToken(), 0);
		activity.textEditor.setText("");
		activity.tagLayout.setVisibility(View.GONE);
	}
	
}
